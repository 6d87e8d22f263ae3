package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.base.SortDialog;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.products.ProductQAFetchEvent;
import com.zenmetix.android.sdk.model.business.SortItem;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.Question;
import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import android.widget.TextView;

/**
 * Paged list of a product's questions, fetched in pages and re-sortable through a sort dialog.
 * Only the sort selection and dialog configuration survive recreation; product data comes from the
 * arguments.
 */
public class ShopProductQAQuestionsListFrag extends BaseListFragment<Question> implements CurrentProduct, SortDialog.OnSort {
    private static final String TAG = ShopProductQAQuestionsListFrag.class.getSimpleName();
    private static final String PRODUCT_ARG = "productArg";
    private static final String BUNDLE_KEY_BREADCRUMBS = "breadcrumbs";

    ProgressBar footerProgressBar;
    protected ListView listView;
    StyledTextView mFooterTv;
    protected Button qaSort;

    private Product product = null;
    private List<SortItem> sorts = Collections.emptyList();
    private String productId = "";
    private String title = "";
    private int totalResults = 0;
    private String footerText = "";
    private List<Breadcrumb> breadcrumbs;
    @InstanceState
    private SortItem currentSortParameter;
    @InstanceState
    ListDialog.Configuration sortConfig;

    /**
     * True until the first page is delivered, so an error is shown as a service error only when
     * the list is still empty.
     */
    private boolean isFirstLoad() {
        return getItemCount() == 0;
    }

    public static ShopProductQAQuestionsListFrag newInstance(Product product, List<Breadcrumb> breadcrumbs) {
        ShopProductQAQuestionsListFrag shopProductQuestionListFrag = new ShopProductQAQuestionsListFrag();
        Bundle args = shopProductQuestionListFrag.getArgumentsBundle();
        args.putParcelable(PRODUCT_ARG, product);
        // The breadcrumbs list is copied because the bundle needs an ArrayList; a null list fails
        // here.
        args.putParcelableArrayList(BUNDLE_KEY_BREADCRUMBS, new ArrayList<>(breadcrumbs));
        return shopProductQuestionListFrag;
    }

    @Override
    public BackStack getBackStack() {
        return null;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.productQA;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        // Assumes arguments were set by newInstance; a missing product fails on the next line.
        product = getArguments().getParcelable(PRODUCT_ARG);
        productId = product.getRecordId();
        title = product.getFullDescription();
        breadcrumbs = getArguments().getParcelableArrayList(BUNDLE_KEY_BREADCRUMBS);
        totalResults = ProductsManager.getTotalNumberOfProductQuestions();
        sorts = BCPManager.getInstance().getQuestionAndAnswersListSorts();
        // On recreation the saved sort is kept rather than reset to the default.
        if (savedInstanceState == null) {
            initSortToDefault();
        }
    }

