package com.zenmetix.android.controller.giftcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.commerce.cart.CartGiftAddEvent;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.CommerceManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.ActionBarListener;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.AddToCartDialog;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is used to display gift card details.
 */
public class GiftCardDetailFrag extends BaseFragment implements ActionBarListener {

    private static final String TAG = GiftCardDetailFrag.class.getSimpleName();

    // Keys for bundle
    public static final String GIFT_CARD_ARG = "giftCard";
    /**
     * Used both as the InputFilter length cap and as the base for the characters-remaining count,
     * so the two always agree.
     */
    private static final int GIFT_CARD_MESSAGE_MAX_LENGTH = 255;
    private GiftCard mGiftCard;
    @InjectView(R.id.gift_card_image)
    NetworkImageView giftCardImage;
    @InjectView(R.id.gift_card_name)
    StyledTextView giftCardName;
    @InjectView(R.id.amount_message)
    StyledTextView cardAmountMessage;
    @InjectView(R.id.max_quantity_message)
    StyledTextView maxQuantityMessage;
    @InjectView(R.id.card_quantity_field)
    StyledEditText cardQuantityField;
    @InjectView(R.id.card_quantity_plus_button)
    ImageButton cardIncreaseBtn;
    @InjectView(R.id.card_quantity_minus_button)
    ImageButton cardDecreaseBtn;
    @InjectView(R.id.amount_edit_text)
    StyledEditText amountEditText;
    @InjectView(R.id.amount_summary_container)
    RelativeLayout amountContainer;
    @InjectView(R.id.total_amount_message)
    StyledTextView totalAmountMessage;
    @InjectView(R.id.addressed_to_text)
    StyledEditText addressedToText;
    @InjectView(R.id.addressed_from_text)
    StyledEditText addressedFromText;
    @InjectView(R.id.card_message_text)
    StyledEditText cardMessageText;
    @InjectView(R.id.character_remaining_message)
    StyledTextView characterRemainingText;
    @InjectView(R.id.add_to_cart_button)
    StyledButton addToCartBtn;
    @InjectView(R.id.store_pickup_message)
    StyledTextView storePickupMessage;
    @InjectView(R.id.delivery_message)
    StyledTextView deliveryMessage;
    @InjectView(R.id.product_item_number_text)
    StyledTextView productItemNumberText;
    @InjectView(R.id.get_product_model_id_text)
    StyledTextView getProductModelIdText;
    @InjectView(R.id.gift_card_item_details_bullets)
    LinearLayout giftCardItemDetailsBullets;
    /**
     * These three limits are read in onCreate, before any saved field text is restored, and
     * refreshed in onResume. Watchers compare against them, so with a maximum of 0 any typed
     * quantity gets trimmed.
     */
    int giftCardMaxAmount;
    int giftCardMinAmount;
    int giftCardMaxQuantity;

    /**
     * Static helper method for creating the fragment.
     */
    public static GiftCardDetailFrag newInstance(GiftCard giftCard) {
        final GiftCardDetailFrag frag = new GiftCardDetailFrag();

        final Bundle b = new Bundle();
        b.putParcelable(GIFT_CARD_ARG, giftCard);
        frag.setArguments(b);

        return frag;
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.GIFT_CARD;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.giftCardDetail;
    }

