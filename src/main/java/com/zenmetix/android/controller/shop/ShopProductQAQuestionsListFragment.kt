package com.zenmetix.android.controller.shop

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BazaarException
import com.bazaarvoice.bvandroidsdk.ConversationsCallback
import com.bazaarvoice.bvandroidsdk.Question
import com.bazaarvoice.bvandroidsdk.QuestionAndAnswerRequest
import com.bazaarvoice.bvandroidsdk.QuestionAndAnswerResponse
import com.bazaarvoice.bvandroidsdk.QuestionOptions
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.zenmetix.android.R
import com.zenmetix.android.analytics.AnalyticsManager
import com.zenmetix.android.analytics.Page
import com.zenmetix.android.analytics.ShopAnalytics
import com.zenmetix.android.analytics.providers.CurrentProduct
import com.zenmetix.android.common_ui_elements.StyledEditText
import com.zenmetix.android.common_ui_elements.StyledTextView
import com.zenmetix.android.common_ui_elements.TextChangeWatcher
import com.zenmetix.android.controller.base.BaseRecyclerFragment
import com.zenmetix.android.controller.base.ListDialogFragment
import com.zenmetix.android.controller.base.SortDialogFragment
import com.zenmetix.android.core.bazaarvoice.BVConfig
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.logger.CrashlyticsLogger
import com.zenmetix.android.core.logger.Log
import com.zenmetix.android.core.search.model.SortItem
import com.zenmetix.android.customviews.ProductHeader
import com.zenmetix.android.customviews.SortButton
import com.zenmetix.android.databinding.ShopProductViewQaListFragBinding
import com.zenmetix.android.feature.engage.home.adapter.product.BaseRecyclerItemHolder
import com.zenmetix.android.sdk.model.product.Product
import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb
import com.zenmetix.android.sdk.util.StateUtils
import com.zenmetix.android.sdk.util.StringFormatUtil
import com.zenmetix.android.util.AnimationHelper
import com.zenmetix.android.viewmodel.shop.ShopProductReviewQAViewModel

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

