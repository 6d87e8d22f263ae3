package com.zenmetix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
        requestWindowFeature(1);
        getWindow().setBackgroundDrawableResource(2130837778);
        setContentView(2130903081);
        mDialogResultHandler = dialogResultHandler;
        ((TextView)findViewById(2131230908)).setText(context.getString(2131427831));
        ((TextView)findViewById(2131230909)).setText(context.getString(2131427832));
        Button okButton = (Button)findViewById(2131230856);
        okButton.setText(context.getString(2131427952));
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
