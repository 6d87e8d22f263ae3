package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.SortDialog;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.ProductReviewEvent;
import com.zenmetix.android.sdk.model.ReviewStatistics;
import com.zenmetix.android.sdk.model.Review;
import com.zenmetix.android.sdk.model.business.SortItem;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.StringFormatUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShopProductReviewListFrag extends BaseListFragment<Review> implements CurrentProduct,SortDialog.OnSort {

    private static final String TAG = ShopProductReviewListFrag.class.getSimpleName();

    private static final String PRODUCT_ARG = "productArg";

    @Override
    public Page getAnalyticsPage() {
        return Page.productReviews;
    }

    @Override
    public ListDialog.Configuration getSortConfig() {
        return sortConfig;
    }

    @InstanceState
    ListDialog.Configuration sortConfig;
    @InstanceState
    private SortItem currentSortParameter;

    /**
     * The list counts as on its first load while it holds no items.
     */
    private boolean isFirstLoad() {
        return getItemCount() == 0;
    }

    public static ShopProductReviewListFrag newInstance(final Product product) {
        final ShopProductReviewListFrag frag = new ShopProductReviewListFrag();
        final Bundle args = frag.getArgumentsBundle();
        args.putParcelable(PRODUCT_ARG, product);
        return frag;
    }

    @Override
    public BackStack getBackStack() {
        return null;
    }

    private Product product;
    private String productId;
    private List<SortItem> sorts;
    private String title;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        this.product = getArguments().getParcelable(PRODUCT_ARG);
        this.productId = product.getRecordId();
        this.title = product.getFullDescription();
        this.sorts = BCPManager.getInstance().getReviewListSorts();

        // On restore the saved sort is kept; only a fresh start picks the default.
        if (savedInstanceState == null) {
            initSortToDefault();
        }
    };

    public void initSortToDefault() {
        // If several sorts are flagged default, the last one wins; if none is, the sort stays null
        // and queries go unsorted.
        for (SortItem sort : sorts) {
            if (sort.getDefaultSort()) {
                currentSortParameter = sort;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        final View root = inflater.inflate(R.layout.review_list_header, container, false);
        final ListView lv = ButterKnife.findById(root, R.id.review_list);
        lv.addHeaderView(inflater.inflate(R.layout.review_list_reviewinfo, null));
        setup(lv, R.layout.review_row, true);
        ButterKnife.inject(this, root);
        updateSortButton();
        setupActionBar(title);
        return root;
    }

    @Override
    public void initializeItemView(final Review item, final View convertView) {
        Log.v(TAG, "initializeItemView()");
        ShopProductReviewListFrag.ReviewHolder holder = (ShopProductReviewListFrag.ReviewHolder) convertView.getTag(R.id.review_holder);
        if(holder == null) {
            holder = new ShopProductReviewListFrag.ReviewHolder(convertView);
            convertView.setTag(R.id.review_holder, holder);
            // The listener is attached once, when the holder is created, and reused as the row is
            // recycled.
            // Toggles a review text between its collapsed and fully expanded state.
            holder.reviewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView)view;
                    // The tag holds true when expanded; it must be set before the first click, or the unboxing
                    // throws.
                    if (((Boolean)textView.getTag(R.id.text_view_state)).booleanValue()) {
                        // Collapses back to five lines, matching MAX_LINES_WHEN_CLOSED.
                        textView.setMaxLines(5);
                        textView.setTag(R.id.text_view_state, Boolean.valueOf(false));
                    } else {
                        textView.setMaxLines(Integer.MAX_VALUE);
                        textView.setTag(R.id.text_view_state, Boolean.valueOf(true));
                    }
                }
            });
        }

        if(StringUtils.isNotBlank(item.getTitle())) {
            holder.reviewTitle.setText(item.getTitle());
            holder.reviewTitle.setVisibility(View.VISIBLE);
        }else{
            holder.reviewTitle.setVisibility(View.GONE);
        }

        // Rating strings must parse as floats, otherwise this throws while binding the row.
        holder.ratingBar.setRating(Float.parseFloat(item.getRating()));
        holder.reviewerInfo.setText(getString(R.string.reviewer_info, StringFormatUtil.formatDate(item.getSubmissionTime()), item.getUserNickname(), item.getUserLocation()));
        holder.reviewText.setText(item.getReviewText());
        // Every bind collapses the text and clears the expanded flag, so a recycled row never
        // keeps the previous review's expanded state.
        holder.reviewText.setMaxLines(MAX_LINES_WHEN_CLOSED);
        holder.reviewText.setTag(R.id.text_view_state, false);

        holder.helpfulQuantity.setText(StringFormatUtil.getChoiceString(R.string.review_helpful_count, item.getNumberOfPositiveFeedbacks()));
    }

    @Override
    public void initialize() {
        super.initialize();
        Log.v(TAG, "initialize()");
        // Configure sort dialog.
        this.sortConfig = new ListDialog.Configuration(getActivity().getString(R.string.sort_dialog_title));
        final ListDialog.Section section1 = sortConfig.addNewSection();
        for (final SortItem sort : sorts) {
            final StringBuffer stringBuffer = new StringBuffer(sort.getValue());
            if (sort.getDefaultSort()) {
                stringBuffer.append(" (default)");
            }
            // Marks the currently chosen sort as selected in the dialog.
            final boolean selected = sort.equals(currentSortParameter);
            section1.addItem(stringBuffer.toString(), sort.getValue(), selected);
        }
    }

    protected TextView mReviewsNumber;
    protected TextView mRecommendations;
    protected RatingBar mReviewRatingBar;
    protected Button reviewsSort;

    private final static int MAX_LINES_WHEN_CLOSED = 5;


    public void onRatingsSort(final View v) {
        showDialogFragment(SortDialog.newInstance(getSortConfig()));
    }

    @Override
    public void onSort(final ListDialog.Configuration newSortConfig) {
        this.sortConfig = newSortConfig;
        final String selection = newSortConfig.getSelection();
        // Matches the dialog selection by sort value; an unmatched selection leaves the previous
        // sort in place.
        for (final SortItem sort : sorts) {
            if (sort.getValue().equals(selection)) {
                this.currentSortParameter = sort;
            }
        }
        AnalyticsManager.getShopInstance().trackReviewsRefinement(this);
        // Clearing the list makes the next load start from page 1 with the new sort.
        reset();
    }

    @Override
    public void startLoadingData(final int offset, final int count) {
        Log.v(TAG, "startLoadingData");
        // Converts the item offset into a 1-based page number; with count 10, offset 0 gives page
        // 1 and offset 20 gives page 3. A zero count would divide by zero, and an offset that is
        // not a multiple of count rounds down to the page holding it.
        final int nextPage = (offset / count) + 1;
        final ProductsManager.ReviewQuery reviewQuery = new ProductsManager.ReviewQuery(productId, count, nextPage);
        reviewQuery.setEventId(eventId);
        if (currentSortParameter != null) {
            reviewQuery.setDirection(currentSortParameter.getDirection()).setSortKey(currentSortParameter.getKey());
        } else {
            Log.w(TAG, "Current sort is null.");
        }
        reviewQuery.submit();
    }

    @Subscribe
    public void reviewsListed(ProductReviewEvent event) {
        // Responses carrying another eventId belong to a different query and are ignored.
        if (event.doesNotMatch(eventId))
            return;
        Log.d(TAG, "Reviews listed");
        if (event.isError()) {
            Log.e(TAG, "Error loading reviews: " + String.valueOf(event.getErrorData()));
            // Only an empty list shows the service error; a failed later page keeps the reviews
            // already shown.
            if (isFirstLoad()) {
                onServiceError(false);
            }
        } else {
            // Header statistics are filled only while the list is still empty, so later pages do
            // not overwrite them; after a sort change, reset() empties the list and they are
            // refreshed.
            if (isFirstLoad()) {
                final ReviewStatistics stats = event.getData().getStats();

                this.mReviewRatingBar.setRating(Float.parseFloat(stats.getAverageRating()));

                this.mReviewsNumber.setText(getString(R.string.reviews_count, event.getData().totalReviews()));

                final Integer numberOfRecommendations = stats.getNumberOfRecommendations();
                // The second value is the total of recommend and not-recommend votes, e.g. 8
                // recommended and 2 not gives "8 of 10".
                this.mRecommendations.setText(getString(R.string.recommendation_count, numberOfRecommendations, numberOfRecommendations + stats.getNumberOfNotRecommended()));
            }
            final List<Review> data = event.getData().getReviews();
            finishLoadingData(data);
            // A short or null page means the server has no more reviews, so paging stops here.
            if (data == null || data.size() < getFetchSize()) {
                setAllDataLoaded(true);
            }
            updateSortButton();
        }
    }

    public void updateSortButton() {
        // Sorting is offered only when there are at least two reviews and at least one sort
        // option.
        if (getData() != null && getData().size() > 1 && !sorts.isEmpty()) {
            this.reviewsSort.setVisibility(View.VISIBLE);
        } else {
            this.reviewsSort.setVisibility(View.GONE);
        }
    }

    @Override
    public Product getCurrentProduct() {
        return product;
    }

    /**
     * Caches a review row's views so that recycled rows skip the lookups.
     */
    static class ReviewHolder {

        TextView reviewTitle;
        TextView reviewerInfo;
        TextView reviewText;
        TextView helpfulQuantity;
        RatingBar ratingBar;

        public ReviewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
