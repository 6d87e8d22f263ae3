package com.zenmetix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetix.android.R;

import org.apache.commons.lang3.StringUtils;

public class ServiceErrorDialog
        extends Dialog
{
    private Button mOkButton;
    private Button mCancelButton;
    private TextView textView;
    private TextView titleView;
    ServiceErrorDialog.DialogResultHandler mDialogResultHandler;

    public ServiceErrorDialog(Context context, ServiceErrorDialog.DialogResultHandler dialogResultHandler)
    {
        // Falls back to default title and message strings.
        this(context, dialogResultHandler, context.getString(R.string.service_error_title), context.getString(R.string.service_error_message));
    }
    
    public ServiceErrorDialog(Context context, ServiceErrorDialog.DialogResultHandler dialogResultHandler, String errorTitle, String errorMsg)
    {
        super(context);
        // Title and message must be non-empty; null or "" throws.
        if (StringUtils.isEmpty(errorTitle)) {
            throw new IllegalArgumentException("errorTitle must not be null or empty");
        }
        if (StringUtils.isEmpty(errorMsg)) {
            throw new IllegalArgumentException("errorMsg must not be null or empty");
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        setContentView(R.layout.dialog_service_error);
        textView = ((TextView)findViewById(R.id.dialog_message));
        titleView = ((TextView)findViewById(R.id.dialog_title));
        titleView.setText(errorTitle);
        textView.setText(errorMsg);
        mDialogResultHandler = dialogResultHandler;
        mCancelButton = ((Button)findViewById(R.id.cancelButton));
        setCancelButtonText(context.getString(R.string.cancel));
        mCancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ServiceErrorDialog.this.dismiss();
                // Dismisses before notifying for both buttons; the handler must not be null.
                ServiceErrorDialog.this.mDialogResultHandler.finishCancel();
            }
        });
        mOkButton = ((Button)findViewById(R.id.okButton));
        setOkButtonText(context.getString(R.string.retry));
        mOkButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ServiceErrorDialog.this.dismiss();
                ServiceErrorDialog.this.mDialogResultHandler.finishOk();
            }
        });
    }
    
    public void setOkButtonText(String text)
    {
        mOkButton.setText(text);
    }
    
    public void setCancelButtonText(String text)
    {
        mCancelButton.setText(text);
    }
    
    /**
     * A null or empty text keeps the current title.
     */
    public void setTitleText(String text)
    {
        if (StringUtils.isNotEmpty(text)) {
            titleView.setText(text);
        }
    }
    
    /**
     * A null or empty text keeps the current message.
     */
    public void setTextView(String text)
    {
        if (StringUtils.isNotEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Result of a ServiceErrorDialog: the OK or the cancel button.
     */
    public abstract interface DialogResultHandler
    {
      public abstract void finishCancel();

      public abstract void finishOk();
    }
}
