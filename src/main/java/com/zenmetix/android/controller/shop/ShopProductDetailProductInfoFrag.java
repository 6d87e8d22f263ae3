package com.zenmetix.android.controller.shop;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.products.ProductQAFetchEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.ProductFeedbackItems;
import com.zenmetix.android.sdk.model.product.ProductInfo;
import com.zenmetix.android.sdk.model.product.ProductPDFGuide;
import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.StyledTextViewMore;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the product information section of a product detail screen: the item and model line, a
 * bullet list that toggles between a fixed line limit and full length, guide rows that download a
 * PDF or open specifications, a link to specifications, and a questions-and-answers section that
 * only appears after a matching fetch event reports at least one question. The arguments must hold
 * a product and a breadcrumb list, as set by newInstance.
 */
public class ShopProductDetailProductInfoFrag extends BaseFragment {

    static final String TAG = ShopProductDetailProductInfoFrag.class.getSimpleName();
    private static final String BUNDLE_KEY_BREADCRUMBS = "breadcrumbs";
    private static final String BUNDLE_KEY_PRODUCT = "product";
    private static final String SAVE_TO_DIRECTORY = "/Lowes";
    private static final int MAX_LINES = 5;
    private static final String PDF = ".pdf";
    private static final String PDF_MIME_TYPE = "application/pdf";

    /**
     * Set by startDownload and read by the receiver to rebuild the saved file's path. Only the
     * most recent name is kept, so each new download replaces it.
     */
    String downloadedFileName;

    /** Used to download files. */
    DownloadManager downloadManager = null;
    /** Used to receive download completed intent. */
    private FileDownloadComplete fileDownloadComplete;
    /** Id of the download that was last enqueued. */
    long idDownLoad = -1;

    private List<Breadcrumb> breadcrumbs;
    private Product currentProduct;
    private LayoutInflater mLayoutInflater;
    private ProductInfo productInfo;
    private ProductFeedbackItems productFeedbackItems;
    private Event.EventId eventId;

    @InjectView(R.id.product_info_row_layout) RelativeLayout productInformationHeading;
    @InjectView(R.id.product_info_up_carrot_imageview) ImageView upCarrotImageView;
    @InjectView(R.id.product_info_down_carrot_imageview) ImageView downCarrotImageView;
    @InjectView(R.id.product_info_energy_guide_row_layout) RelativeLayout energyGuideRow;
    @InjectView(R.id.product_info_lighting_facts_guide_row_layout) RelativeLayout lightingFactsRow;
    @InjectView(R.id.product_info_water_usage_guide_row_layout) RelativeLayout waterUsageRow;
    @InjectView(R.id.product_info_water_usage_text_container) LinearLayout waterUsageTextContainer;
    @InjectView(R.id.product_ener_guide_divider) View energyGuideDivider;
    @InjectView(R.id.product_info_circle_e_row_layout) RelativeLayout circleERow;
    @InjectView(R.id.product_info_and_specs_container) LinearLayout productInfoAndSpecificationsContainer;
    @InjectView(R.id.product_info_container) LinearLayout productInfomationContainer;
    @InjectView(R.id.product_info_item_model_num_textview) StyledTextView productItemAndModelTextView;
    @InjectView(R.id.product_info_bullet_point_textview) StyledTextViewMore productBulletsTextView;
    @InjectView(R.id.product_info_specs_divider) View specificationsDivider;
    @InjectView(R.id.product_info_specs_row_layout) RelativeLayout specificationsRowLayout;
    @InjectView(R.id.product_info_question_and_answers_container)
    LinearLayout productQuestionAndAnswersContainer;

    /** {@inheritDoc} */
    @Override
    public BackStack getBackStack() {
        return null;
    }

    /**
     * Default Constructor
     */
    public ShopProductDetailProductInfoFrag() {

    }

