package com.zenmetix.android.controller.shop

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.percentlayout.widget.PercentFrameLayout
import androidx.recyclerview.widget.RecyclerView

import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BazaarException
import com.bazaarvoice.bvandroidsdk.Comment
import com.bazaarvoice.bvandroidsdk.CommentOptions
import com.bazaarvoice.bvandroidsdk.CommentsRequest
import com.bazaarvoice.bvandroidsdk.CommentsResponse
import com.bazaarvoice.bvandroidsdk.ConversationsCallback
import com.bazaarvoice.bvandroidsdk.PDPContentType
import com.bazaarvoice.bvandroidsdk.Product as BVProduct
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import com.bazaarvoice.bvandroidsdk.ReviewStatistics
import com.bazaarvoice.bvandroidsdk.ReviewsRequest
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.bazaarvoice.bvandroidsdk.types.FeedbackContentType
import com.fullstory.FS
import com.zenmetix.android.R
import com.zenmetix.android.analytics.AnalyticsManager
import com.zenmetix.android.analytics.ShopAnalytics
import com.zenmetix.android.analytics.providers.CurrentProduct
import com.zenmetix.android.common_ui_elements.StyledTextView
import com.zenmetix.android.controller.base.BaseRecyclerFragment
import com.zenmetix.android.controller.base.ListDialogFragment
import com.zenmetix.android.controller.base.SortDialogFragment
import com.zenmetix.android.core.bazaarvoice.BVConfig
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.logger.CrashlyticsLogger
import com.zenmetix.android.core.logger.Log
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.core.search.model.SortItem
import com.zenmetix.android.customviews.ProductHeader
import com.zenmetix.android.customviews.RatingsSummary
import com.zenmetix.android.customviews.SortButton
import com.zenmetix.android.feature.engage.home.adapter.product.BaseRecyclerItemHolder
import com.zenmetix.android.feature.engage.home.customviews.NetworkImageFrameView
import com.zenmetix.android.sdk.model.product.Product
import com.zenmetix.android.sdk.util.GsonManager
import com.zenmetix.android.sdk.util.StateUtils
import com.zenmetix.android.sdk.util.StringFormatUtil
import com.zenmetix.android.util.AnimationHelper
import com.zenmetix.android.viewmodel.shop.ShopProductReviewQAViewModel

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.time.DateFormatUtils

import timber.log.Timber

