package com.zenmetix.android.controller.mylowes.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardDeletedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.credit.CreditCardUpdatedEvent;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCardType;
import com.zenmetix.android.sdk.network.manager.CreditCardManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.view.DialogOkCancel;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MLEditCreditCardFragment extends BaseFragment {

  private static final String BUNDLE_KEY_CREDIT_CARD = "CC TO BE EDITED";
  private static final String BUNDLE_KEY_CREDIT_CARD_PRIMARY_CANDIDATE = "CC TO BE SET AS PRIMARY";
  public static final String MYLOWES_CREDIT_CARD = "MYLOWES CREDIT CARD";
  static final String TAG = MLEditCreditCardFragment.class.getSimpleName();

  @InstanceState CreditCard creditCard;
  protected EditText mCardNickname;
  protected ImageView mCardTypeImage;
  protected TextView mSaveCardBtn;
  protected TextView mCardNicknameError;
  protected TextView mCardNumberError;
  protected TextView mCardExpError;
  protected Spinner expirationMonthSpinner;
  protected Spinner expirationYearSpinner;
  protected View expirationGroup;

  private List<String> mMonths;
  private List<String> years;

  @InstanceState
  private boolean firstCreateView = true;

  public static MLEditCreditCardFragment newInstance(CreditCard cardToEdit,
      CreditCard cardSetAsPrimaryCandidate) {
    // Only the card being edited is required. The primary candidate is optional and is stored only
    // when non-null.
    if (cardToEdit == null) {
      throw new IllegalArgumentException(
          "This fragment requires a credit card to be passed as a parameter");
    }
    MLEditCreditCardFragment fragment = new MLEditCreditCardFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(BUNDLE_KEY_CREDIT_CARD, cardToEdit);
    if (cardSetAsPrimaryCandidate != null) {
      bundle.putParcelable(BUNDLE_KEY_CREDIT_CARD_PRIMARY_CANDIDATE, cardSetAsPrimaryCandidate);
    }
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public BackStack getBackStack() {
    return BackStack.PREFERENCES;
  }

  @Override
  public Page getAnalyticsPage() {
    return Page.mylowesUpdateCreditCard;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.v(TAG, "onCreate()");

    // Required argument: newInstance refuses a null card, so creditCard is never null here on the
    // first creation.
    creditCard = getArguments().getParcelable(BUNDLE_KEY_CREDIT_CARD);

    CreditCardHelper helper = new CreditCardHelper(getActivity().getApplicationContext());
    years = helper.getExpirationYears();
    mMonths = helper.getExpirationMonths();
  }

  @SuppressWarnings("unchecked")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Log.v(TAG, "onCreateView()");

    View view = inflater.inflate(R.layout.ml_add_creditcard_layout, container, false);
    ButterKnife.inject(this, view);

    expirationYearSpinner.setAdapter(new ArrayAdapter<>(getActivity(),
        android.R.layout.simple_spinner_dropdown_item, years));

    TextView mCardNumber = (TextView) view.findViewById(R.id.credit_card_number);
    hideProgressIndicator();
    mCardNickname.setText(creditCard.getCcNickname());
    mCardNumber.setText("************" + creditCard.getCcLastFourNum());
    mSaveCardBtn.setText(R.string.update);

    // indexOf returns -1 when the card's stored month or year is not in the list, so the stored
    // expiry must match a list entry exactly for the spinner to preselect it.
    expirationMonthSpinner.setSelection(mMonths.indexOf(creditCard.getCcExpMonth()));
    expirationYearSpinner.setSelection(years.indexOf(creditCard.getCcExpYear()));

    // Each spinner gets its own listener instance, because each one swallows only the first
    // selection callback for its own spinner.
    expirationMonthSpinner.setOnItemSelectedListener(new UpdateCardSelectedListener());
    expirationYearSpinner.setOnItemSelectedListener(new UpdateCardSelectedListener());

    setCardUI();

    mCardNickname.addTextChangedListener(new TextChangeWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateAddCardButtonEnabled();
      }
    });

    // The save button starts disabled only on the first view creation. The flag is kept in
    // instance state, so a recreated view keeps the enabled state that later listener calls set.
    if (firstCreateView) {
      firstCreateView = false;
      mSaveCardBtn.setEnabled(false);
    }
    setupActionBar("Edit Credit Card");
    return view;
  }

  final void updateAddCardButtonEnabled() {
    String nickname = mCardNickname.getText().toString();
    // Only a blank nickname blocks saving. The expiry is not checked here, because the spinners
    // can only hold listed values.
    mSaveCardBtn.setEnabled(StringUtils.isNotBlank(nickname));
  }

  protected void onUpdateButtonClicked(View v) {
    dismissKeyboard(v);
    updateCreditCard(creditCard);
  }

  protected void onCancelButtonClick(View v) {
    dismissKeyboard(v);
    getActivity().onBackPressed();
  }

  protected void onDeleteButtonClick(View v) {
    DialogOkCancel dialog =
        new DialogOkCancel(getActivity(), getActivity().getResources()
            .getString(R.string.delete_credit_card_title), getActivity().getResources().getString(
            R.string.delete_credit_card_message), new DialogOkCancel.DialogResultHandler() {
          @Override public void finishOk() {
            deleteCreditCard(creditCard);
          }

          @Override public void finishCancel() {
          }
        });
    dialog.setOkButtonText(getActivity().getResources().getString(R.string.delete));
    dialog.setCancelButtonText(getActivity().getResources().getString(R.string.cancel));
    dialog.show();
  }

  private void setCardUI() {
    // Lowe's consumer and business cards hide the expiration group. Other known types and unknown
    // types show it. An unknown type also hides the card image.
    CreditCardType cardType = CreditCardType.fromValue(creditCard.getCcType());
    switch (cardType) {
      case LOWES_CONSUMER:
        mCardTypeImage.setImageResource(R.drawable.mylowes_card);
        hideExpiration();
        break;
      case LOWES_BUSINESS:
        mCardTypeImage.setImageResource(R.drawable.biz_card);
        hideExpiration();
        break;
      case AMERICAN_EXPRESS:
        mCardTypeImage.setImageResource(R.drawable.amex);
        showExpiration();
        break;
      case VISA:
        mCardTypeImage.setImageResource(R.drawable.visa);
        showExpiration();
        break;
      case DISCOVER:
        mCardTypeImage.setImageResource(R.drawable.discover);
        showExpiration();
        break;
      case MASTER_CARD:
        mCardTypeImage.setImageResource(R.drawable.mastercard);
        showExpiration();
        break;
      default:
        Log.w(TAG, "No credit card image for " + cardType);
        mCardTypeImage.setVisibility(View.INVISIBLE);
        showExpiration();
        break;
    }
  }

  /**
   * Writes the form values straight into the passed card before the request. A retry after an
   * error resends those same values.
   */
  final void updateCreditCard(CreditCard creditCard) {
    showProgressIndicator();
    creditCard.setCcNickname(mCardNickname.getText().toString());
    creditCard.setCcExpMonth(expirationMonthSpinner.getSelectedItem().toString());
    creditCard.setCcExpYear(expirationYearSpinner.getSelectedItem().toString());

    CreditCardManager.getInstance().updateCreditCard(eventId, creditCard);

  }

  /**
   * Skips the first onItemSelected, which the spinner fires for the initial or restored selection
   * rather than a user change. Later selections re-check the nickname to enable the button.
   */
  class UpdateCardSelectedListener implements AdapterView.OnItemSelectedListener {
    private boolean ignoreSelected;

    public UpdateCardSelectedListener() {
      ignoreSelected = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if (ignoreSelected) {
        ignoreSelected = false;
      } else {
        updateAddCardButtonEnabled();
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
      Log.w(TAG, "onNothingSelected - Should not occur");
      mSaveCardBtn.setEnabled(false);
    }
  }

  /**
   * Events are shared on the bus, so any event carrying another eventId is ignored. This keeps
   * other screens' responses from closing this one.
   */
  @Subscribe public void creditCardUpdated(CreditCardUpdatedEvent ev) {
    if (ev.doesNotMatch(eventId)) {
      return;
    }

    hideProgressIndicator();
    if (ev.isError()) {
      Runnable retryAction = new Runnable() {
        @Override public void run() {
          updateCreditCard(creditCard);
        }
      };

      // 401 sends the user to account verification, then the update is retried. 400 marks the
      // fields the service names as invalid, and unknown keys are ignored. Any other error offers
      // a generic retry dialog.
      switch (ev.getResponseCode()) {
        case 401:
          showAccountVerification(retryAction);
          break;
        case 400:
          ServiceError error = (ServiceError) ev.getErrorData();
          List<String> invalidParams = error.getInvalidParams();

          for (String key : invalidParams) {
            if (key.equals("ccNum")) {
              mCardNumberError.setVisibility(View.VISIBLE);
            } else if (key.equals("ccExpYear") || key.equals("ccExpMonth")) {
              mCardExpError.setVisibility(View.VISIBLE);
            } else if (key.equals("ccNickname")) {
              mCardNicknameError.setVisibility(View.VISIBLE);
            }
          }
          break;
        default:
          showDefaultServiceDialog(retryAction);
          break;
      }
    } else {
      // A successful update pops this screen.
      getActivity().onBackPressed();
    }
  }

  final void deleteCreditCard(CreditCard creditCard) {
    showProgressIndicator();

    // When a primary candidate was supplied, the delete request also sends that card's id
    // alongside the deleted card's id.
    CreditCard ccCandidate = getArguments().getParcelable(BUNDLE_KEY_CREDIT_CARD_PRIMARY_CANDIDATE);
    if(ccCandidate != null){
      CreditCardManager.getInstance().deleteCreditCard(eventId, creditCard.getCcId(), ccCandidate.getCcId());
    }else {
      CreditCardManager.getInstance().deleteCreditCard(eventId, creditCard.getCcId());
    }
  }

  @Subscribe public void creditCardDeleted(CreditCardDeletedEvent ev) {
    if (ev.doesNotMatch(eventId)) {
      return;
    }

    hideProgressIndicator();
    if (ev.isError()) {
      Runnable retryAction = new Runnable() {
        @Override public void run() {
          deleteCreditCard(creditCard);
        }
      };

      // Delete errors have no field-level case: 401 goes to verification and everything else goes
      // to the generic retry dialog.
      switch (ev.getResponseCode()) {
        case 401:
          showAccountVerification(retryAction);
          break;
        default:
          showDefaultServiceDialog(retryAction);
          break;
      }
    } else {
      getActivity().onBackPressed();
    }
  }

  private void hideExpiration() {
    expirationGroup.setVisibility(View.GONE);
  }

  private void showExpiration() {
    expirationGroup.setVisibility(View.VISIBLE);
  }
}
