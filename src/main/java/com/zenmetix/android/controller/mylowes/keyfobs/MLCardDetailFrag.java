package com.zenmetix.android.controller.mylowes.keyfobs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.mylowes.KeyFob;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.BarcodeHelper;
import com.zenmetix.android.util.FormatHelper;

/**
 * Displays full details of an MyLowes Card as well as a barcode of the card that can be scanned.
 */
public class MLCardDetailFrag extends BaseFragment {
  private static final String TAG = MLCardDetailFrag.class.getSimpleName();
  private static final String CARD_NUMBER_ARG = "cardNumberArg";
  private static final String LAST_UPDATE_ARG = "lastUpdateArg";

  private AnalyticsManager analyticsManager;
  public final static String MYLOWES_KEYFOB = "MYLOWES KEYFOB";

  private String cardNumber;

  TextView registeredName;
  TextView lastActivity;
  TextView barcodeNumber;
  ImageView barcodeImage;

  /**
   * Creates and returns a new instance of this Fragment. Must be used it to create MLCardDetailFrag
   * because it ensures that the arguments are setup properly for the Fragment.
   */
  public static MLCardDetailFrag newInstance(KeyFob keyFob) {
    MLCardDetailFrag fragment = new MLCardDetailFrag();
    Bundle args = fragment.getArgumentsBundle();
    // The arguments bundle is filled in place; onCreateView reads these keys back, so both are
    // expected to be present.
    args.putString(CARD_NUMBER_ARG, keyFob.getMyLowesCardNum());
    args.putString(LAST_UPDATE_ARG, keyFob.getLastUpdateDate());

    return fragment;
  }

  @Override
  public BackStack getBackStack() {
    return null;
  }

  @Override
  public Page getAnalyticsPage() {
    return Page.mylowesCardDetail;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Log.v(TAG, "onCreate()");

    analyticsManager = AnalyticsManager.getInstance();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    Log.v(TAG, "onCreateView()");

    View view = inflater.inflate(R.layout.mylowes_card_detail_comp, container, false);
    // Fills registeredName, lastActivity, barcodeNumber and barcodeImage through
    // MLCardDetailFrag$$ViewInjector; this must run before those fields are used below.
    ButterKnife.inject(this, view);

    // Get views.
    barcodeImage = (ImageView) view.findViewById(R.id.myLowesDetail_BarcodeImage);

    // Get user infomration from the Account manager
    AccountManager accountManager = AccountManager.getInstance();
    // Assumes a signed-in user; a null current user would throw when the name is formatted.
    UserAccount user = accountManager.getCurrentUser();

    // Get arguments.
    Bundle args = getArguments();
    cardNumber = args.getString(CARD_NUMBER_ARG);
    String lastUpdateDate = args.getString(LAST_UPDATE_ARG);

    // Set text.
    registeredName.setText(getString(R.string.key_fob_cardholder_name, user.getFirstName(), user.getLastName()));
    lastActivity.setText(getString(R.string.key_fob_last_used, FormatHelper.getShortenedDateString(lastUpdateDate)));

    // Barcode
    barcodeNumber.setText(cardNumber);

    // Generate and set barcode.
    // Create the barcode image based on the width of the screen
    int width = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 6 / 10;
    // Keep the correct height/width ratio
    int height = width / 3;
    Bitmap barcode = BarcodeHelper.createBarcode(cardNumber, width, height);
    barcodeImage.setImageBitmap(barcode);

    // Set the ActionBar
    // the last 4 digits of the key fob will be on the actionBar
    int cardNumLength = cardNumber.length();
    // Needs at least four characters; a shorter or null card number throws before the action bar
    // is set.
    String actionBar_Card_Digits = cardNumber.substring(cardNumLength - 4, cardNumLength);
    String actionBar = getString(R.string.actionBar_endingIn, actionBar_Card_Digits);

    setupActionBar(actionBar);

    return view;
  }

}// End MLCardDetailFrag class.