class ShopProductQAQuestionsListFragment : BaseRecyclerFragment<Question>(), CurrentProduct,
    Injectable {

    private var _binding: ShopProductViewQaListFragBinding? = null
    private val binding get() = _binding!!

    private lateinit var product: Product
    private lateinit var breadcrumbs: List<Breadcrumb>

    private lateinit var shopProductReviewQAViewModel: ShopProductReviewQAViewModel

    @StateUtils.InstanceState
    var searchString: String = ""

    lateinit var header: QuestionListHeader

    private var sorts: List<SortItem> = emptyList()

    @StateUtils.InstanceState
    var currentSortParameter: SortItem? = null
    var hideSortButton = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val askAQuestionListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The layout pass can fire after the view is destroyed; without this check
                // resources and header would be touched on a detached fragment.
                if (view == null) {
                    return
                }
                if (header.askAQuestionButton != null) {
                    // Removed on the first pass that finds the button, so the width is applied
                    // once rather than on every layout.
                    header.askAQuestionButton?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val layoutParams = header.askAQuestionButton?.layoutParams as ViewGroup.LayoutParams
                    if (isTabletLandscape) {
                        layoutParams.width = resources.getDimensionPixelSize(R.dimen.tablet_landscape_content_container_width)
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

    override fun getCurrentProduct(): Product? {
        return product
    }

    private fun getQuestionAndAnswersListSorts(): List<SortItem> {
        return listOf(
            SortItem(QuestionOptions.Sort.TotalAnswerCount.name, "Most Answers", "desc", true),
            SortItem(QuestionOptions.Sort.SubmissionTime.name, "Newest to Oldest", "desc", false),
            SortItem(QuestionOptions.Sort.SubmissionTime.name, "Oldest to Newest", ASC, false),
            SortItem(QuestionOptions.Sort.TotalAnswerCount.name, "Answers Needed", ASC, false),
            SortItem(
                QuestionOptions.Sort.LastApprovedAnswerSubmissionTime.name,
                "Most Recently Answered",
                "desc",
                false
            )
        )
    }

    private fun initSortToDefault() {
        for (sort in sorts) {
            // With several default entries the last one wins; if none is marked, the first entry
            // is used below.
            if (sort.defaultSort) {
                currentSortParameter = sort
            }
        }
        if (currentSortParameter == null && sorts.isNotEmpty()) {
            currentSortParameter = sorts[0]
        }
        // sortConfig is built here once and reused; getSortConfig only builds when it is still
        // null.
        sortConfig = getSortConfig()
    }

    override fun createItemHolder(parent: View): BaseRecyclerItemHolder<Question> {
        val view = LayoutInflater.from(context).inflate(R.layout.shop_prod_qa_list_item, binding.recyclerView, false)
        return QuestionHolder(view)
    }

    override fun getAnalyticsPage(): Page? {
        return Page.productQA
    }

    override fun getSortConfig(): ListDialogFragment.Configuration {
        Log.debug(TAG, "getSortConfig()")
        // Items are keyed by their display label (sort.value), which is what onSortConfigChanged
        // matches the selection against.
        if (sortConfig == null) {
            sortConfig = ListDialogFragment.Configuration(getString(R.string.shop_prod_qa_sort_dialog_title))
            val section: ListDialogFragment.Section = sortConfig.addNewSection()
            for (sort in sorts) {
                section.addItem(sort.value, sort.value, sort.defaultSort)
            }
        }
        return sortConfig
    }

    override fun onConfigurationChangedResumed(newConfig: Configuration) {
        super.onConfigurationChangedResumed(newConfig)
        Log.debug(TAG, "onConfigurationChanged")
        notifyModelChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.debug(TAG, "onCreate()")

        // Extract args
        val args: Bundle = argumentsBundle
        // Both arguments are required; the !! fails fast if the fragment was not created through
        // newInstance.
        product = args.getParcelable<Product>(PRODUCT_ARG)!!
        breadcrumbs = args.getParcelableArrayList<Breadcrumb>(BUNDLE_KEY_BREADCRUMBS)!!

        shopProductReviewQAViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ShopProductReviewQAViewModel::class.java)

        shopProductReviewQAViewModel.startQAAnalytics()

        sorts = getQuestionAndAnswersListSorts()

        setHasOptionsMenu(true)

        // On restore, currentSortParameter comes back from saved instance state, so the default is
        // applied only on a fresh start.
        if (savedInstanceState == null) {
            initSortToDefault()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items added by the host so this screen shows no options menu.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.debug(TAG, "onCreateView()")
        _binding = ShopProductViewQaListFragBinding.inflate(layoutInflater, container)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener may still be registered if no layout pass ran; removing it here avoids it
        // firing after the binding is cleared.
        if (header.askAQuestionButton != null) {
            header.askAQuestionButton?.viewTreeObserver?.removeOnGlobalLayoutListener(askAQuestionListener)
        }
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.let {
            it.setTitle(R.string.shop_prod_qa_list_title)
        }
    }

    override fun onSortConfigChanged(configuration: ListDialogFragment.Configuration, isRestoring: Boolean) {
        sortConfig = configuration

        // find the specific SortItem
        val selection = configuration.selection
        // Matching is by display label; an unknown selection leaves the previous sort in place.
        for (sort in sorts) {
            if (sort.value == selection) {
                currentSortParameter = sort
            }
        }

        // update View to reflect "Sort by ..."
        header.update()

        // Restoring re-applies the saved sort silently; only a user change logs analytics and
        // reloads from the first page.
        if (!isRestoring) {
            AnalyticsManager.getShopInstance().trackQuestion(
                ShopAnalytics.QuestionVar.SORT_QUESTIONS,
                sortConfig.selection.uppercase()
            )
            AnalyticsManager.getShopInstance().trackQARefinement(this)

            // reset to initial state
            setSortApplied(true)
            reset()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRecyclerView(binding.recyclerView, true)

        // create the header
        val recyclerView = binding.recyclerView
        val headerRoot = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.shop_prod_qa_list_header, recyclerView, false)
        header = QuestionListHeader(headerRoot)
        setHeaderViewHolder(header)
        // Width depends on tablet landscape, which is only known once the button is laid out,
        // hence the global layout listener.
        header.askAQuestionButton?.viewTreeObserver?.addOnGlobalLayoutListener(askAQuestionListener)
        updateViews()
    }

    override fun shouldShowDrawerToggle(): Boolean {
        return false
    }

    override fun onItemClick(
        position: Int,
        question: Question
    ) {
        if (BVConfig.isEnabled()) {
            // Questions with no answers have no answer list to open, so taps on them do nothing.
            if (question.totalAnswerCount > 0) {
                activateNewFragment(ShopProductQAAnswerListFragment.newInstance(question, product, breadcrumbs))
            }
        } else {
            Timber.c("Unable to load answer fragment.", BVConfig.getStatus())
            showInternalServiceError()
        }
    }

    override fun updateViews() {
        header.update()
    }

    override fun startLoadingData(startIndex: Int, loadSize: Int) {
        if (!BVConfig.isEnabled()) {
            Timber.c("Unable to load data.", BVConfig.getStatus())
            showInternalServiceError()
        } else {

            // sort
            var sort = QuestionOptions.Sort.TotalAnswerCount
            var sortDirection = SortOrder.DESC
            val currentSortParameter = currentSortParameter
            if (currentSortParameter != null) {
                try {
                    // valueOf throws IllegalArgumentException for a key that matches no
                    // QuestionOptions.Sort name; the catch keeps the TotalAnswerCount / DESC
                    // defaults so loading still proceeds.
                    sort = QuestionOptions.Sort.valueOf(currentSortParameter.key!!)
                    // Only the exact string "asc" flips the order; any other direction, including
                    // "desc" or null, stays descending.
                    if (ASC == currentSortParameter.direction) {
                        sortDirection = SortOrder.ASC
                    }
                } catch (e: IllegalArgumentException) {
                    Log.error(TAG, e, "Failed to find sort key or direction")
                    CrashlyticsLogger.getInstance().logException(e)
                }
            }
            val client = BVConversationsClient()
            val questionAndAnswerRequestBuilder = QuestionAndAnswerRequest.Builder(
                product.recordId, loadSize, startIndex
            )
                .addQuestionSort(sort, sortDirection)

            // search
            val searchTerm = searchString
            // A blank search term sends no search phrase, returning the unfiltered list.
            if (StringUtils.c(searchTerm)) {
                questionAndAnswerRequestBuilder.includeSearchPhrase(searchTerm)
            }
            val questionAndAnswerRequest = questionAndAnswerRequestBuilder.build()
            client.prepareCall(questionAndAnswerRequest)
                .loadAsync(object : ConversationsCallback<QuestionAndAnswerResponse> {
                    override fun onSuccess(response: QuestionAndAnswerResponse) {
                        // The callback may arrive off the main thread; list and view updates are
                        // posted to the UI thread, and are skipped if the fragment is no longer
                        // attached to an activity.
                        baseActivity?.runOnUiThread {
                            val results = response.results
                            // Hidden when the page has zero or one result; this is evaluated per
                            // page, so a later page of one item also hides the button.
                            hideSortButton = results == null || results.size <= 1
                            finishLoadingData(results)
                            if (results != null) {
                                // Paging stops once the accumulated list size equals the server's
                                // total; if the sizes never match, more pages keep being
                                // requested.
                                if (data.size == response.totalResults) {
                                    setAllDataLoaded(true)
                                }
                            } else {
                                // A null result list is treated as the end of data so the list
                                // does not keep asking for more.
                                setAllDataLoaded(true)
                            }
                            notifyModelChanged()
                        }
                    }

                    override fun onFailure(exception: BazaarException) {
                        showInternalServiceError()

                        // exit the fragment if the first load fails without a search term
                        if (StringUtils.a(searchTerm) && !hasDataLoaded()) {
                            exitFragment()
                        } else {
                            restoreListState()
                            notifyModelChanged()
                        }
                    }
                })
        }
    }

    inner class QuestionHolder(view: View) : BaseRecyclerItemHolder<Question>(view) {
        lateinit var question: Question
        var questionTitle: StyledTextView? = view.findViewById(R.id.shop_prod_qa_list_item_question)
        var viewNumberOfAnswers: StyledTextView? = view.findViewById(R.id.shop_prod_qa_list_item_view_number_of_answers)
        var questionMenu: ImageView? = view.findViewById(R.id.shop_prod_qa_list_item_question_menu)
        var answerQuestion: StyledTextView? = view.findViewById(R.id.shop_prod_qa_list_item_call_to_action)

        init {
            questionMenu?.setOnClickListener {
                // The menu icon is hidden and the answer action expands in its place.
                questionMenu?.visibility = View.INVISIBLE
                AnimationHelper.expand(answerQuestion)
            }
            answerQuestion?.setOnClickListener {
                if (BVConfig.isEnabled()) {
                    AnalyticsManager.getShopInstance().trackQuestion(ShopAnalytics.QuestionVar.ANSWER_QUESTION, null)
                    activateNewFragment(
                        ShopProductQAAnswerQuestionFragment.newInstance(
                            product, question.questionSummary, question.id
                        )
                    )
                } else {
                    Timber.c("Unable to load answer question fragment.", BVConfig.getStatus())
                    showInternalServiceError()
                }
            }
        }

        override fun setFor(item: Question) {
            this.question = item

            questionTitle?.text = this.question.questionSummary
            // A missing answer count is treated as zero, which shows the answer call-to-action
            // instead of the count and menu.
            val numberOfAnswers: Int = item.totalAnswerCount ?: 0
            viewNumberOfAnswers?.text = StringFormatUtil.getChoiceString(
                R.plurals.shop_prod_qa_list_item_view_number_of_answers_amount, numberOfAnswers
            )
            val isNoAnswers = (numberOfAnswers == 0)

            viewNumberOfAnswers?.visibility = if (isNoAnswers) View.GONE else View.VISIBLE
            // INVISIBLE rather than GONE keeps the menu's space so the row layout does not shift.
            questionMenu?.visibility = if (isNoAnswers) View.INVISIBLE else View.VISIBLE
            answerQuestion?.visibility = if (isNoAnswers) View.VISIBLE else View.GONE
        }
    }

    inner class QuestionListHeader(view: View) : RecyclerView.ViewHolder(view) {
        var productHeader: ProductHeader? = view.findViewById(R.id.shop_prod_qa_list_header_product)
        var searchEditText: StyledEditText? = view.findViewById(R.id.shop_prod_qa_list_header_search)
        var noResultsMessage: View? = view.findViewById(R.id.shop_header_no_results)
        var sortButton: SortButton? = view.findViewById(R.id.shop_prod_qa_list_header_sort)
        var headerContainer: View? = view.findViewById(R.id.shop_prod_qa_list_header_container)
        var askAQuestionButton: Button? = view.findViewById(R.id.shop_prod_qa_list_header_ask_question)

        init {
            // Marks this view as a list header
            view.setTag(R.id.recycler_header, true)

            // Listen for touch events so we can dismiss the keyboard when necessary
            headerContainer?.setOnTouchListener { v, event -> onHeaderTouch(this, v, event) }

            searchEditText?.setTextValue(searchString)
            searchEditText?.addTextChangedListener(object : TextChangeWatcher() {
                override fun afterTextChanged(s: Editable) {
                    // The value is trimmed of spaces and control characters, so whitespace-only
                    // input counts as no search.
                    searchString = searchEditText?.text.toString().trim { it <= ' ' }
                }
            })

            searchEditText?.setPerformAction {
                dismissKeyboard(searchEditText)
                // Submitting a blank search is not tracked but reloads the unfiltered list;
                // clearing the field alone does not refresh the list.
                if (StringUtils.c(searchString)) {
                    shopProductReviewQAViewModel.trackQASearch(
                        searchString,
                        product.productId
                    )
                    AnalyticsManager.getShopInstance().trackQuestion(
                        ShopAnalytics.QuestionVar.SEARCH_QUESTION,
                        null
                    )
                }
                reset()
            }

            sortButton?.setOnClickListener { onSortButtonClick(it) }
            askAQuestionButton?.setOnClickListener { onAskQuestionClick(it) }
        }

        fun update() {
            // The container is only ever shown here, never hidden again when the data becomes
            // empty.
            if (data != null && !data.isEmpty() && headerContainer != null) {
                headerContainer?.visibility = View.VISIBLE
            }

            // Product view
            productHeader?.setProduct(product)

            // sort
            var sortDir: String? = null
            if (currentSortParameter != null) {
                sortDir = currentSortParameter?.value?.uppercase()
            }

            // Hide the sort button if there is only one search result or if searching
            if (hideSortButton || searchString.isNotBlank()) {
                sortButton?.visibility = View.GONE
            } else {
                sortButton?.visibility = View.VISIBLE
                sortButton?.setSortBy(sortDir)
            }

            // view for "No results"
            if (searchString.isNotBlank() && hasDataLoaded() && data.isEmpty()) {
                noResultsMessage?.visibility = View.VISIBLE
            } else {
                noResultsMessage?.visibility = View.GONE
            }
        }

        private fun onHeaderTouch(holder: QuestionListHeader, v: View, event: MotionEvent): Boolean {
            // A touch outside the search field closes the keyboard and consumes the event;
            // otherwise the touch passes through.
            if (v != holder.searchEditText && isKeyboardVisible) {
                dismissKeyboard(holder.searchEditText)
                return true
            }
            return false
        }

        private fun onSortButtonClick(v: View?) {
            showDialogFragment(SortDialogFragment.newInstance(getSortConfig()))
        }

        private fun onAskQuestionClick(v: View?) {
            if (BVConfig.isEnabled()) {
                shopProductReviewQAViewModel.startAskQuestionAnalytics()
                AnalyticsManager.getShopInstance().trackQuestion(ShopAnalytics.QuestionVar.ASK_QUESTION, null)
                activateNewFragment(ShopProductQAAskQuestionFragment.newInstance(product, true))
            } else {
                Timber.c("Unable to load ask question fragment.", BVConfig.getStatus())
                showInternalServiceError()
            }
        }
    }

    companion object {
        private val TAG = ShopProductQAQuestionsListFragment::class.java.simpleName
        private const val PRODUCT_ARG = "productArg"
        private const val BUNDLE_KEY_BREADCRUMBS = "breadcrumbs"
        const val ASC = "asc"

        @JvmStatic
        fun newInstance(product: Product, breadcrumbs: List<Breadcrumb>): ShopProductQAQuestionsListFragment {
            return ShopProductQAQuestionsListFragment().also {
                val args: Bundle = it.argumentsBundle
                args.putParcelable(PRODUCT_ARG, product)
                // Copied into an ArrayList because the Bundle stores parcelable lists as
                // ArrayList.
                args.putParcelableArrayList(BUNDLE_KEY_BREADCRUMBS, ArrayList(breadcrumbs))
            }
        }
    }

}