    /**
     * Create an instance of this Fragment.
     * 
     * @param product The current product being shown.
     * @param breadcrumbs The list of breadcrumbs for the current product.
     * @return an instance of this Fragment.
     */
    public static ShopProductDetailProductInfoFrag newInstance(final Product product,
            final List<Breadcrumb> breadcrumbs) {
        ShopProductDetailProductInfoFrag fragment = new ShopProductDetailProductInfoFrag();
        Bundle bundle = fragment.getArgumentsBundle();
        bundle.putParcelable(BUNDLE_KEY_PRODUCT, product);
        // putParcelableArrayList requires an ArrayList, so the list is copied. A null breadcrumbs
        // argument throws NullPointerException here.
        bundle.putParcelableArrayList(BUNDLE_KEY_BREADCRUMBS, new ArrayList<Breadcrumb>(breadcrumbs));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");

        this.currentProduct = getArguments().getParcelable(BUNDLE_KEY_PRODUCT);
        this.breadcrumbs = getArguments().getParcelableArrayList(BUNDLE_KEY_BREADCRUMBS);
        // A product missing from the arguments fails here with NullPointerException. productInfo
        // is cached once and used by every later setup and download step.
        this.productInfo = currentProduct.getProductInformation();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        // With a null parent, layout parameters on the layout's root are not resolved against the
        // container. The fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.frag_shop_productdetail_productinformation, null);
        // save off the layout inflater because we need it later.
        this.mLayoutInflater = inflater;

        // Setup all the bindings.
        ButterKnife.inject(this, v);

        // Setup all the views
        setUpViews();

        return v;
    }

    /**
     * Set the eventId after registering it for event fetch.
     * 
     * @param eventId eventId to set.
     */
    public void setEventId(Event.EventId eventId) {
        // This must be called before the matching ProductQAFetchEvent arrives, since events are
        // matched against this id.
        this.eventId = eventId;
    }

    @OnClick(R.id.product_info_bullet_point_textview)
    public void productBulletsClicked() {
        // A tag of true means expanded with no line limit. setUpViews seeds the tag with false,
        // and the Boolean unboxing cast needs that seed before the first click, or it throws
        // NullPointerException.
        Log.v(TAG, "productBulletsClicked()");

        // Bullets are in .More mode.
        if ((Boolean) productBulletsTextView.getTag()) {
            productBulletsTextView.setMaxLines(MAX_LINES);
            productBulletsTextView.setTag(false);
        }
        // OR in .Less mode
        else {
            productBulletsTextView.setMaxLines(Integer.MAX_VALUE);
            productBulletsTextView.setTag(true);
        }
    }

    @OnClick(R.id.product_info_specs_row_layout)
    public void openSpecifications() {
        Log.v(TAG, "openSpecifications()");
        AnalyticsManager.getShopInstance().trackProductSpecificationsClick(currentProduct);

        // Activate specifications frag
        activateNewFragment(ShopProductSpecificationFrag.newInstance(currentProduct));
    }

