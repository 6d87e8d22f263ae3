/*
 * Fills one row view for a Mappable in the store map lists. The constructor binds the row's views
 * through ButterKnife. Each setMappable call first hides every optional view, then picks a layout
 * by type. A disclaimer gets bold-prefixed text, a product or folder item gets a thumbnail, price
 * and aisle/bay text, and anything else gets a title only. Whether the pin and aisle text appear
 * depends on showMapPin, a location flag given by the caller or by isPinnable, and BCPManager
 * rules for the current store. Because every call starts by hiding views, one holder can be filled
 * again for another item.
 */
package com.zenmetix.android.controller.storemap;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.sdk.model.FolderItem;
import com.zenmetix.android.sdk.model.Mappable;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.Pricing;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.universal.Location;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledTextView;

import java.math.BigDecimal;

class MappableHolder {

    private final static String TAG = MappableHolder.class.getSimpleName();

    /**
     * Fixed per holder; when false, no code here ever makes the pin visible.
     */
    boolean showMapPin;
    /**
     * May be null, in which case no click listeners are attached to the thumbnail or title.
     */
    MappableClick mappableClickHandler;

    /**
     * Views bound by ButterKnife.inject in the constructor; the row layout must contain every one,
     * or inject throws.
     */
    StyledTextView disclaimer;
    StyledTextView metaProductTitle;
    NetworkImageView thumb;
    ProgressBar progress;
    FrameLayout thumbContainer;
    StyledTextView productTitle;
    StyledTextView price;
    ImageView questionMark; // Display for MapPrice - not really a question, but a disclaimer.
    StyledTextView aisleBay;
    RelativeLayout productContainer;
    ImageView mapPin;

    /**
     * Stored by each setMappable call and read later by initForProduct.
     */
    private boolean showLocationInfo; // Will override the default based on pinnability

    MappableHolder(View v, boolean showMapPin, MappableClick mappableClickHandler) {
        this.showMapPin = showMapPin;
        this.mappableClickHandler = mappableClickHandler;

        // Must happen before any setMappable call, since every path there touches these view
        // fields.
        ButterKnife.inject(this, v);
    }

    /**
     * @param mappable the item to show
     * @param showLocationInfo whether aisle and bay information is shown
     */
    public void setMappableShowingLocation(Mappable mappable, boolean showLocationInfo) {
        // Same as setMappable, but the caller decides whether location information is shown.
        setMappable(mappable, false, showLocationInfo);
    }

    /**
     * @param mappable the item to show
     * @param isHighlighted whether the active map pin is used
     */
    public void setMappable(Mappable mappable, boolean isHighlighted) {
        // Location info is shown only for items that InteractiveStoreMapActivity.isPinnable
        // accepts.
        setMappable(mappable, isHighlighted, InteractiveStoreMapActivity.isPinnable(mappable));
    }

    /**
     * Takes a stylized visual representation of various types of item information and uses it to fill out the appropriate views.
     *
     * @param mappable_ the item to show
     * @param isHighlighted whether the active map pin is used
     * @param showLocationInfo whether aisle and bay information is shown
     */
    public void setMappable(Mappable mappable_, boolean isHighlighted, boolean showLocationInfo) {

        //Hide all views and decide which layout to use for this mappable.
        thumbContainer.setVisibility(View.GONE);
        productContainer.setVisibility(View.GONE);
        metaProductTitle.setVisibility(View.GONE);
        disclaimer.setVisibility(View.GONE);
        mapPin.setVisibility(View.GONE);
        questionMark.setVisibility(View.GONE);

        // Stored before dispatching by type, because initForProduct reads this field rather than a
        // parameter.
        this.showLocationInfo = showLocationInfo;

        // The pin image is chosen even if the pin ends up hidden; visibility is decided later by
        // the type-specific code.
        if (showMapPin) {
            // Highlighted items get the active pin.
            mapPin.setImageResource(isHighlighted ? R.drawable.ic_map_pin_active_double
                    : R.drawable.ic_map_pin_inactive_double);
        }

        // DisclaimerItem is checked first; Product and FolderItem share the product layout, and
        // every other type gets the title-only layout.
        if (mappable_ instanceof DisclaimerItem) {
            initForDisclaimer();
        } else if (mappable_ instanceof Product || mappable_ instanceof FolderItem) {
            initForProduct(mappable_);
        } else {
            setTextOnly(mappable_);
        }
    }


