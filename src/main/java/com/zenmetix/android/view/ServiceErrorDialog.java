package com.zenmetix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
        this(context, dialogResultHandler, context.getString(2131428205), context.getString(2131427507));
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
        requestWindowFeature(1);
        getWindow().setBackgroundDrawableResource(2130837778);
        setContentView(2130903082);
        textView = ((TextView)findViewById(2131230909));
        titleView = ((TextView)findViewById(2131230908));
        titleView.setText(errorTitle);
        textView.setText(errorMsg);
        mDialogResultHandler = dialogResultHandler;
        mCancelButton = ((Button)findViewById(2131230923));
        setCancelButtonText(context.getString(2131427389));
        mCancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ServiceErrorDialog.this.dismiss();
                // Dismisses before notifying for both buttons; the handler must not be null.
                ServiceErrorDialog.this.mDialogResultHandler.finishCancel();
            }
        });
        mOkButton = ((Button)findViewById(2131230856));
        setOkButtonText(context.getString(2131427952));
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