    public String getGiftCardName() {
        return mGiftCard.getProductDescription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v(TAG, "onCreate()");
        // Every later use of mGiftCard dereferences it without a check, so this argument is
        // required.
        mGiftCard = getArguments().getParcelable(GIFT_CARD_ARG);
        giftCardMaxAmount = BCPManager.getInstance().getGiftCardAmountMax().intValue();
        giftCardMinAmount = BCPManager.getInstance().getGiftCardAmountMin().intValue();
        giftCardMaxQuantity = BCPManager.getInstance().getGiftCardQuantityMax().intValue();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        final View v = inflater.inflate(R.layout.fragment_gift_card_detail, container, false);
        ButterKnife.inject(this, v);

        giftCardImage.setImageUrl(mGiftCard.getImageURLs().getLargeThumbnail(), NetworkManager.getImageLoader());
        giftCardName.setText(mGiftCard.getProductDescription());
        // Order matters here. The amount is clamped first, then the cursor is put back at the end,
        // and only then are the total and button state computed from the clamped text. setText
        // inside enforceAmountValue re-enters this watcher, and each pass stops once the value is
        // within range.
        TextChangeWatcher amountTextWatcher = new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                enforceAmountValue();  //ensure the amount entered does not exceed the max amount
                moveAmountEditTextCursorToEnd();
                updateTotalPrice();
                checkIfAddToCartButtonCanBeEnabled();
            }
        };
        amountEditText.addTextChangedListener(amountTextWatcher);
        TextChangeWatcher quantityTextWatcher =  new TextChangeWatcher() {
            // Runs before afterTextChanged, so the cursor is already at the end when an over-limit
            // entry gets trimmed.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                moveCursorToEnd();
            }
            @Override
            public void afterTextChanged(Editable s) {
                String quantity = cardQuantityField.getText().toString();
                if(!quantity.equals("")) {
                    // Typing one more digit that pushes the quantity past the maximum drops only
                    // that last digit. For example, with a maximum of 10, typing "10" then "5"
                    // gives "105", which is trimmed back to "10". parseInt throws on a value too
                    // large for an int.
                    if(Integer.parseInt(quantity) > giftCardMaxQuantity) {
                        //trim off the last entered character
                        cardQuantityField.setText(quantity.substring(0, quantity.length() - 1));

                        //move the cursor to the end, of the shortened string
                        moveCursorToEnd();
                    }
                }
                // Zero, or a leading "0", is replaced with "1", so a non-empty quantity is never
                // below 1. This reads the Editable passed in, which can differ from the text
                // checked above once setText has re-entered the watcher.
                if(!s.toString().isEmpty() && Integer.parseInt(s.toString()) <= 0) {
                    s.clear();
                    s.append("1");
                }
                updateTotalPrice();
                checkIfAddToCartButtonCanBeEnabled();
            }
        };
        cardQuantityField.addTextChangedListener(quantityTextWatcher);
        cardDecreaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = cardQuantityField.getText().toString();
                if(!s.equals("")) {
                    // The quantity already at 1 is written back unchanged, which keeps the floor
                    // at 1. An empty field does nothing here, while the plus button fills it with
                    // "1".
                    Integer quantity = Integer.valueOf(Integer.parseInt(s));
                    if(quantity > 1) {
                        quantity--;
                        moveCursorToEnd();
                    }
                    cardQuantityField.setText(String.valueOf(quantity));
                    moveCursorToEnd();
                    updateTotalPrice();
                }
            }
        });

        cardIncreaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = cardQuantityField.getText().toString();
                if(!s.equals("")) {
                    Integer quantity = Integer.valueOf(Integer.parseInt(s));
                    // Stops at giftCardMaxQuantity. At the maximum the same value is written back
                    // and the total is recomputed.
                    if(quantity < giftCardMaxQuantity) {
                        quantity++;
                    }
                    cardQuantityField.setText(String.valueOf(quantity));
                    moveCursorToEnd();
                    updateTotalPrice();
                } else {
                    cardQuantityField.setText("1");
                    moveCursorToEnd();
                }
            }
        });

        TextChangeWatcher addressTextWatcher = new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkIfAddToCartButtonCanBeEnabled();
            }
        };
        addressedToText.addTextChangedListener(addressTextWatcher);
        addressedFromText.addTextChangedListener(addressTextWatcher);

        // Max message length is 255.
        InputFilter filter = new InputFilter.LengthFilter(GIFT_CARD_MESSAGE_MAX_LENGTH);
        cardMessageText.setFilters(new InputFilter[]{filter});

        TextChangeWatcher messageTextWatcher = new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counted from the field's current text, which the filter keeps at or below 255,
                // so the value runs from 0 to 255. The singular wording is used only at exactly 1.
                int charactersRemaining = GIFT_CARD_MESSAGE_MAX_LENGTH - cardMessageText.getText().length();
                if (charactersRemaining == 1) {
                    characterRemainingText.setText(String.valueOf(charactersRemaining) + " character remaining");
                } else {
                    characterRemainingText.setText(String.valueOf(charactersRemaining) + " characters remaining");
                }
            }
        };
        cardMessageText.addTextChangedListener(messageTextWatcher);

        addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard();
                // The button is enabled only while the amount is non-empty, and the amount watcher
                // strips non-numeric input, so this parse expects digits. The minimum is only
                // checked here, because typing cannot enforce a lower bound digit by digit.
                int amount = Integer.parseInt(amountEditText.getText().toString());
                if (amount < giftCardMinAmount) {
                    DialogOk dialog = new DialogOk(getActivity(), getString(R.string.invalid_input),
                            getActivity().getResources().getString(R.string.gift_card_min_amount_warning,
                                    String.valueOf(giftCardMinAmount)), null);
                    dialog.show();
                } else if (amount > giftCardMaxAmount) {
                    DialogOk dialog = new DialogOk(getActivity(), getActivity().getResources().
                            getString(R.string.invalid_input), getActivity().getResources().
                            getString(R.string.gift_card_max_amount_warning, String.valueOf(giftCardMaxAmount)),
                            null);
                    dialog.show();
                } else {
                    addGiftCardToCart();
                }
            }
        });

        // The current store must be set. Only its name is null-tolerant, through trimToEmpty.
        storePickupMessage.setText(getActivity().getResources().getString(R.string.store_pickup_message,
                StringUtils.trimToEmpty(StoreManager.getInstance().getCurrentStore().getStoreName())));
        deliveryMessage.setText(getActivity().getResources().getString(R.string.delivery_message,
                StringUtils.trimToEmpty(StoreManager.getInstance().getCurrentStore().getStoreName())));

                productItemNumberText.setText(getActivity().getResources().getString(R.string.item_number, StringUtils.trimToEmpty(mGiftCard.getProductItemNumber())));
        getProductModelIdText.setText(getActivity().getResources().getString(R.string.model_number, StringUtils.trimToEmpty(mGiftCard.getProductModelId())));

        // Sets the initial disabled state for empty fields, since the watchers only run on later
        // edits.
        checkIfAddToCartButtonCanBeEnabled();
        setupActionBar("Gift Cards");


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()");

        // Refreshed on every resume so the limits and bullet text follow the latest BCP values.
        // The bullet list is cleared first so that repeated resumes do not duplicate rows.
        giftCardMaxAmount = BCPManager.getInstance().getGiftCardAmountMax().intValue();
        giftCardMinAmount = BCPManager.getInstance().getGiftCardAmountMin().intValue();
        giftCardMaxQuantity = BCPManager.getInstance().getGiftCardQuantityMax().intValue();
        cardAmountMessage.setText(getActivity().getResources().
                getString(R.string.gift_card_amount_message, String.valueOf(giftCardMinAmount), String.valueOf(giftCardMaxAmount)));
        maxQuantityMessage.setText(getActivity().getResources().
                getString(R.string.gift_card_quantity_message, String.valueOf(giftCardMaxQuantity)));

        String[] itemDescriptionArray = {
                getActivity().getResources().getString(R.string.gift_card_amount_message,
                        String.valueOf(giftCardMinAmount), String.valueOf(giftCardMaxAmount)),
                getActivity().getResources().getString(R.string.gift_card_energy_effective_date_message),
                getActivity().getResources().getString(R.string.gift_card_bullet_transaction_text),
                getActivity().getResources().getString(R.string.gift_card_bullet_expire_text),
                getActivity().getResources().getString(R.string.gift_card_bullet_refund_text)
        };

        giftCardItemDetailsBullets.removeAllViews();
        for (int i = 0; i < itemDescriptionArray.length; i++) {
            String descriptionItem = itemDescriptionArray[i];
            StyledTextView bulletTextView = new StyledTextView(getActivity());
            SpannableString bulletSpanString = new SpannableString(descriptionItem);
            // A bullet gap of 15 pixels spans the whole string. The text size is read in pixels
            // because getDimension already returns pixels.
            bulletSpanString.setSpan(new BulletSpan(15), 0, bulletSpanString.length(), 0);
            bulletTextView.setText(bulletSpanString);
            bulletTextView.setTextColor(getResources().getColor(R.color.gray));
            bulletTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.body_text_size));

            giftCardItemDetailsBullets.addView(bulletTextView);
        }
    }

    /**
     * Called from text watchers, so it must not change the text itself, only the selection.
     */
    protected void moveCursorToEnd() {
        int start = cardQuantityField.length();
        Selection.setSelection(cardQuantityField.getText(), start);
    }

    final void moveAmountEditTextCursorToEnd() {
        int start = amountEditText.length();
        Selection.setSelection(amountEditText.getText(), start);
    }

    /**
     * An empty quantity or amount falls back to 0 for analytics only. The cart request gets the
     * raw field strings unchanged.
     */
    final void addGiftCardToCart() {
        showIndeterminateDialog(getString(R.string.adding_cart));
        int quantity = 0;
        BigDecimal amount = BigDecimal.ZERO;
        if (StringUtils.isNotBlank(cardQuantityField.getText().toString()))
            quantity = Integer.parseInt(cardQuantityField.getText().toString());

        if (StringUtils.isNotBlank(amountEditText.getText().toString()) && StringUtils.isNumeric(amountEditText.getText().toString()))
            amount = new BigDecimal(amountEditText.getText().toString());

        AnalyticsManager.getShopInstance().trackAddToCart(mGiftCard, amount, quantity);
        CommerceManager.addGiftCardToCart(this, mGiftCard, cardQuantityField.getText().toString(),
                amountEditText.getText().toString(), cardMessageText.getText().toString(),
                addressedToText.getText().toString(), addressedFromText.getText().toString());
    }

    @Subscribe
    public void giftCardAdded(CartGiftAddEvent e) {
        Log.v(TAG, "giftCardAdded()");

        // The event bus delivers every CartGiftAddEvent to all subscribers. Only events whose id
        // is this fragment, the one passed to addGiftCardToCart, are handled.
        if (e.getId() != this) {
            return;
        }
        dismissIndeterminateDialog();

        // On 401 the runnable retries the whole add after the account is verified. Other codes
        // offer a retry through the service dialog. A 400 shows a dialog only when invalid
        // parameters are listed, otherwise it fails silently.
        if (e.isError()) {
            final Runnable giftCardRunnable = new Runnable() {
                @Override
                public void run() {
                    addGiftCardToCart();
                }
            };

            ServiceError error = e.getErrorData();

            switch (e.getResponseCode()) {
                case 401:
                    showAccountVerification(giftCardRunnable);
                    break;
                case 400:
                    if (error.getInvalidParams().size() > 0) {
                        Log.v(TAG, "400 error dialog");
                        new DialogOk(getActivity(), getActivity().getResources().
                                getString(R.string.unable_add_product), getActivity().getResources()
                                .getString(R.string.invalid_card_details), null).show();
                    }
                    break;
                default:
                    showServiceDialog(giftCardRunnable);
                    break;
            }
        } else {
            LowesApplication.getInstance().setCartItemCount(e.getData().getCartItemQty());
            // Picks the first non-empty thumbnail, going from small to medium to large, or "" if
            // all are empty. Each getter must return non-null because equals is called on it.
            String imageUrl = "";
            if (!mGiftCard.getImageURLs().getSmallThumbnail().equals(""))
                imageUrl = mGiftCard.getImageURLs().getSmallThumbnail();
            else if (!mGiftCard.getImageURLs().getMediumThumbnail().equals(""))
                imageUrl = mGiftCard.getImageURLs().getMediumThumbnail();
            else if (!mGiftCard.getImageURLs().getLargeThumbnail().equals(""))
                imageUrl = mGiftCard.getImageURLs().getLargeThumbnail();

            AddToCartDialog modal = AddToCartDialog.newInstance(imageUrl, mGiftCard.getProductBrandName(),
                    mGiftCard.getProductDescription(), e.cardNumber, "", true);
            getChildFragmentManager().beginTransaction().replace(R.id.relativeLayout, modal).commit();
        }
    }

    @Override
    public void updateActionBarForMe() {
        ActionBarManager manager = ((LowesApplication) getActivity().getApplication()).actionBarManager;
        manager.clear();
        manager.setCurrentListeningFragment(this);
        manager.setTitle(getActivity().getResources().getString(R.string.scan_gift_card));
        manager.setMiddleView(MiddleView.TITLE);
        manager.refresh();
    }

    /**
     * The Add to Cart button is only enabled (clickable) if the amount and quantity field are provided
     */
    final void checkIfAddToCartButtonCanBeEnabled() {
        String amount = amountEditText.getText().toString();
        String quantity = cardQuantityField.getText().toString();
        if (amount != null && !amount.isEmpty() && quantity != null && !quantity.isEmpty()) {
            addToCartBtn.setEnabled(true);
        } else {
            addToCartBtn.setEnabled(false);
        }
    }

    /**
     * Check if amount exceeds maximum amount the user can submit, if so trim the entered digits
     * so the amount no longer exceeds it. Non numeric input is trimmed as well.
     */
    final void enforceAmountValue() {
        String amountEntered = amountEditText.getText().toString();
        if (StringUtils.isNotEmpty(amountEntered)) {
            int amount;
            int amountDigits;
            try {
                amount = Integer.parseInt(amountEntered);
                amountDigits = String.valueOf(giftCardMaxAmount).length();
            } catch (NumberFormatException e) {
                Log.d(TAG + ".enforceAmountValue", "Gift Card Amount Entered contains non numeric values: " +
                        " amountEntered= " + amountEntered);
                amountEditText.setText(StringFormatUtil.trimToNonNumericValue(amountEntered));
                return;
            }
            if (amount > giftCardMaxAmount) {
                Log.d(TAG + ".enforceAmountValue", "Gift Card Amount Entered exceeds Max Amount: " +
                        " Max Amount= " + String.valueOf(giftCardMaxAmount) + ", Amount Entered= " + amountEntered);
                if (amountEntered.length() > amountDigits) {
                    amountEditText.setText(amountEntered.substring(0, amountDigits));
                } else {
                    amountEditText.setText(amountEntered.substring(0, amountDigits - 1));
                }
            }
        }
    }

    /**
     * Update the Total Amount Message based on the quantity and amount fields
     */
    final void updateTotalPrice() {
        String quantity = cardQuantityField.getText().toString();
        int intQuantity = quantity.isEmpty() ? 0 : Integer.parseInt(quantity);

        String amount = amountEditText.getText().toString();
        int intAmount = 0;
        if (amount.isEmpty()) {
            intAmount = 0;
        } else if (amount.contains(",")) {
            // an amount containing a comma is reset to 0
            amountEditText.setText("0");
            intAmount = 0;
        } else {
            intAmount = Integer.parseInt(amount);
        }

        int total = intQuantity * intAmount;
        if (total > 0) {
            amountContainer.setVisibility(View.VISIBLE);
        } else {
            amountContainer.setVisibility(View.GONE);
        }
        totalAmountMessage.setText(String.valueOf(total) + ".00");
    }
}
