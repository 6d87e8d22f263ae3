package com.zenmetix.android.controller.mylowes.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.RootDialogFragment;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCardType;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils;

/**
 * Show a dialog for selecting a different credit card type.
 */
@StateUtils.InstanceStateRoot
public class SelectCardTypeDialog extends RootDialogFragment {
  /**
   * Used both as the log tag and as the tag the view injector and listeners share for logging.
   */
  static final String TAG = SelectCardTypeDialog.class.getSimpleName();
  private static final String CC_TYPE_KEY = "ccType";

  /**
   * cardType holds the radio selection made in this session; it stays null until the user taps a
   * card type.
   */
  @StateUtils.InstanceState
  CreditCardType cardType = null;
  /**
   * oldType is the card type passed in through the arguments and is null when newInstance got
   * null.
   */
  @StateUtils.InstanceState
  CreditCardType oldType = null;
  Button okButton;

  /**
   * Fragment or Activity containing the SelectCardTypeDialog must implement this interface in order to
   * handle receiving the new card type selection.
   */
  public interface CardSelectedHandler {
    void onCardSelected(CreditCardType ccType);
  }

  /**
   * Create a new dialog instance.
   *
   * @param ccType Old card type to preselect
   * @return SelectCardTypeDialog instance
   */
  public static SelectCardTypeDialog newInstance(CreditCardType ccType) {
    Log.v(TAG, "SelectCardTypeDialog.newInstance()");
    final SelectCardTypeDialog dialog = new SelectCardTypeDialog();
    // With a null type no arguments are set, so onCreateView skips the preselect switch and starts
    // with OK disabled.
    if (ccType != null) {
      Bundle args = new Bundle();
      args.putParcelable(CC_TYPE_KEY, ccType);
      dialog.setArguments(args);
    }
    return dialog;
  }

  // Enables dialog to be re-instantiated by Android when necessary.  For example, when screen is rotated.
  public SelectCardTypeDialog() {
  }

  /**
   * @return Target fragment or calling activity that must implement onCardSelected()
   */
  final CardSelectedHandler getHandler() {
    // A target fragment wins over the activity; whichever is used must implement
    // CardSelectedHandler or the cast throws ClassCastException.
    return (getTargetFragment() != null) ? (CardSelectedHandler) getTargetFragment() : (CardSelectedHandler) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.change_card_dialog_comp, container);

    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    final CardTypeClickListener clickListener = new CardTypeClickListener(this);
    okButton = (Button) view.findViewById(R.id.change_card_ok_btn);
    final Button cancelButton = (Button) view.findViewById(R.id.change_card_cancel_btn);
    RadioButton radioButton = (RadioButton) view.findViewById(R.id.mastercardLblBtn);
    radioButton.setOnClickListener(clickListener);
    // Each radio tag holds its CreditCardType so CardTypeClickListener can read the selection from
    // the clicked view alone.
    radioButton.setTag(CreditCardType.MASTER_CARD);
    radioButton = (RadioButton) view.findViewById(R.id.visaLblBtn);
    radioButton.setOnClickListener(clickListener);
    radioButton.setTag(CreditCardType.VISA);
    radioButton = (RadioButton) view.findViewById(R.id.amexLblBtn);
    radioButton.setOnClickListener(clickListener);
    radioButton.setTag(CreditCardType.AMERICAN_EXPRESS);
    radioButton = (RadioButton) view.findViewById(R.id.discoverLblBtn);
    radioButton.setOnClickListener(clickListener);
    radioButton.setTag(CreditCardType.DISCOVER);
    radioButton = (RadioButton) view.findViewById(R.id.consumerLblBtn);
    radioButton.setOnClickListener(clickListener);
    radioButton.setTag(CreditCardType.LOWES_CONSUMER);
    radioButton = (RadioButton) view.findViewById(R.id.businessLblBtn);
    radioButton.setOnClickListener(clickListener);
    radioButton.setTag(CreditCardType.LOWES_BUSINESS);

    // Preselect the previously set value
    if (getArguments() != null) {
      // Reassigned from the arguments on every view creation, so the preselection reflects the
      // original type, not the last tap.
      oldType = getArguments().getParcelable(CC_TYPE_KEY);
      // A switch on an enum calls ordinal(), so a null stored under the key would throw here.
      switch (oldType) {
        case LOWES_BUSINESS:
          radioButton = (RadioButton) view.findViewById(R.id.businessLblBtn);
          radioButton.setChecked(true);
          break;
        case LOWES_CONSUMER:
          radioButton = (RadioButton) view.findViewById(R.id.consumerLblBtn);
          radioButton.setChecked(true);
          break;
        case DISCOVER:
          radioButton = (RadioButton) view.findViewById(R.id.discoverLblBtn);
          radioButton.setChecked(true);
          break;
        case AMERICAN_EXPRESS:
          radioButton = (RadioButton) view.findViewById(R.id.amexLblBtn);
          radioButton.setChecked(true);
          break;
        case VISA:
          radioButton = (RadioButton) view.findViewById(R.id.visaLblBtn);
          radioButton.setChecked(true);
          break;
        case MASTER_CARD:
          radioButton = (RadioButton) view.findViewById(R.id.mastercardLblBtn);
          radioButton.setChecked(true);
          break;
        default:
          Log.w(TAG, "Unhanded credit card type: " + oldType);
      }
    }

    // OK stays disabled until a radio button is tapped when there is nothing to fall back on.
    if (oldType == null) {
      okButton.setEnabled(false);
    }

    okButton.setOnClickListener(new OkClickListener(this));

    cancelButton.setOnClickListener(new CancelClickListener(this));

    return view;
  }

}// End SelectCardTypeDialog Class.