    /**
     * Display the Product Question and Answers container data once the fetch is a success.
     * 
     * @param event Contains the {@link ProductFeedbackItems} fetched from server.
     */
    @Subscribe
    public void showProductQuestionAndAnswersContainer(ProductQAFetchEvent event) {
        // If not the event we were looking for.
        if (event.doesNotMatch(eventId)) {
            // Every ProductQAFetchEvent on the bus reaches this subscriber. Events for other
            // fetches are dropped so that one product's questions never toggle another product's
            // section.
            return;
        }

        Log.v(TAG, "showProductQuestionAndAnswersContainer()");

        // If Error
        if (event.isError()) {
            // On error the container's visibility is left exactly as it was.
            Log.e(TAG, "Error loading questions: " + event.getErrorData());
        }
        // If Success.
        else {
            // When the questions-and-answers list is disabled, the container keeps its current
            // visibility and productFeedbackItems is not updated.
            if (BCPManager.getInstance().viewQAListIsEnabled()) {
                productFeedbackItems = event.getData();

                Log.v(TAG, "showProductQuestionAndAnswersContainer() productFeedbackItems = " +
                        String.valueOf(productFeedbackItems));

                // Always hide the QA Section
                productQuestionAndAnswersContainer.setVisibility(View.GONE);

                // Now if the response is valid and it contains at least one question
                if ((productFeedbackItems != null) && (productFeedbackItems.getTotalNumberOfQuestions() > 0)) {
                    // Show the QA Section
                    productQuestionAndAnswersContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens Questions and answers screen by replacing the main fragment
     * with all the Q n A
     */
    @OnClick(R.id.product_info_questions_answers_button)
    public void openQuestionsAndAnswers() {
        Log.v(TAG, "openQuestionsAndAnswers()");
        activateNewFragment(ShopProductQAQuestionsListFrag.newInstance(currentProduct,
                breadcrumbs));
    }

    /**
     * Shows and Hides the product information section.
     */
    @OnClick(R.id.product_info_row_layout)
    public void showAndHideProductInfo() {
        Log.v(TAG, "showAndHideProductInfo()");

        // Collapse
        if ((upCarrotImageView.getVisibility() == View.VISIBLE)
                && (downCarrotImageView.getVisibility() != View.VISIBLE)) {
            // The state is read from which arrow is visible. If both arrows are visible, or
            // neither is, a click changes nothing.
            upCarrotImageView.setVisibility(View.INVISIBLE);
            downCarrotImageView.setVisibility(View.VISIBLE);
            productInfoAndSpecificationsContainer.setVisibility(View.GONE);
        }
        // Expand
        else if ((upCarrotImageView.getVisibility() != View.VISIBLE)
                && (downCarrotImageView.getVisibility() == View.VISIBLE)) {
            upCarrotImageView.setVisibility(View.VISIBLE);
            downCarrotImageView.setVisibility(View.INVISIBLE);
            productInfoAndSpecificationsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This launches the energy guides external view. EnergyGuide.
     */
    @OnClick(R.id.product_info_energy_guide_row_layout)
    public void clickedEnergyGuide() {
        // getEnergyGuide() must return a guide with a mime type, because startDownload
        // dereferences both.
        Log.v(TAG, "clickedEnergyGuide()");

        // Start of the download. Results are then handled in FileDownloadComplete.
        startDownload(this.productInfo.getEnergyGuide());

        AnalyticsManager.getShopInstance().trackEnergyGuideClick(this.currentProduct);
    }

    /**
     * This launches the LightingFacts guide external view. LightingFacts.
     */
    @OnClick(R.id.product_info_lighting_facts_guide_row_layout)
    public void clickedLightingFactsGuide() {
        Log.v(TAG, "clickedLightingFactsGuide()");

        // Start of the download. Results are then handled in FileDownloadComplete.
        startDownload(this.productInfo.getLightingFactsGuide());

        AnalyticsManager.getShopInstance().trackLightingFactsClick(this.currentProduct);
    }

    /**
     * This launches the Water Product Specifications view.
     */
    @OnClick(R.id.product_info_water_usage_guide_row_layout)
    public void clickedWaterGuide() {
        Log.v(TAG, "clickedWaterGuide()");

        // The water row opens the specifications screen instead of downloading a guide, and it is
        // tracked as a separate click type.
        AnalyticsManager.getShopInstance().trackProductSpecificationsFromFTCClick(this.currentProduct);

        // Show specifications screen.
        activateNewFragment(ShopProductSpecificationFrag.newInstance(currentProduct));
    }

    /**
     * Starts the download manager for the energy guide. This launches the process to get
     * a pdf rendered.
     * 
     * @param guide Energy Guide to be downloaded.
     */
    private void startDownload(ProductPDFGuide guide) {
        // Only.pdf's are handled.
        if (guide.getMimeType().equalsIgnoreCase(PDF_MIME_TYPE)) {

            // Create file name. type_productBrandName_productDescription.pdf
            downloadedFileName = guide.getType() + "_" + productInfo.getProductBrandName() +
                    "_" + productInfo.getProductDescription() + PDF;
            // For example, type "Energy Guide", brand "Acme" and description "Wall Oven" give
            // "energy_guide_acme_wall_oven.pdf". Spaces and "/" are replaced, so the name stays one
            // file in the folder. Every other character passes through unchanged, and the case is
            // lowered with the default locale.
            downloadedFileName = downloadedFileName.replaceAll("[ /]", "_").toLowerCase();

            // Get an instance of the DownloadManager.
            downloadManager = (DownloadManager) getActivity()
                    .getSystemService(Context.DOWNLOAD_SERVICE);

            // Set up the download's parameters.
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(guide.getUrl()));
            // This text is what the download notification shows while the file transfers.
            request.setDescription(
                    getActivity().getResources().getString(R.string.shop_lowe_pdf_downloading_lowercase));

            // setDestinationInExternalPublicDir throws IllegalStateException when the external
            // storage directory cannot be found or created. Nothing is then enqueued, and
            // idDownLoad keeps its previous value.
            try {
                // Set it to go to the public external storage directory.
                request.setDestinationInExternalPublicDir(SAVE_TO_DIRECTORY,
                        downloadedFileName);

                // Start the download
                idDownLoad = downloadManager.enqueue(request);

            } catch (IllegalStateException e) {
                Log.w(TAG + ".startDownload", e);
                DialogOk dialogOk = new DialogOk(getActivity(),
                        getActivity().getResources().getString(
                                R.string.shop_lowes_com_download_failed_title),
                        getActivity().getResources().getString(R.string.shop_lowes_com_localy_saved), null);
                dialogOk.show();
            }
        } else {
            // Inform the user we can't currently handle the mime type.
            Log.w(TAG + ".startDownload", "Energy Guide is not a guide mime type is incorrect, Mime Type: " +
                    guide.getMimeType());
            // Non-PDF guides are never downloaded. The mime comparison ignores case, and
            // getMimeType() must not return null, or the check above throws.
            DialogOk dialogOk = new DialogOk(getActivity(),
                    getActivity().getResources().getString(R.string.shop_lowes_com_download_failed_title),
                    getActivity().getResources().getString(R.string.shop_lowes_com_pdf_only_msg), null);
            dialogOk.show();
        }
    }

    /**
     * Setup Defaults like BackgroundColour, text, visibility etc here.
     */
    private void setUpViews() {

        setUpGuides();

        // Set Item and Model Info..
        productItemAndModelTextView.setText(getActivity().getResources()
                .getString(R.string.product_info_product_number_and_model, productInfo
                        .getProductItemNumber(), productInfo.getProductModelId()));

        // Populate the bullets down
        StringBuilder builder = new StringBuilder();
        // Entries of zero or one character are skipped. The period is tied to the last list
        // position, not to the last bullet appended. For example, ["Steel", "Quiet"] gives "Steel;
        // Quiet.".
        List<String> productBullets = productInfo.getProductBullets().getValue();
        for (int i = 0; i < productBullets.size(); i++) {
            String str = productBullets.get(i);
            if (str.length() > 1) {
                // Html.fromHtml turns markup into styled text. Appending it to a StringBuilder
                // keeps only the characters and drops the styling.
                builder.append(Html.fromHtml(str));
                // Determine what the end of the string will look like.
                if (productBullets.size() == i + 1) {
                    builder.append(".");
                } else {
                    builder.append("; ");
                }
            }
        }
        // If there is disclaimer text append it to the bullets section
        if (!productInfo.getDisclaimer().isEmpty()) {
            // The disclaimer follows after a blank line. getDisclaimer() must not return null, or
            // this check throws.
            builder.append("\n\n" + productInfo.getDisclaimer());
        }
        // Set the text.
        productBulletsTextView.setText(builder);
        // Set the more tag indicator.
        productBulletsTextView.setTag(false);

        // Set Specification visibility
        if (currentProduct.getProductInformation().getProductSpecifications().getValue().isEmpty()) {
            specificationsDivider.setVisibility(View.GONE);
            specificationsRowLayout.setVisibility(View.GONE);
        } else {
            specificationsDivider.setVisibility(View.VISIBLE);
            specificationsRowLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turns on and off the guides. Based on productInfo.
     */
    private void setUpGuides() {
        // Every row is hidden first so that only the product's flags turn rows back on. The
        // divider shows when the energy, lighting or water row shows, but not for circle E alone.
        Log.v(TAG, "setUpGuides()");
        // Hide them all.
        energyGuideRow.setVisibility(View.GONE);
        circleERow.setVisibility(View.GONE);
        lightingFactsRow.setVisibility(View.GONE);
        waterUsageRow.setVisibility(View.GONE);
        energyGuideDivider.setVisibility(View.GONE);

        // Turn specific ones on.
        if (productInfo.displayEnergyGuideIcon()) {
            energyGuideRow.setVisibility(View.VISIBLE);
            energyGuideDivider.setVisibility(View.VISIBLE);
        }
        if (productInfo.displayCircleEIcon()) {
            circleERow.setVisibility(View.VISIBLE);
        }
        if (productInfo.displayLightingFactsIcon()) {
            lightingFactsRow.setVisibility(View.VISIBLE);
            energyGuideDivider.setVisibility(View.VISIBLE);
        }
        if (!productInfo.displayEnergyGuideIcon() && !productInfo.displayCircleEIcon()) {
            productInfo.displayLightingFactsIcon();
        }
        if (productInfo.displayWaterUsageIcon()) {
            // Setup text and view before making it visible.
            setWaterUsageText();
            // The water text is built before the row becomes visible, so the row never shows
            // empty.
            waterUsageRow.setVisibility(View.VISIBLE);
            energyGuideDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dynamically add title / desc pairs of text blocks.
     */
    private void setWaterUsageText() {
        // Builds rows from fixed spec keys in a fixed order. Keys must match exactly, including
        // case and the parenthesised suffixes. The container is cleared first so that a repeated
        // call does not duplicate rows.
        Log.d(TAG + ".setWaterUsageText", "START>>");

        // Clear container
        waterUsageTextContainer.removeAllViews();

        // Grab the Key Value pairs we already have.
        Map<String, String> specMap = productInfo.getProductSpecifications().getProductSpecsMap();
        // getProductSpecsMap() must not return null, because toString() is called on it here.
        Log.d(TAG + ".setWaterUsageText", "specMap: " + StringUtils.trimToEmpty(specMap.toString()));

        // Max Flow Rate
        if (specMap.containsKey("Max Flow Rate")) {
            Log.d(TAG + ".setWaterUsageText", "specMap Key: Max Flow Rate");
            // Inflate a new textView for the data.
            View flowRateRowView = mLayoutInflater.inflate(R.layout.view_product_water_guide_row,
                    null);
            StyledTextView desc = (StyledTextView) flowRateRowView
                    .findViewById(R.id.product_info_water_text_description);
            desc.setText(getActivity().getResources().getString(
                    R.string.product_info_water_descr_value_formatted,
                    "Max Flow Rate",
                    StringUtils.trimToEmpty(specMap.get("Max Flow Rate"))));
            // Add view.
            waterUsageTextContainer.addView(flowRateRowView);
        }

        // Max Flow Rate (Showerhead)
        if (specMap.containsKey("Max Flow Rate (Showerhead)")) {
            Log.d(TAG + ".setWaterUsageText", "specMap Key: Max Flow Rate (Showerhead)");
            // Inflate a new textView for the data.
            View flowRateRowView = mLayoutInflater.inflate(R.layout.view_product_water_guide_row,
                    null);
            StyledTextView desc = (StyledTextView) flowRateRowView
                    .findViewById(R.id.product_info_water_text_description);
            // The showerhead value is shown under the same "Max Flow Rate" label as the plain key,
            // so a product with both keys shows two rows with that label.
            desc.setText(getActivity().getResources().getString(
                    R.string.product_info_water_descr_value_formatted,
                    "Max Flow Rate",
                    StringUtils.trimToEmpty(specMap.get("Max Flow Rate (Showerhead)"))));
            // Add view.
            waterUsageTextContainer.addView(flowRateRowView);
        }

        // Max Flush Rate
        if (specMap.containsKey("Max Flush Rate")) {
            Log.d(TAG + ".setWaterUsageText", "specMap Key: Max Flush Rate");
            Log.d(TAG + ".setWaterUsageText", "Max Flush Rate: " +
                    StringUtils.trimToEmpty(specMap.get("Max Flush Rate")));
            // Inflate a new textView for the data.
            View flushRateRowView = mLayoutInflater.inflate(R.layout.view_product_water_guide_row,
                    null);
            StyledTextView desc = (StyledTextView) flushRateRowView
                    .findViewById(R.id.product_info_water_text_description);
            desc.setText(getActivity().getResources().getString(
                    R.string.product_info_water_descr_value_formatted,
                    "Max Flush Rate",
                    StringUtils.trimToEmpty(specMap.get("Max Flush Rate"))));
            // Add view.
            waterUsageTextContainer.addView(flushRateRowView);
        }

        // Average Flow Rate (GPM and LPM)
        String gpmStr = StringUtils.trimToEmpty(specMap.get("Average Flow Rate (GPM)"));
        String lpmStr = StringUtils.trimToEmpty(specMap.get("Average Flow Rate (LPM)"));
        // Both averages must be non-blank after trimming. If only GPM or only LPM is present, no
        // row is added.
        if (gpmStr.length() > 0 && lpmStr.length() > 0) {
            Log.d(TAG + ".setWaterUsageText", "specMap Key: Average Flow Rate");
            // Inflate a new textView for the data.
            View avgFlowRateRowView = mLayoutInflater.inflate(R.layout.view_product_water_guide_row,
                    null);
            StyledTextView desc = (StyledTextView) avgFlowRateRowView
                    .findViewById(R.id.product_info_water_text_description);
            desc.setText(getActivity().getResources().getString(
                    R.string.product_info_water_descr_avg_value_formatted, gpmStr, lpmStr));
            // Add view.
            waterUsageTextContainer.addView(avgFlowRateRowView);
        }
    }

    /**
     * Used to return from the DownloadManager when the PDF download is complete.
     */
    class FileDownloadComplete extends BroadcastReceiver {

        /**
         * The receiver reads idDownLoad, downloadManager and downloadedFileName from this
         * fragment. All three are set by startDownload.
         */
        final ShopProductDetailProductInfoFrag frag;

        /**
         * Constructor.
         * 
         * @param frag Instance of ShopProductDetailProductInfoFrag to use with this BroadcastReceiver.
         */
        FileDownloadComplete(ShopProductDetailProductInfoFrag frag) {
            super();
            this.frag = frag;
        }

        /**
         * Called when the download is completed and the BroadcastReceiver is used to pass
         * the results back to this fragment.
         * 
         * @param context Used to launch intent.
         * @param intent Contains the results of the download.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // This receiver hears every download completion, not only ours. It looks up the last
            // enqueued id and does not use the id carried in the intent. Before startDownload has
            // set downloadManager nothing is ours and nothing is done; while idDownLoad is still
            // -1 no row matches, so only the "Not our file" line is logged.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(intent.getAction())
                    && frag.downloadManager != null) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(frag.idDownLoad);
                // The DownloadManager query returns a Cursor with at most one row, because it
                // filters by a single id.
                Cursor cursor = frag.downloadManager.query(query);

                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    Log.d(TAG, String.format("Id: %s; STATUS: %s; REASON: %s", idDownLoad, cursor
                            .getInt(columnIndex), cursor.getString(cursor
                            .getColumnIndex(DownloadManager.COLUMN_REASON))));
                    // The path is rebuilt from the external storage root plus "/Lowes" plus the
                    // stored name, which matches where setDestinationInExternalPublicDir put the
                    // file, for example <root>/Lowes/energy_guide_acme_wall_oven.pdf.
                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                        // Go view the file if possible.
                        File downloadedFile = new File(Environment
                                .getExternalStorageDirectory().getAbsolutePath() +
                                SAVE_TO_DIRECTORY + "/" + downloadedFileName);
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setDataAndType(Uri.fromFile(downloadedFile), PDF_MIME_TYPE);
                        try {
                            // This throws ActivityNotFoundException when no installed app handles
                            // application/pdf. The dialog then shows the saved path instead.
                            startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            // No PDF viewer, tell the user where the file was saved.
                            DialogOk dialogOk = new DialogOk(getActivity(), getActivity()
                                    .getResources().getString(
                                            R.string.shop_lowes_com_download_failed_title),
                                    getActivity().getResources().getString(
                                            R.string.shop_lowes_com_saved_to) +
                                            StringUtils.trimToEmpty(Uri.fromFile(downloadedFile)
                                                    .getPath()), null);
                            dialogOk.show();
                        }
                    } else if (DownloadManager.STATUS_FAILED == cursor.getInt(columnIndex)) {
                        DialogOk dialogOk = new DialogOk(getActivity(),
                                getActivity().getResources().getString(
                                        R.string.shop_lowes_com_download_failed_title),
                                getActivity().getResources().getString(
                                        R.string.shop_lowes_com_download_failed_description), null);
                        dialogOk.show();
                    } else {
                        // Pending, running and paused statuses are only logged. No dialog is shown
                        // for them.
                        Log.i(TAG, "Status:" + cursor.getInt(columnIndex));
                    }
                } else {
                    Log.d(TAG, "Not our file.");
                }
            }
        }
    }

    /**
     * Register the receiver before we begin.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is registered on every start and unregistered in onStop. Downloads that
        // finish while the fragment is stopped are never handled here.
        fileDownloadComplete = new FileDownloadComplete(this);
        getActivity().registerReceiver(
                fileDownloadComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Unregister the receiver.
     */
    @Override
    public void onStop() {
        super.onStop();
        // This must pair with the registration in onStart. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(fileDownloadComplete);
    }

}
