package com.zenmetix.android.controller.shop;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.sdk.model.product.PriceInfo;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.FormatHelper;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.LocationButton;
import com.zenmetix.android.view.StyledTextView;

import java.math.BigDecimal;

/**
 * Binds a product to one list row. Views are reused across rows, so every optional view is reset
 * before being shown again; subclasses decide what the question-mark and location taps do.
 */
public abstract class ProductHolder {
    private static final String TAG = ProductHolder.class.getSimpleName();
    public Product product;

    NetworkImageView productImageView;

    StyledTextView productNameTv;

    StyledTextView clearanceTV;

    StyledTextView newLowerPriceTv;

    RatingBar productRatingBar;

    StyledTextView productReviewsTv;

    StyledTextView productNotRatedTv;

    StyledTextView productPriceTv;

    ImageView questionMarkIcon;

    StyledTextView viewPriceInCartTv;

    StyledTextView wasPriceTv;

    StyledTextView thruDateTv;

    LocationButton productLocationContainer;

    /**
     * Fills every view field from the given row view; a missing required view throws, so the
     * layout must hold them all.
     */
    public ProductHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void setProduct(Product product) {
        Log.v(TAG, "setProduct");
        this.product = product;

        // Hide every optional badge and label first, because a recycled row may still show them
        // from the previous product.
        clearanceTV.setVisibility(View.GONE);
        newLowerPriceTv.setVisibility(View.GONE);
        wasPriceTv.setVisibility(View.GONE);
        thruDateTv.setVisibility(View.GONE);

        questionMarkIcon.setVisibility(View.GONE);
        viewPriceInCartTv.setVisibility(View.GONE);

        productRatingBar.setVisibility(View.GONE);
        productReviewsTv.setVisibility(View.GONE);
        productNotRatedTv.setVisibility(View.GONE);

        productNameTv.setText(product.getProductInformation().getProductBrandName() + " " +
                product.getProductInformation().getProductDescription());

        // Prefers the large thumbnail, then the medium one, then the small one; if all three are
        // null, a null URL is passed on.
        String textUrl = product.getImageURLs().getLargeThumbnail() != null? product.getImageURLs().getLargeThumbnail():
                (
                        product.getImageURLs().getMediumThumbnail() != null ?
                                product.getImageURLs().getMediumThumbnail() :
                                product.getImageURLs().getSmallThumbnail()
                );
        productImageView.setImageUrl(textUrl, NetworkManager
                .getImageLoader());

        int reviewsQty = product.getProductInformation().getReviewsQty();
        float reviewRating = product.getProductInformation().getProductRating().floatValue();

        // With zero or fewer reviews the rating is ignored and only the "not rated" label shows,
        // even if a rating value is present.
        if(reviewsQty > 0){
            productRatingBar.setRating(reviewRating);
            productReviewsTv.setText("(" + String.valueOf(reviewsQty) + ")");
            productRatingBar.setVisibility(View.VISIBLE);
            productReviewsTv.setVisibility(View.VISIBLE);
            productNotRatedTv.setVisibility(View.GONE);
        }else {
            productRatingBar.setVisibility(View.GONE);
            productReviewsTv.setVisibility(View.GONE);
            productNotRatedTv.setVisibility(View.VISIBLE);
        }

        // A product may carry several price entries; display code 2 shows the clearance badge and
        // 4 shows the new-lower-price badge, and both may show together.
        for(PriceInfo priceInfo: product.getPriceInformation()){
            if (priceInfo.getPriceDisplayCode().equals(2)){
                clearanceTV.setVisibility(View.VISIBLE);
            }else if (priceInfo.getPriceDisplayCode().equals(4)){
                newLowerPriceTv.setVisibility(View.VISIBLE);
            }
        }

        // Clear any strike-through left by a recycled row, since only the MAP branch sets it
        // again.
        productPriceTv.setPaintFlags(productPriceTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        // The gift card item shows its allowed amount range instead of a price
        if (product.getProductInformation().getProductItemNumber().equals("59983")) {
            String price = BCPManager.getInstance().getGiftCardAmountMin().toString();
            String maxPrice = BCPManager.getInstance().getGiftCardAmountMax().toString();
            String fullPriceText = "[$" + price + " - " + "$" + maxPrice + "]";
            productPriceTv.setText(fullPriceText);
            productLocationContainer.setVisibility(View.GONE);
        } else {
            // Under MAP pricing the MAP price is shown struck through, and the buyer is pointed to
            // the cart for the real price.
            if (product.getPricing().getShowMapPricing()) {
                String mapPriceText = StringFormatUtil.formatPrice(product.getPricing().getMapPrice());
                productPriceTv.setText(mapPriceText);
                productPriceTv.setPaintFlags(productPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The thru date must be non-null; an empty string means there is no end date to
                // show.
                if(!product.getPricing().getThruDate().isEmpty()){
                    String expiryDate = FormatHelper.formatThruDate(product.getPricing().getThruDate());
                    thruDateTv.setText("Ends " + expiryDate);
                    thruDateTv.setVisibility(View.VISIBLE);
                }

                questionMarkIcon.setVisibility(View.VISIBLE);
                questionMarkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onQuestionMarkClick();
                    }
                });
                viewPriceInCartTv.setVisibility(View.VISIBLE);
            } else {
                String priceText = StringFormatUtil.formatPrice(product.getPricing().getLowestPrice());
                productPriceTv.setText(priceText);
                questionMarkIcon.setVisibility(View.GONE);
                viewPriceInCartTv.setVisibility(View.GONE);
                // A was-price of exactly zero means there was no earlier price; compareTo is used
                // so that values such as 0.00 also count as zero.
                if (0 != product.getPricing().getWasPrice().compareTo(BigDecimal.ZERO)) {
                    wasPriceTv.setVisibility(View.VISIBLE);
                    String wasStringText = StringFormatUtil.formatPrice(product.getPricing().getWasPrice());
                    wasPriceTv.setText("was " + wasStringText);
                    thruDateTv.setText(StringFormatUtil.formattedSavingsPriceString(product.getPricing()));
                    thruDateTv.setVisibility(View.VISIBLE);
                }
            }


            if (BCPManager.getInstance().canDisplayProductLocations(null)) {
                productLocationContainer.setVisibility(View.VISIBLE);
                productLocationContainer.setLocation(product.getLocation());
                productLocationContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onLocationClick();
                    }
                });
            }else{
                productLocationContainer.setVisibility(View.GONE);
            }
        }
    }

    public abstract void onQuestionMarkClick();

    public abstract void onLocationClick();
}
