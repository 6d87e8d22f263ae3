package com.zenmetix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetix.android.R;

public class DialogInformation extends Dialog {
	private Button mCloseButton = null;

	public DialogInformation(Context context, String strTitle,
			String strMessage) {
		super(context);

		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setBackgroundDrawableResource(R.drawable.shadow);
		setContentView(R.layout.dialog_information);

		TextView message = (TextView) findViewById(R.id.information_message);
		
		TextView title = (TextView) findViewById(R.id.information_title);
		title.setText(strTitle);
		message.setText(strMessage);

		mCloseButton = (Button) findViewById(R.id.information_close);
		mCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	
	/**
	 * Both ids are string resources, resolved through the given context for title and message in
	 * that order.
	 */
	public DialogInformation(Context context, int strId1, int strId2) {
		this(context, context.getString(strId1), context.getString(strId2));
	}

	public void setCloseButtonText(String text){
		mCloseButton.setText(text);
	}
}
