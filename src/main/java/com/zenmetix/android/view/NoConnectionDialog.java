package com.zenmetix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetix.android.R;

public class NoConnectionDialog
        extends Dialog
{
    NoConnectionDialog.DialogResultHandler mDialogResultHandler;
    
    /**
     * The handler is used on OK and back press without a null check, so it must not be null.
     */
    public NoConnectionDialog(Context context, NoConnectionDialog.DialogResultHandler dialogResultHandler)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        setContentView(R.layout.dialog_no_connection);
        mDialogResultHandler = dialogResultHandler;
        ((TextView)findViewById(R.id.dialog_title)).setText(context.getString(R.string.no_connection_title));
        ((TextView)findViewById(R.id.dialog_message)).setText(context.getString(R.string.no_connection_message));
        Button okButton = (Button)findViewById(R.id.okButton);
        okButton.setText(context.getString(R.string.retry));
        okButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Dismisses before notifying, so the handler sees a closed dialog.
                NoConnectionDialog.this.dismiss();
                NoConnectionDialog.this.mDialogResultHandler.finishOk();
            }
        });
        // Touching outside must not close the dialog, so the handler is always called.
        setCanceledOnTouchOutside(false);
    }
    
    /**
     * Back counts as cancel: dismisses, then reports finishCancel.
     */
    public void onBackPressed()
    {
        dismiss();
        mDialogResultHandler.finishCancel();
    }

    /**
     * Result of a NoConnectionDialog: OK button or back press.
     */
    public abstract interface DialogResultHandler
    {
      public abstract void finishCancel();

      public abstract void finishOk();
    }
}
