package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.controller.base.BaseListFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.product.Answer;
import com.zenmetix.android.sdk.model.product.Badge;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.Question;
import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.util.ActionDialHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.StyledButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Detail screen for one product question: a header with the question, one row per answer, and a
 * customer care footer. The answers come from the Question passed in, so no request is made for
 * them.
 */
public class ShopProductQAAnswerListFrag extends BaseListFragment<Answer>
        implements CurrentProduct {

    // Statics
    private static final String TAG = ShopProductQAAnswerListFrag.class.getSimpleName();
    // Arguments
    private static final String PRODUCT_ARG = "productArg";
    private static final String PRODUCT_QUESTION_ARG = "productQuestionArg";
    /**
     * The key's spelling is used both to store and to read, so correcting it alone would lose
     * stored categories.
     */
    private static final String CATEORIES_ARG = "categoriesArg";
    // Private
    private static final int DISPLAY_NUMBER_OF_ANSWER_TEXT_LINES = 3;
    /**
     * Only a badge whose type equals this string exactly shows an image on an answer row.
     */
    private static final String BADGE_TYPE_AFFILIATION = "AffiliationBadge";
    /**
     * Starts empty so the action bar title is never null before onCreate sets it.
     */
    private String title = "";

    // Data
    private Question selectedQuestion;
    private Product product;

    /**
     * pCategories must not be null, because it is copied into an ArrayList before being stored as
     * a parcelable list.
     */
    public static ShopProductQAAnswerListFrag newInstance(Question pQuestion, Product pProduct,
            List<Breadcrumb> pCategories) {
        ShopProductQAAnswerListFrag frag = new ShopProductQAAnswerListFrag();
        Bundle b = frag.getArgumentsBundle();
        b.putParcelable(PRODUCT_QUESTION_ARG, pQuestion);
        b.putParcelable(PRODUCT_ARG, pProduct);
        b.putParcelableArrayList(CATEORIES_ARG, new ArrayList<Breadcrumb>(pCategories));
        return frag;
    }

    @Override
    public BackStack getBackStack() {
        return null;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.productQADetail;
    }

    // Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        Bundle args = getArguments();
        // Get associated product
        product = (Product) args.getParcelable(PRODUCT_ARG);
        // Assumes a product was always passed in, as newInstance does; a missing argument throws
        // here.
        title = product.getFullDescription();

        // Get question
        selectedQuestion = args.getParcelable(PRODUCT_QUESTION_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View vwMe = pInflater.inflate(R.layout.shop_product_qa_answer_list_frag, null, false);
        ListView lsvwList = (ListView) vwMe.findViewById(R.id.list);

        // Add header views
        // Inflate the headerView, which has the question summary, details and counts
        View vwHeader = pInflater.inflate(R.layout.shop_product_qa_question_header, null, false);

        TextView txvwQuestionTitle = (TextView) vwHeader.findViewById(R.id.question_title_text);
        TextView txvwQuestionDetails = (TextView) vwHeader.findViewById(R.id.question_details_text);
        TextView txvwThumbUpCount = (TextView) vwHeader.findViewById(R.id.thumb_up_count_text);
        TextView txvwThumbDownCount = (TextView) vwHeader.findViewById(R.id.thumb_down_count_text);

        txvwQuestionTitle.setText(StringUtils.trimToEmpty(selectedQuestion.getSummary()));
        String dateStr = selectedQuestion.getFormattedSubmissionTime("MMMMMM d, yyyy",
                Locale.US);
        // Without a date, the nickname and location are not shown either, because they are only
        // appended after it.
        if (StringUtils.isNotBlank(dateStr)) {
            txvwQuestionDetails.setText(dateStr
                    + buildNameLocationString(selectedQuestion.getUserNickname(), selectedQuestion.getUserLocation()));
        }
        // Thumbs up
        txvwThumbUpCount.setText(String.valueOf(selectedQuestion.getNumberOfPositiveFeedBackItems()));
        // Thumbs down
        txvwThumbDownCount.setText(String.valueOf(selectedQuestion.getNumberOfNegativeFeedBackItems()));

        // setup the list view
        setup(lsvwList, R.layout.shop_product_qa_answer_list_item, true);
        // this adds headerview as 0th view of list
        setHeaderView(vwHeader);

        View vwFooter = pInflater.inflate(R.layout.shop_product_footer_card, null);
        StyledButton phoneNumberView = (StyledButton) vwFooter.findViewById(R.id.lowes_phone_number);
        phoneNumberView.setText(getString(R.string.customer_care_phone_title,
                BCPManager.getInstance().getCustomerCarePhoneNumber()));

        lsvwList.addFooterView(vwFooter);

        // Binding must run after the footer is added, because the click handler for
        // helpNumberClicked is looked up by id inside the inflated layout.
        ButterKnife.inject(this, vwMe);
        updateActionBarForMe();
        return vwMe;
    }

    /**
     * Builds the " - name, place" suffix that follows a date. Both present gives " - Bob, Ohio",
     * location only gives " - Ohio", and neither gives "".
     */
    private String buildNameLocationString(String pUserNickname, String pUserLocation) {
        StringBuilder sb = new StringBuilder("");
        if (StringUtils.isNotBlank(pUserNickname)) {
            sb.append(" - ");
            sb.append(pUserNickname);
        }
        if (StringUtils.isNotBlank(pUserLocation)) {
            // The builder is non-blank only if a nickname was appended, so this chooses ", " after
            // the name or " - " as the first separator.
            if (StringUtils.isNotBlank(sb.toString())) {
                sb.append(", ");
            }
            else {
                sb.append(" - ");
            }
            sb.append(pUserLocation);
        }

        return sb.toString();
    }

    // BaseListFragment methods
    @Override
    public void initializeItemView(Answer pAnswer, View pView) {
        Log.v(TAG, "initializeItemView()");
        // Rows are recycled, so the holder is kept on the view under R.id.holder and its lookups
        // happen once per view.
        AnswerHolder vwHolder = (AnswerHolder) pView.getTag(R.id.holder);
        if (vwHolder == null) {
            vwHolder = new AnswerHolder(pView);
            pView.setTag(R.id.holder, vwHolder);
        }

        // get affiliation badge if any
        String badgeImageUrl = "";
        if ((pAnswer.getBadges() != null) && !pAnswer.getBadges().isEmpty()) {
            for (Badge badge : pAnswer.getBadges()) {
                // The type is compared as badge.getBadgeType().equals(...), so a badge with an
                // image and a null type throws here. The first matching badge wins.
                if ((StringUtils.isNotEmpty(badge.getImageUrl()))
                        && (badge.getBadgeType()).equals(BADGE_TYPE_AFFILIATION)) {
                    badgeImageUrl = StringUtils.trimToEmpty(badge.getImageUrl());
                    break;
                }
            }
        }
        if (!StringUtils.isEmpty(badgeImageUrl)) {
            vwHolder.badgeImageView.setImageUrl(badgeImageUrl
                    , NetworkManager.getImageLoader());
            vwHolder.badgeImageView.setVisibility(View.VISIBLE);
        }
        else {
            // This must be reset on every bind, or a recycled row would keep the previous answer's
            // badge.
            vwHolder.badgeImageView.setVisibility(View.GONE);
        }

        // Display title, details & counts
        String strAnswerText = StringUtils.trimToEmpty(pAnswer.getAnswerText());
        if (StringUtils.isNotBlank(strAnswerText)) {
            vwHolder.answerTitleText.setText(strAnswerText);
            vwHolder.answerTitleText.setMaxLines(DISPLAY_NUMBER_OF_ANSWER_TEXT_LINES);
            // The tag records the expanded state and always starts at false, so a recycled row
            // starts collapsed even if it was expanded before.
            vwHolder.answerTitleText.setTag(false);
            // Toggles between the collapsed and the full answer text
            vwHolder.answerTitleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tag must have been set to a Boolean first; unboxing a null tag would
                    // throw.
                    boolean isExpanded = (Boolean) view.getTag();
                    TextView answerText = (TextView) view;
                    if (isExpanded) {
                        answerText.setMaxLines(DISPLAY_NUMBER_OF_ANSWER_TEXT_LINES);
                        answerText.setTag(false);
                    }
                    else {
                        // Removes the line limit so the full answer is shown.
                        answerText.setMaxLines(Integer.MAX_VALUE);
                        answerText.setTag(true);
                    }
                }
            });
            vwHolder.answerTitleText.setVisibility(View.VISIBLE);
        }
        else {
            vwHolder.answerTitleText.setVisibility(View.GONE);
        }
        String dateStr = pAnswer.getFormattedSubmissionTime("MMMMMM d, yyyy",
                Locale.US);
        if (StringUtils.isNotBlank(dateStr)) {
            vwHolder.answerSubmitterDateTimeAndNameText.setText(dateStr
                    + buildNameLocationString(pAnswer.getUserNickname(), pAnswer.getUserLocation()));
            vwHolder.answerSubmitterDateTimeAndNameText.setVisibility(View.VISIBLE);
        }
        else {
            vwHolder.answerSubmitterDateTimeAndNameText.setVisibility(View.GONE);
        }

        // The text is picked by the count, so plural wording can differ from the singular form.
        vwHolder.answerTotalFoundHelpful.setText(StringFormatUtil.getChoiceString(
                R.string.number_of_answer_that_were_helpful,
                pAnswer.getNumberOfPositiveFeedBackItems()));

        vwHolder.thumbUpCountText.setText(String.valueOf(pAnswer.getNumberOfPositiveFeedBackItems()));
        vwHolder.thumbDownCountText.setText(String.valueOf(pAnswer.getNumberOfNegativeFeedBackItems()));
    }

    @Override
    public void startLoadingData(int pPageNumber, int pPageSize) {
        Log.v(TAG, "startLoadingData");
        // All answers are already in memory, so the page arguments are ignored. Everything is
        // delivered at once and marked as fully loaded, which stops further page requests. If the
        // list is null, no data is delivered and loading is not marked complete.
        List<Answer> lstAnswers = selectedQuestion.getAnswers().getAnswerList();
        if (lstAnswers != null) {
            finishLoadingData(lstAnswers);
            setAllDataLoaded(true);
        }
    }

    /**
     * View holder for one answer row. Its fields are filled by the generated injector and cleared
     * by its reset.
     */
    static class AnswerHolder {
        NetworkImageView badgeImageView;
        TextView answerTitleText;
        TextView answerSubmitterDateTimeAndNameText;
        TextView answerTotalFoundHelpful;
        TextView thumbUpCountText;
        TextView thumbDownCountText;

        public AnswerHolder(View pView) {
            ButterKnife.inject(this, pView);
        }
    }

    /**
     * Wired to the footer phone button by the generated injector.
     */
    public void helpNumberClicked(View v) {
        Log.v(TAG, "helpNumberClicked()");
        AnalyticsManager.getShopInstance().trackCallCustomerCare();
        ActionDialHelper.dialCustomerCarePhoneNumber(TAG, this);
    }

    @Override
    public void updateActionBarForMe() {
        ActionBarManager actionBarManager = LowesApplication.getInstance().actionBarManager;
        // Clears the action bar before setting this screen's title, so no items from the previous
        // screen are left.
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setTitle(title);
        actionBarManager.setMiddleView(MiddleView.TITLE);
        actionBarManager.refresh();

    }

    @Override
    public Product getCurrentProduct() {
        return product;
    }
}