    /**
     * Needs a current store from StoreManager, because its name is formatted into the message.
     */
    public void initForDisclaimer() {

        Context context = thumbContainer.getContext();

        disclaimer.setVisibility(View.VISIBLE);

        String warning = context.getString(R.string.disclaimer_warning);
        String message = String.format(context.getString(R.string.disclaimer_message), StoreManager.getInstance().getCurrentStore().getStoreName());
        String content = warning + " " + message;
        SpannableString disclaimerContent = new SpannableString(content);

        StyleSpan boldSpan = new StyleSpan((Typeface.BOLD));
        // Bold covers only the warning prefix: a 7-character warning bolds characters 0 to 6, and
        // the message stays plain.
        disclaimerContent.setSpan(boldSpan, 0, warning.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        disclaimer.setText(disclaimerContent);

        // If the text takes more than two lines, cut it near the end of the second line and add an ellipsis.
        if (disclaimer.getLineCount() > 2) {
            // Takes the character index where the second line ends, since line index 1 is the
            // second line, and subtracts 3 to leave room for the ellipsis. For example, if the
            // second line ends at 90, 87 characters are kept plus one ellipsis. getLineCount and
            // getLayout reflect a layout only once the view has been measured.
            int newLength = disclaimer.getLayout().getLineVisibleEnd(1) - 3;
            content = content.substring(0, newLength) + "\u2026";
            disclaimerContent = new SpannableString(content);
            // The shortened text needs a new SpannableString, so the bold span is set again.
            disclaimerContent.setSpan(boldSpan, 0, warning.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            disclaimer.setText(disclaimerContent);
        }
    }

    private void initForProduct(Mappable mappable) {
        // This will be a product:
        thumbContainer.setVisibility(View.VISIBLE);
        productContainer.setVisibility(View.VISIBLE);

        // Zero defaults mean a row without pricing data shows no price at all.
        boolean showAstrisk = false;
        BigDecimal pricing = BigDecimal.ZERO;
        BigDecimal mapPricing = BigDecimal.ZERO;
        String imageUrl = null;

        if (mappable instanceof Product) {
            Product product = (Product) mappable;

            Pricing pricingObject = product.getPricing();
            showAstrisk = pricingObject.getShowMapPricing();
            // pricing receives the MAP price and mapPricing the lowest price; the display code
            // below uses them in exactly that way.
            pricing = pricingObject.getMapPrice();
            mapPricing = pricingObject.getLowestPrice();

            imageUrl = product.getImageURLs().getSmallThumbnail();
        } else if (mappable instanceof FolderItem) {
            FolderItem item = (FolderItem) mappable;
            FolderItem.ProductInformation productInformation = item.getProductInformation();

            imageUrl = item.getImageUrl();

            if (productInformation != null) {
                try {
                    // Prices arrive as strings. If either fails to parse, the catch zeroes
                    // mapPricing, which hides the price, and showAstrisk stays false because its
                    // assignment is never reached.
                    pricing = new BigDecimal(productInformation.getMapPrice());
                    mapPricing = new BigDecimal(productInformation.getPrice());
                    // Only the exact string "true" turns on the MAP display; any other value,
                    // including "TRUE", leaves it off.
                    showAstrisk = "true".equals(productInformation.getShowMapPrice());
                } catch (NumberFormatException nfe) {
                    Log.w(TAG, nfe, "Exception caught trying to parse price or mapPrice, defaulting to zero");
                    mapPricing = BigDecimal.ZERO;
                }
            }
        } else {
            Log.e(TAG, "Invalid mappable type");
        }

        productTitle.setText(mappable.getFullDescription()); // Show full description instead of ShortDescription.
        // mapPricing decides whether any price is shown; compareTo is used so that a value such as
        // 0.00 also counts as zero.
        if (mapPricing.compareTo(BigDecimal.ZERO) == 0) {
            // Price not displayed if 0
            price.setText("");
        } else {
            // With the MAP flag, the MAP price is drawn struck through and the disclaimer icon
            // opens a dialog. Otherwise the lowest price is shown with the strike flag cleared,
            // since the paint flags may still carry a strike from an earlier item.
            if (showAstrisk) {
                price.setText(StringFormatUtil.formatPrice(pricing));
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                questionMark.setVisibility(View.VISIBLE);
                questionMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DialogOk dialog = new DialogOk(view.getContext(), R.string.dialog_map_price_title, R.string.dialog_map_price_message, null);
                        dialog.show();
                    }
                });
            } else {
                price.setText(StringFormatUtil.formatPrice(mapPricing));
                price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Location text needs both the store to allow product locations and the flag from
        // setMappable.
        if (BCPManager.getInstance().canDisplayProductLocations(StoreManager.getInstance().getCurrentStore()) && showLocationInfo) {
            if (showMapPin) {
                mapPin.setVisibility(View.VISIBLE);
            }

            Location location = mappable.getLocation();
            String aisleBayText = "";

            String aisle = location.getAisle();
            // An aisle of null or "N/A" yields empty text, and a bay is appended only after an
            // aisle. For example, aisle 12 with bay 5 gives "|  Aisle 12, Bay 5", while aisle
            // "N/A" gives empty text even if a bay exists.
            if (BCPManager.getInstance().canDisplayProductAisleNumber(null) && !(aisle == null || aisle.equals("N/A"))) {
                aisleBayText = "|  Aisle " + aisle;

                String bay = location.getBay();
                if (BCPManager.getInstance().canDisplayProductBayNumber(null) && !(bay == null || bay.equals("N/A"))) {
                    aisleBayText = aisleBayText + ", Bay " + bay;
                }
            }

            aisleBay.setText(aisleBayText);

        } else {
            if (showMapPin) {
                // INVISIBLE keeps the pin's space in the row, whereas the reset at the top of
                // setMappable uses GONE.
                mapPin.setVisibility(View.INVISIBLE);
            }
            aisleBay.setText("");
        }
        // Loads the thumbnail through the shared loader from NetworkManager; this is reached with
        // whatever URL was found, including null.
        thumb.setImageUrl(imageUrl, NetworkManager.getImageLoader());

        if (mappableClickHandler != null) {
            final Mappable mappable_ = mappable;
            // The listener captures the item shown now, so a tap reports this item to the handler.
            View.OnClickListener clickListener = new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mappableClickHandler.onClick(mappable_);
                }
            };

            thumb.setOnClickListener(clickListener);
            productTitle.setOnClickListener(clickListener);
        }
    }

    /**
     * The layout for any type other than disclaimer, product or folder item: the full description
     * is shown as a single title.
     */
    private void setTextOnly(Mappable mappable) {
        metaProductTitle.setVisibility(View.VISIBLE);
        metaProductTitle.setText(mappable.getFullDescription());

        // Map pins are only shown for services and meta products.
        if (showMapPin && (mappable instanceof InteractiveStoreMapActivity.ServiceItem || mappable instanceof MetaProduct)
                && BCPManager.getInstance().canDisplayProductLocations(StoreManager.getInstance().getCurrentStore())) {
            // Applies the same store check as initForProduct, but ignores showLocationInfo.
            mapPin.setVisibility(View.VISIBLE);
        } else {
            mapPin.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for taps on a product row's thumbnail or title; it receives the item that row
     * showed when the listener was attached.
     */
    public static interface MappableClick {
        public void onClick(Mappable mappable);
    }
}