    /**
     * Initializes the current sort to the default sort item.
     */
    public void initSortToDefault() {
        // If several items are marked default, the last one wins; if none is, the sort stays null
        // and requests go out with empty sort and order.
        for (SortItem sort : sorts) {
            if (sort.getDefaultSort()) {
                currentSortParameter = sort;
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        Log.v(TAG, "initialize()");
        // Rebuilt on every initialize, so the selected mark follows the current sort parameter.
        sortConfig = new ListDialog.Configuration(getActivity().getString(R.string.sort_title));
        ListDialog.Section section = sortConfig.addNewSection();
        for (SortItem sort : sorts) {
            String displayItem = sort.getValue();
            if (sort.getDefaultSort()) {
                displayItem += " (default)";
            }
            // Marks the entry matching the current sort so the dialog opens with it selected.
            boolean itemSelected = sort.equals(currentSortParameter);
            section.addItem(displayItem, sort.getValue(), itemSelected);
        }
    }

    @Override
    public ListDialog.Configuration getSortConfig() {
        return sortConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.shop_product_qa_question_list_frag, container, false);
        ListView listView = (ListView) ButterKnife.findById(view, R.id.qa_question_list);
        listView.addHeaderView(inflater.inflate(R.layout.shop_product_qa_questions_header, null));
        listView.addFooterView(inflater.inflate(R.layout.loading_footer_item_view, null));

        setup(listView, R.layout.shop_product_question_item, true);

        ButterKnife.inject(this, view);
        updateSortButtonVisibility();
        updateActionBarForMe();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last footer message, since the text view is recreated with the view.
        mFooterTv.setText(footerText);

        // Total comes from the manager at creation and can be stale; updateSortButtonVisibility
        // may hide the button again later.
        if (totalResults > 1) {
            qaSort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initializeItemView(Question data, View itemView) {
        Log.v(TAG, "initializeItemView()");

        // Reuses the holder cached on a recycled row so view lookups happen once per row view.
        ShopProductQAQuestionsListFrag.QuestionHolder holder = (ShopProductQAQuestionsListFrag.QuestionHolder) itemView.getTag(R.id.question_views_tag_key);
        if (holder == null) {
            holder = new ShopProductQAQuestionsListFrag.QuestionHolder(itemView);
            itemView.setTag(R.id.question_views_tag_key, holder);
        }

        String title = StringUtils.trimToEmpty(data.getSummary());
        // Blank or whitespace-only summaries hide the title instead of leaving an empty gap.
        if (StringUtils.isNotBlank(title)) {
            holder.questionTitle.setText(title);
            holder.questionTitle.setVisibility(View.VISIBLE);
        } else {
            holder.questionTitle.setVisibility(View.GONE);
        }
        holder.viewNumberOfAnswers.setText(StringFormatUtil.getChoiceString(R.string.shop_product_qa_view_answers, data.getTotalNumberOfAnswers()));
    }

    @Override
    public void onItemClick(int position, Question data) {
        // Questions without answers open nothing.
        if (data.getTotalNumberOfAnswers() > 0) {
            activateNewFragment(ShopProductQAAnswerListFrag.newInstance(data, product, breadcrumbs));
        }
    }

    /**
     * {@link com.zenmetix.android.R.id#footer_button_sort}
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onRatingsSort(View button) {
        showDialogFragment(SortDialog.newInstance(getSortConfig()));
    }

    @Override
    public void onSort(ListDialog.Configuration config) {
        sortConfig = config;
        String value = config.getSelection();
        // Matches by display value; if no item matches, the previous sort is kept.
        for (SortItem sort : sorts) {
            if (sort.getValue().equals(value)) {
                currentSortParameter = sort;
            }
        }
        AnalyticsManager.getShopInstance().trackQARefinement(this);
        // Clears loaded items so paging restarts from offset zero with the new sort.
        reset();
    }

    @Override
    public void startLoadingData(int offset, int rows) {

        // The spinner is shown only for follow-up pages; the first load uses the text message
        // alone.
        if (offset > 0) {
            footerProgressBar.setVisibility(View.VISIBLE);
        }

        mFooterTv.setVisibility(View.VISIBLE);

        if (offset == 0) {
            mFooterTv.setText(getActivity().getString(R.string.loading_data));
        } else {
            int startPosition = offset + 1;
            int endPosition;

            // Clamps the range to the total, e.g. offset 20, rows 10, total 25 shows "21 to 25 of
            // 25".
            if ((offset + rows) > totalResults) {
                endPosition = totalResults;
            } else {
                endPosition = offset + rows;
            }

            footerText = getActivity().getString(R.string.shop_product_ratings_review_page_loading, startPosition, endPosition, totalResults);
            Log.v(TAG, footerText);
            mFooterTv.setText(footerText);

        }

        // Pages are 1-based: offset 20 with 10 rows requests page 3. Assumes rows is never zero
        // and offset is a multiple of rows.
        int page = (offset / rows) + 1;
        String sort = "";
        String order = "";

        if (currentSortParameter != null) {
            sort = currentSortParameter.getKey();
            order = currentSortParameter.getDirection();
        }

        ProductsManager.fetchProductQuestionsAndAnswers(eventId, productId, sort, order, rows, page);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void questionsListed(ProductQAFetchEvent event) {
        // Ignores responses to requests made by other screens or earlier requests.
        if (event.doesNotMatch(eventId)) return;

        Log.d(TAG, "Questions listed");

        if (event.isError()) {
            Log.e(TAG, "Error loading questions: " + event.getErrorData());
            if (isFirstLoad()) {
                onServiceError(false);
            }
        } else {
            List<Question> questions = event.getData().getQuestions().getQuestionList();
            finishLoadingData(questions);
            // Stops paging when the server returns no list or everything reported has been loaded.
            if (questions == null || getData().size() == event.getData().getTotalNumberOfQuestions()) {
                setAllDataLoaded(true);
                mFooterTv.setVisibility(View.VISIBLE);
                footerProgressBar.setVisibility(View.GONE);
                footerText = StringFormatUtil.getChoiceString(R.string.shop_product_qa_questions_review_page_end, event.getData().getTotalNumberOfQuestions());
                mFooterTv.setText(footerText);
            }

            updateSortButtonVisibility();
        }
    }

    public void updateSortButtonVisibility() {
        // Sorting is offered only when there are at least two items and some sort options.
        if (getData() != null && getData().size() > 1 && !sorts.isEmpty()) {
            qaSort.setVisibility(View.VISIBLE);
        } else {
            qaSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateActionBarForMe() {
        ActionBarManager actionBarManager = LowesApplication.getInstance().actionBarManager;
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setTitle(title);
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.TITLE);
        actionBarManager.refresh();
    }

    @Override
    public Product getCurrentProduct() {
        return product;
    }

    /**
     * Class used to hold the views.  Optimization technique to prevent us from having to do lookups for the
     * views every time the screen scrolls.
     *
     */
    static class QuestionHolder {

          TextView questionTitle;
          TextView viewNumberOfAnswers;

          public QuestionHolder(View viewItem) {
              ButterKnife.inject(this, viewItem);
          }

      }
}
