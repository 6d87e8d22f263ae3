package com.zenmetix.android.view;

import androidx.fragment.app.DialogFragment;

/**
 * Holds references to the OK and cancel buttons for subclasses. Both are null until set.
 */
public class BaseDialogFragment extends DialogFragment {
	private StyledButton okButton;
	private StyledButton cancelButton;

	public StyledButton getOkButton() {
		return okButton;
	}
	public void setOkButton(StyledButton okButton) {
		this.okButton = okButton;
	}
	public StyledButton getCancelButton() {
		return cancelButton;
	}
	public void setCancelButton(StyledButton cancelButton) {
		this.cancelButton = cancelButton;
	}


	
}