class ShopProductReviewListFragment : BaseRecyclerFragment<ShopProductReviewListFragment.BVReview>(),
        CurrentProduct,
        Injectable {

    /*** Product to display  */
    private lateinit var product: Product
    /*** Item views */
    private lateinit var listView: RecyclerView
    private lateinit var reviewSummaryLandscape: View
    private lateinit var productHeaderTablet: ProductHeader
    private lateinit var reviewSummaryTitleTablet: View
    private lateinit var reviewsHeader: ReviewsHeader
    private lateinit var reviewsFooter: ReviewsFooter

    /*** Raw item data */
    /**
     * The productId to be used in BazaarVoice calls.
     *
     *
     * Note: ProductId is not the same as SKU. ProductId is the id that BazaarVoice uses and it can be
     * on a different format than SKU.
     */
    private lateinit var productId: String
    private lateinit var sorts: List<SortItem>

    /*** Current selected sort  */
    @StateUtils.InstanceState
    private var currentSortParameter: SortItem? = null

    private var reviewStatistics: ReviewStatistics? = null

    /**
     * Clamps the page size to the reviews still left on the server. For example, with totalResults
     * 47, startIndex 40 and fetchSize 20, this gives 7, so the footer can say "41–47 of 47"
     * instead of overshooting.
     */
    private val trueFetchSize: Int
        get() {
            val start = startIndex
            val fetch = fetchSize
            return if (totalResults - start < fetch) totalResults - start else fetch
        }

    /*** Reviews waiting to be displayed until their comments have loaded. */
    private val reviewsPendingDisplay = ArrayList<BVReview>()
    /*** The number of comments that are loading.  */
    private var loadingCommentsCount = 0
    /*** Incremented on each sort change, so callbacks for an earlier sort are ignored. */
    private var loadGeneration = 0

    @StateUtils.InstanceState
    private var totalResults: Int = 0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var shopProductReviewQAViewModel: ShopProductReviewQAViewModel

    private var needReviewStats = true
    private var animateRatingSummary = true

    override fun initialize() {
        super.initialize()
        Log.trace(TAG, "initialize()")

        // The sort dialog is built from sorts, which onCreate fills, so this must run after
        // onCreate.
        sortConfig = ListDialogFragment.Configuration(activity!!.getString(R.string.sort_by))
        val section = sortConfig.addNewSection()
        for (sortItem in sorts) {
            val label = StringBuilder(sortItem.value)
            if (sortItem.defaultSort) {
                label.append(" (default)")
            }
            // On the very first load nothing has been chosen yet, so the default sort is marked
            // selected as well as the current one.
            val selected: Boolean = sortItem == currentSortParameter ||
                    isFirstLoad && sortItem.defaultSort
            section.addItem(label.toString(), sortItem.value, selected)
        }
    }

    override fun getSortConfig(): ListDialogFragment.Configuration {
        return sortConfig
    }

    override fun getCurrentProduct(): Product? {
        // Returns null instead of throwing when asked before onCreate has read the product
        // argument.
        return if (::product.isInitialized) product else null
    }

    override fun onConfigurationChangedResumed(newConfig: Configuration) {
        super.onConfigurationChangedResumed(newConfig)
        Log.trace(TAG, "onConfigurationChanged")
        notifyModelChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.trace(TAG, "onCreate()")

        // The fragment requires a product argument, as set by newInstance. Without it this line
        // throws.
        product = arguments!!.getParcelable(PRODUCT_ARG)!!
        productId = product.recordId
        sorts = reviewListSorts
        for (sortItem in sorts) {
            // If several items were flagged as default, the last one would win. The list below
            // flags only "Most Helpful".
            if (sortItem.defaultSort) {
                currentSortParameter = sortItem
            }
        }
        // The view model is scoped to the activity, so it is shared with sibling fragments on the
        // same screen. It is only created when an activity is attached.
        activity?.let { activity ->
            shopProductReviewQAViewModel = ViewModelProvider(activity, viewModelFactory)
                    .get(ShopProductReviewQAViewModel::class.java)
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        baseActivity!!.setTitle("Customer Reviews")
    }

    // [START ] On view created
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.trace(TAG, "onCreateView()")
        val view = inflater.inflate(R.layout.fragment_shop_product_review_list, container, false)
        listView = view.findViewById(R.id.list)
        reviewSummaryLandscape = view.findViewById(R.id.review_summary_landscape)
        productHeaderTablet = view.findViewById(R.id.product_header)
        reviewSummaryTitleTablet = view.findViewById(R.id.landscape_review_title)
        val writeReviewButton = view.findViewById<View>(R.id.write_a_review)
        writeReviewButton?.setOnClickListener { onWriteAReview() }

        // Bind recycler view
        bindRecyclerView(listView, false, true)

        reviewsHeader = ReviewsHeader(inflater.inflate(R.layout.view_item_shop_review_list_header, listView, false))
        setHeaderViewHolder(reviewsHeader)

        reviewsFooter = ReviewsFooter(inflater.inflate(R.layout.view_item_shop_review_list_footer, listView, false))
        setFooterViewHolder(reviewsFooter)

        shopProductReviewQAViewModel.trackReviews()

        // Check if tablet mode
        if (resources.getBoolean(R.bool.tablet_landscape)) {
            reviewSummaryTitleTablet.visibility = View.VISIBLE
            productHeaderTablet.visibility = View.VISIBLE
            productHeaderTablet.setProduct(product)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        updateViews()
        if (needReviewStats) {
            // Cleared before the request is sent, so later resumes do not fetch the statistics
            // again. A failed request is not retried while this fragment lives.
            needReviewStats = false
            BVConversationsClient().prepareCall(
                    ProductDisplayPageRequest.Builder(productId).addIncludeStatistics(PDPContentType.Reviews).build())
                    .loadAsync(object : ConversationsCallback<ProductDisplayPageResponse> {
                        override fun onSuccess(response: ProductDisplayPageResponse?) {
                            if (checkProductDisplayResponseCondition(response)) {
                                // The cast and the non-null statistics are guaranteed by
                                // checkProductDisplayResponseCondition, which checks the first
                                // result.
                                reviewStatistics = (response!!.results[0] as BVProduct).reviewStatistics
                                // Seeds totalResults from the statistics, so the footer can show a
                                // total before the first review page arrives.
                                totalResults = reviewStatistics!!.totalReviewCount
                            }
                            // Re-arms the rating summary animation, so the newly arrived
                            // statistics animate in once.
                            animateRatingSummary = true
                            notifyModelChanged()
                        }

                        override fun onFailure(exception: BazaarException) {
                            Log.d(getLogTag(), "onFailure " + exception.message)
                        }
                    })
        }
    }

    override fun shouldShowDrawerToggle(): Boolean {
        return false
    }

    override fun onSortConfigChanged(sortConfig: ListDialogFragment.Configuration, initial: Boolean) {
        this.sortConfig = sortConfig
        val value = sortConfig.selection
        // Matches on the display value, not the key. Several items share a key, such as both
        // SubmissionTime sorts, and differ only by direction.
        for (sortItem in sorts) {
            if (sortItem.value == value) {
                shopProductReviewQAViewModel.updateSelectedSortOption(value, productId)
                currentSortParameter = sortItem
            }
        }

        // The initial callback only records the selection. Analytics and the list reset happen
        // only when the user actually changes the sort.
        if (!initial) {
            // Sort analytics are sent only when this remote config flag is on.
            if ((shopProductReviewQAViewModel.remoteConfig as LowesRemoteConfig).getBoolean("useGaugePOCForAppReviews")) {
                AnalyticsManager.getShopInstance().trackSortReview(ShopAnalytics.ReviewVar.SORT_REVIEW,
                        this.sortConfig.selection.uppercase(Locale.getDefault()), productId)
            }

            setSortApplied(true)
            loadGeneration++
            reviewsPendingDisplay.clear()
            loadingCommentsCount = 0
            // Resets paging so the list reloads from the start under the new sort.
            reset()
        }
    }

    // [END] On view created

    override fun createItemHolder(parent: View): BaseRecyclerItemHolder<BVReview> {
        return ReviewHolder(layoutInflater.inflate(R.layout.view_item_shop_product_review, listView, false))
    }

    override fun startLoadingData(start: Int, fetch: Int) {
        Log.trace(TAG, "startLoadingData")
        if (BVConfig.isConfigured()) {
            // Current sort
            val sort = currentSortParameter
            val generation = loadGeneration
            if (sort != null) {
                // The sort key must match an enum constant name exactly, such as "Helpfulness",
                // "SubmissionTime" or "Rating". Any other key makes valueOf throw.
                val sortOption = ReviewOptions.Sort.valueOf(sort.key)
                // Any direction other than the exact lowercase "desc" is sent as ascending.
                val sortOrder = if ("desc" == sort.direction) SortOrder.DESC else SortOrder.ASC
                BVConversationsClient().prepareCall(
                        ReviewsRequest.Builder(productId, fetch, start).addSort(sortOption, sortOrder).build())
                        .loadAsync(object : ConversationsCallback<ReviewResponse> {
                            override fun onSuccess(response: ReviewResponse) {
                                // Results are applied on the UI thread because they touch the
                                // adapter and views. If the fragment has no activity by then, the
                                // response is dropped.
                                baseActivity?.runOnUiThread {
                                    if (generation != loadGeneration) return@runOnUiThread
                                    val responses = response.results
                                    // A missing total is treated as 0, which the footer then shows
                                    // as having nothing more to load.
                                    totalResults = response.totalResults ?: 0

                                    responses?.forEach { review ->
                                        val commentCount = if (review.totalCommentCount != null) review.totalCommentCount.toInt() else 0

                                        // Hold the review until its comments are loaded
                                        reviewsPendingDisplay.add(BVReview(review))

                                        // Load comments
                                        if (commentCount > 0) {
                                            loadCommentsForReview(review)
                                        }
                                    }

                                    // If there are no comments left to load, continue
                                    if (loadingCommentsCount == 0) {
                                        finishLoadingData(reviewsPendingDisplay)
                                        reviewsPendingDisplay.clear()
                                        notifyModelChanged()

                                        // A null or empty page means the server has nothing more,
                                        // so paging stops. This check only runs on the fast path;
                                        // pages with comments decide this in handleCommentsLoaded.
                                        if (responses == null || responses.isEmpty()) {
                                            setAllDataLoaded(true)
                                        }
                                    }

                                    // Re bind views
                                    notifyModelChanged()
                                }
                            }

                            override fun onFailure(exception: BazaarException) {
                                Log.d(getLogTag(), "Failed to load reviews " + exception.message)
                                showInternalServiceError()
                                exitFragment()
                            }
                        })
            }
        } else {
            Timber.c("Unable to load data.", BVConfig.getConfigStatus())
            showInternalServiceError()
        }
    }

    override fun updateViews() {
        Log.trace(TAG, "updateViews")
        // In tablet landscape, the summary sits beside the list and the list takes half the width.
        // Otherwise the list uses the full width.
        if (isTabletLandscape) {
            reviewSummaryLandscape.visibility = View.VISIBLE
            (listView.layoutParams as PercentFrameLayout.LayoutParams).percentLayoutInfo.widthPercent = .5f
            val ratingsSummary = reviewSummaryLandscape.findViewById<RatingsSummary>(R.id.ratings_summary)
            ratingsSummary.setFor(product,reviewStatistics, animateRatingSummary)
            // The summary animates only on the first bind after new statistics arrive. Later
            // rebinds show it without animation.
            animateRatingSummary = false
        } else {
            reviewSummaryLandscape.visibility = View.GONE
            (listView.layoutParams as PercentFrameLayout.LayoutParams).percentLayoutInfo.widthPercent = 1f
        }
        reviewsHeader.update()
        reviewsFooter.update()
    }

    /*** Display results  */
    private fun handleCommentsLoaded() {
        // The page is the last one when fewer reviews came back than were asked for, or when the
        // list already holds the server's total. For example, with fetchSize 20, a page of 12 ends
        // paging.
        if (reviewsPendingDisplay.size < fetchSize || data.size >= totalResults) {
            isAllDataLoaded = true
        }

        // The pending list is handed over and then cleared. A new page must never start filling it
        // while comments for the previous page are still loading.
        finishLoadingData(reviewsPendingDisplay)
        reviewsPendingDisplay.clear()
        notifyModelChanged()
    }

    private val isFirstLoad
        get() = itemCount == 0

    /*** Loads comments for the specified review.  */
    private fun loadCommentsForReview(reviewToLoad: Review) {
        // Incremented before the async call starts, so the counter stays above zero while any
        // comment request for this page is in flight. That keeps the review batch from being
        // flushed early.
        val generation = loadGeneration
        loadingCommentsCount++
        BVConversationsClient().prepareCall(
                CommentsRequest.Builder(reviewToLoad.id, 20, 0).addSort(CommentOptions.Sort.LAST_MODERATED_TIME, SortOrder.DESC).build())
                .loadAsync(object : ConversationsCallback<CommentsResponse> {
                    override fun onSuccess(response: CommentsResponse?) {
                        if (generation != loadGeneration) return
                        // Decremented on both success and failure, so one failed comment request
                        // cannot hold the whole page back forever.
                        loadingCommentsCount--
                        if (response != null && response.results != null && response.results.size > 0) {
                            // Matches by review id because callbacks can return in any order. The
                            // first match wins, since a page holds each review once.
                            for (review in reviewsPendingDisplay) {
                                if (review.review.id == reviewToLoad.id) {
                                    review.comments = response.results
                                    break
                                }
                            }
                        }

                        // If there are no comments left to load, continue
                        if (loadingCommentsCount == 0) {
                            // Only the last comment callback to finish releases the pending page.
                            // Reviews therefore appear in one batch, with their comments attached,
                            // in the order the server returned them.
                            handleCommentsLoaded()
                        }
                    }

                    override fun onFailure(exception: BazaarException) {
                        // Mirrors the success path. A failed comment load still counts as done,
                        // and that review is shown with no comments.
                        if (generation != loadGeneration) return
                        loadingCommentsCount--
                        if (loadingCommentsCount == 0) {
                            handleCommentsLoaded()
                        }
                    }
                })
    }

    /**
     * Handles click for write a review button.
     */
    private fun onWriteAReview() {
        writeReview()
    }

    /**
     * True only when the response has at least one result and the first result carries review
     * statistics.
     */
    fun checkProductDisplayResponseCondition(productDisplayPageResponse: ProductDisplayPageResponse?): Boolean {
        return !(productDisplayPageResponse == null
                || productDisplayPageResponse.results == null
                || productDisplayPageResponse.results.isEmpty()
                || (productDisplayPageResponse.results[0] as BVProduct).reviewStatistics == null)
    }

    private fun writeReview() {
        if (BVConfig.isConfigured()) {
            val writeReviewFeature = (shopProductReviewQAViewModel.remoteConfig as LowesRemoteConfig)
                    .getBoolean("useGaugePOCForAppReviews")
            if (writeReviewFeature) {
                AnalyticsManager.getShopInstance().trackReview(ShopAnalytics.ReviewVar.WRITE_REVIEW, null)
            }
            activateNewFragment(ShopProductWriteAReviewFragment.newInstance(product,true))
        } else {
            Timber.c("Unable to load write a review feature.", BVConfig.getConfigStatus())
            showInternalServiceError()
        }
    }

    // region List sorting

    val reviewListSorts: List<SortItem>
        get() = Arrays.asList(
                SortItem("Helpfulness", "Most Helpful", DESC, true),
                SortItem("SubmissionTime", "Newest Reviews First", DESC, false),
                SortItem("SubmissionTime", "Oldest Reviews First", "asc", false),
                SortItem("Rating", "Rating High to Low", DESC, false),
                SortItem("Rating", "Rating Low to High", "asc", false)
        )

    /*** Data model for a BazaarVoice product review  */
    class BVReview(val review: Review) {
        var comments: List<Comment> = emptyList()
    }

    /*** Holder for review items  */
    inner class ReviewHolder(target: View) : BaseRecyclerItemHolder<BVReview>(target) {
        private lateinit var item: Review

        private val reviewTitle = target.findViewById<TextView>(R.id.review_title)
        private val username = target.findViewById<TextView>(R.id.username)
        private val submissionDate = target.findViewById<TextView>(R.id.submission_date)
        private val reviewText = target.findViewById<TextView>(R.id.review_text)
        private val receivedForFree = target.findViewById<TextView>(R.id.was_gift)
        private val syndicated = target.findViewById<TextView>(R.id.syndicated)
        private val ratingBar = target.findViewById<RatingBar>(R.id.rating_bar)
        private val recommended = target.findViewById<View>(R.id.would_recommend)
        private val yesButton = target.findViewById<Button>(R.id.yes_button)
        private val noButton = target.findViewById<Button>(R.id.no_button)
        private val report = target.findViewById<TextView>(R.id.report)
        private val abuseFlag = target.findViewById<ImageView>(R.id.abuse_flag)
        private val feedbackPrompt = target.findViewById<TextView>(R.id.feedback_prompt)
        private val photoContainer = target.findViewById<LinearLayout>(R.id.product_review_container)
        private val parentLayout = target.findViewById<LinearLayout>(R.id.product_review_list_item)
        private val commentCount = target.findViewById<TextView>(R.id.comment_count)
        private val commentContainer = target.findViewById<LinearLayout>(R.id.comment_container)
        private val verifiedPurchaserMessage = target.findViewById<View>(R.id.verified_purchaser_message)


        init {
            if (commentCount != null) {
                commentCount.setOnClickListener { onCommentClick() }
            }

            if (yesButton != null) {
                yesButton.setOnClickListener { onHelpfulAnswer(it) }
            }

            if (noButton != null) {
                noButton.setOnClickListener { onHelpfulAnswer(it) }
            }

            if (report != null) {
                report.setOnClickListener { reportAbuse() }
            }

            if (reviewText != null) {
                reviewText.setOnClickListener { onToggleView(it) }
            }

            feedbackPrompt.setText(R.string.was_this_helpful)
        }

        override fun setFor(item: BVReview) {
            this.item = item.review

            // Check for recommended
            val bRecommend = this.item!!.recommended
            // recommended is nullable, so both null and false hide the badge.
            recommended.visibility = if (bRecommend == true) View.VISIBLE else View.GONE

            // Set title
            if (StringUtils.c(this.item!!.title)) {
                reviewTitle.text = this.item!!.title
                reviewTitle.visibility = View.VISIBLE
            } else {
                reviewTitle.visibility = View.GONE
            }

            // Set user nick name, only shown if it has been set.
            val nickName = this.item!!.userNickname
            if (nickName != null) {
                username.visibility = View.VISIBLE
                username.text = nickName
            } else {
                username.visibility = View.GONE
            }

            // Set the rating
            ratingBar.rating = this.item!!.rating!!.toInt().toFloat()
            ratingBar.contentDescription = StringFormatUtil.getChoiceString(R.string.num_stars, this.item!!.rating)

            // Set submission date
            val dateFormat = DateFormat.getDateInstance()
            submissionDate.text = dateFormat.format(this.item!!.submissionDate)

            reviewText.text = this.item!!.reviewText
            // Every rebind starts collapsed. The tag records the expanded state that onToggleView
            // reads.
            reviewText.maxLines = MAX_LINES_WHEN_CLOSED
            reviewText.setTag(R.id.reviewTextTagId, false)
            val contextDataValues = this.item!!.contextDataValues

            // Context data flags are looked up by key, and their values are compared without
            // regard to case.
            val receivedForFreeTag = contextDataValues[RECEIVED_FREE_PRODUCT]

            val verifiedPurchaserTag = contextDataValues[VERIFIED_PURCHASER]


            if (receivedForFreeTag != null && YES.equals(receivedForFreeTag.value, ignoreCase = true)) {
                receivedForFree.visibility = View.VISIBLE
            } else {
                receivedForFree.visibility = View.GONE
            }
            if (verifiedPurchaserTag != null && TRUE.equals(verifiedPurchaserTag.value, ignoreCase = true)) {
                verifiedPurchaserMessage.visibility = View.VISIBLE
            } else {
                verifiedPurchaserMessage.visibility = View.GONE
            }

            // Set syndication if present, valid, and has characters
            if (this.item!!.syndicated && this.item!!.syndicatedSource != null
                    && StringUtils.c(this.item!!.syndicatedSource.name)) {
                syndicated.text = getString(R.string.syndicated, this.item!!.syndicatedSource.name)
                syndicated.visibility = View.VISIBLE
            } else {
                syndicated.visibility = View.GONE
            }

            // Feedback controller
            feedbackController.initHelpfulnessButtons(this.item!!.id,
                    this.item!!.totalPositiveFeedbackCount,
                    this.item!!.totalNegativeFeedbackCount, yesButton, noButton)
            feedbackController.initReportAbuseButton(this.item!!.id, report, abuseFlag)

            // Insert images horizontally
            val photos = this.item!!.photos
            photoContainer.removeAllViews()
            val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.image_spacing)
            // Each thumbnail takes a sixth of the list width minus the spacing. For example, 1080
            // px / 6 − 16 = 164 px.
            val singleImageWidth = listView.width / IMAGE_WIDTH_DIVISOR - paddingHorizontal
            if (photos != null && photos.size > 0) {
                photoContainer.visibility = View.VISIBLE
                for (i in photos.indices) {
                    val photo = photos[i]
                    val imageView = NetworkImageFrameView(activity)
                    imageView.layoutParams = LinearLayoutCompat.LayoutParams(singleImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Photos are shown only when both a thumbnail and a full-size URL are present.
                    // The thumbnail is displayed, and the full-size image opens on tap.
                    if (photo != null && photo.content != null && StringUtils.c(photo.content.thumbnailUrl)
                            && StringUtils.c(photo.content.normalUrl)) {
                        imageView.setImageUrl(photo.content.thumbnailUrl)
                        imageView.setPadding(0, 0, paddingHorizontal, 0)
                        imageView.setOnClickListener {
                            Log.e("ReviewImage", "clicked")
                            activateNewFragment(PhotoFragment.newInstance(photo.content.normalUrl))
                        }
                        photoContainer.addView(imageView)
                    }
                }
            } else {
                photoContainer.visibility = View.GONE
            }

            // Clear comment views
            val commentsList = item.comments
            // The count starts with the loaded comments. Client responses that are actually shown
            // are added to it below.
            var totalCommentCount = item.comments.size

            // The container starts collapsed and empty on each bind, because recycled holders may
            // still hold another review's children.
            commentContainer.visibility = View.GONE
            commentContainer.removeAllViews()


            for (untypedClientResponse: Any in this.item!!.clientResponses) {
                try {
                    // Client responses come back untyped, so they are cast unchecked to a map. A
                    // bad entry lands in the catch below and is skipped, without affecting the
                    // others.
                    val clientResponse = untypedClientResponse as MutableMap<String, String>
                    if (clientResponse.containsKey(CLIENT_RESPONSE_NAME_KEY)
                            && clientResponse.containsKey(CLIENT_RESPONSE_DEPARTMENT_RESPONSE_KEY)) {
                        val responseText = clientResponse[CLIENT_RESPONSE_NAME_KEY]
                        val departmentName = clientResponse[CLIENT_RESPONSE_DEPARTMENT_RESPONSE_KEY]
                        val unformattedDate = clientResponse[CLIENT_RESPONSE_DATE_KEY]
                        val dateFormat = SimpleDateFormat(CLIENT_RESPONSE_DATE_FORMAT, Locale.US)
                        // The date is parsed with a fixed US-locale pattern, so it does not depend
                        // on the device locale. A parse failure also falls into the catch.
                        val date = dateFormat.parse(unformattedDate)

                        // Only show responses with a department and a text
                        if (StringUtils.c(departmentName) && StringUtils.c(responseText)) {
                            val inflater = LayoutInflater.from(commentContainer.context)
                            // Inflated with a null parent and added explicitly below.
                            val child = inflater.inflate(R.layout.view_item_shop_product_review_comment, null)
                            val clientResponseHolder = CommentHolder(child)
                            clientResponseHolder.setForClientResponse(departmentName, responseText, date)
                            commentContainer.addView(child)
                            // Only responses that are rendered count toward the displayed total.
                            totalCommentCount++
                        }
                    }
                } catch (e: Exception) {
                    Log.exception(getLogTag(), e)
                    CrashlyticsLogger.getInstance().log(
                            "Failed casting untyped client response object from Bazaar Voice to Map<String, String>: "
                                    + GsonManager.getInstance().toJson(untypedClientResponse))
                }
            }


            // Add comments
            commentsList.forEach { comment ->
                val inflater = LayoutInflater.from(commentContainer.context)
                val child = inflater.inflate(R.layout.view_item_shop_product_review_comment, null)
                val commentHolder = CommentHolder(child)
                commentHolder.setForComment(comment)
                commentContainer.addView(child)
            }

            // Set comment count
            commentCount.text = StringFormatUtil.getChoiceString(R.string.num_comments, totalCommentCount)
            // The comment toggle is hidden when there is nothing to expand.
            commentCount.visibility = if (totalCommentCount > 0) View.VISIBLE else View.GONE
        }

        private fun onCommentClick() {
            if (commentContainer.visibility == View.VISIBLE) {
                AnimationHelper.collapse(commentContainer)
            } else {
                AnimationHelper.expand(commentContainer)
            }
        }


        private fun onHelpfulAnswer(v: View) {
            if (BVConfig.isConfigured()) {
                feedbackController.reportHelpfulness(FeedbackContentType.REVIEW, this.item!!.id,
                        v.id == R.id.yes_button,
                        this.item!!.totalPositiveFeedbackCount,
                        this.item!!.totalNegativeFeedbackCount, yesButton, noButton)
            } else {
                Timber.c("Unable to report helpfulness.", BVConfig.getConfigStatus())
                showInternalServiceError()
            }
        }

        private fun onToggleView(v: View) {
            val tv = v as TextView
            // The tag always holds a Boolean, because setFor sets it before this listener can
            // fire.
            val shouldShowMore = tv.getTag(R.id.reviewTextTagId) as Boolean

            if (shouldShowMore) {
                tv.maxLines = MAX_LINES_WHEN_CLOSED
                tv.setTag(R.id.reviewTextTagId, false)
            } else {
                tv.maxLines = Integer.MAX_VALUE
                tv.setTag(R.id.reviewTextTagId, true)
            }
        }

        /*** Opens report abuse dialog.  */
        private fun reportAbuse() {
            if (BVConfig.isConfigured()) {
                feedbackController.reportAbuse(FeedbackContentType.REVIEW, this.item!!.id, report, abuseFlag)
            } else {
                Timber.c("Unable to report abuse.", BVConfig.getConfigStatus())
                showInternalServiceError()
            }
        }
    }

    /*** BV Comment view holder  */
    inner class CommentHolder(target: View) {
        private val commentorName = target.findViewById<TextView>(R.id.commentor_name)
        private val commentorDate = target.findViewById<TextView>(R.id.commentor_date)
        private val comment = target.findViewById<TextView>(R.id.comment)
        private val clientResponseWebView = target.findViewById<WebView>(R.id.response)

        fun setForClientResponse(departmentName: String?, responseText: String?, date: Date?) {
            commentorName.text = departmentName
            commentorDate.text = DateFormatUtils.a(COMMENT_DATE_FORMAT, date)
            clientResponseWebView.getSettings()
            clientResponseWebView.setBackgroundColor(Color.TRANSPARENT)
            FS.trackWebView(clientResponseWebView)
            // The response text is rendered as HTML in the web view, with an empty base URL.
            clientResponseWebView.loadDataWithBaseURL("", responseText, WEB_VIEW_DATA_TYPE, WEB_VIEW_CHARSET, "")
            // A client response is shown in the web view, so the plain comment text view is
            // hidden. setForComment does the reverse.
            comment.visibility = View.GONE
        }

        fun setForComment(comment: Comment) {
            this.comment.text = comment.commentText
            commentorName.text = comment.userNickname
            commentorDate.text = DateFormatUtils.a(COMMENT_DATE_FORMAT, comment.submissionDate)
            clientResponseWebView.visibility = View.GONE
        }
    }

    /*** List header view holder  */
    inner class ReviewsHeader(target: View) : RecyclerView.ViewHolder(target) {
        private val productHeader = target.findViewById<ProductHeader>(R.id.product_header_detail)
        private val title = target.findViewById<View>(R.id.review_list_title)
        private val reviewsSort = target.findViewById<SortButton>(R.id.review_sort)
        private val ratingsSummary = target.findViewById<RatingsSummary>(R.id.ratings_summary)
        private val writeReviewButton = target.findViewById<View>(R.id.write_a_review)

        init {
            // Marks this view as the list header, so the base list can tell it apart from review
            // rows.
            target.setTag(R.id.isHeader, true)
            if (reviewsSort != null) {
                reviewsSort.setOnClickListener { onRatingsSort(it) }
            }
            if (writeReviewButton != null) {
                writeReviewButton.setOnClickListener { onWriteAReview() }
            }

            // Check if tablet mode
            if (resources.getBoolean(R.bool.tablet_landscape)) {
                title.visibility = View.GONE
                productHeader.visibility = View.GONE
            }
        }

        private fun onRatingsSort(view: View) {
            this@ShopProductReviewListFragment.showDialogFragment(SortDialogFragment.newInstance(sortConfig))
        }

        private fun onWriteAReview() {
            writeReview()
        }

        fun update() {
            // The sort button appears only when there is more than one review to order.
            if (data != null && data.size > 1 && !sorts.isEmpty()) {
                reviewsSort.visibility = View.VISIBLE
                reviewsSort.setSortBy(sortConfig.selection.uppercase(Locale.getDefault()))
            } else {
                reviewsSort.visibility = View.GONE
            }

            ratingsSummary.setFor(product, reviewStatistics,animateRatingSummary)
            animateRatingSummary = false

            productHeader.setProduct(product)

            // In tablet landscape, the side panel already shows the summary and the write button,
            // so the header hides its copies.
            if (isTabletLandscape) {
                ratingsSummary.visibility = View.GONE
                writeReviewButton.visibility = View.GONE
            } else {
                ratingsSummary.visibility = View.VISIBLE
                writeReviewButton.visibility = View.VISIBLE
            }
        }
    }

    /*** List footer view holder  */
    inner class ReviewsFooter(target: View) : RecyclerView.ViewHolder(target) {
        private val mFooterProgressBar: ProgressBar
        private val mFooterTv: StyledTextView
        private val footerSeparator: View

        init {
            mFooterProgressBar = target.findViewById(R.id.progress)
            mFooterTv = target.findViewById<View>(R.id.text) as StyledTextView
            footerSeparator = target.findViewById(R.id.separator)
        }

        fun update() {
            footerSeparator.visibility = View.GONE
            // Reaching the server total also ends paging. This covers the case where the last page
            // was full size.
            if (itemCount > 0 && itemCount == totalResults) {
                isAllDataLoaded = true
            }
            if (isAllDataLoaded && itemCount > 0) {
                mFooterProgressBar.visibility = View.GONE
                mFooterTv.text = getString(R.string.all_n_m_reviews, itemCount)
                mFooterTv.visibility = View.VISIBLE
            } else if (startIndex > 0) {
                // For example, with startIndex 40, trueFetchSize 7 and totalResults 47, this reads
                // as 41 to 47 of 47.
                mFooterTv.text = activity!!.getString(R.string.loading_reviews_x_by_y_of_z, startIndex + 1, startIndex + trueFetchSize, totalResults)
                mFooterTv.visibility = View.VISIBLE
                mFooterProgressBar.visibility = View.VISIBLE
            } else {
                mFooterTv.visibility = View.GONE
                mFooterProgressBar.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DESC = "desc"

        private const val TAG = "ShopProductReviewListFragment"

        @JvmStatic
        fun getLogTag(): String {
            return TAG
        }

        private const val PRODUCT_ARG = "productArg"

        /*** Maximum number of comments requested for a single review  */
        private const val COMMENTS_MAX_COUNT = 20

        /*** Lines to show if the review is collapsed (too long.)  */
        private const val MAX_LINES_WHEN_CLOSED = 5

        private const val HALF_SIZE = .5f

        /*** Date formatting for review comments  */
        private val COMMENT_DATE_FORMAT = "MMM dd, yyyy"

        /*** The divisor to use to properly size submitted review images in a review list item  */
        private val IMAGE_WIDTH_DIVISOR = 6

        private val CLIENT_RESPONSE_NAME_KEY = "Response"
        private val CLIENT_RESPONSE_DEPARTMENT_RESPONSE_KEY = "Department"
        private val CLIENT_RESPONSE_DATE_KEY = "Date"
        private val CLIENT_RESPONSE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        private val WEB_VIEW_DATA_TYPE = "text/html"
        private val WEB_VIEW_CHARSET = "UTF-8"

        private val RECEIVED_FREE_PRODUCT = "ReceivedFreeProduct"

        private val VERIFIED_PURCHASER = "VerifiedPurchaserCDV"

        private val TRUE = "True"
        private val YES = "Yes"


        /*** Creates a fragment showing the reviews of the given product  */
        @JvmStatic
        fun newInstance(product: Product): ShopProductReviewListFragment {
            val f = ShopProductReviewListFragment()
            // The product is passed as a parcelable argument, so it can be restored along with the
            // fragment.
            f.argumentsBundle.putParcelable(PRODUCT_ARG, product)
            return f
        }

        /**
         * Held in the companion object, so every instance of this fragment shares one controller.
         */
        internal val feedbackController = BVFeedbackButtonController()
    }
}
