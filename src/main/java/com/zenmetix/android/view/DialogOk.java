/*
 * Builds a platform dialog with no title bar from a layout, fills its title and message views, and
 * wires the OK button to dismiss the dialog and then notify an optional handler. The two public
 * constructors either resolve string resources or take plain strings, and both end in the
 * protected constructor. Subclasses call that constructor with their own layout.
 */
package com.zenmetix.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetix.android.R;

/**
 * A message with a title and one OK button; the handler (may be null) hears the OK.
 */
public class DialogOk extends Dialog {

    private final Button okButton;
    private final DialogResultHandler dialogResultHandler;

    public DialogOk(Context context, int titleId, int messageId, DialogResultHandler dialogResultHandler) {
        this(context, context.getString(titleId), context.getString(messageId), dialogResultHandler);
    }

    public DialogOk(Context context, String title, String message, DialogResultHandler dialogResultHandler) {
        this(context, R.layout.dialog_ok, title, message, dialogResultHandler);
    }

    /** A dialog of the given layout, which holds the title, message and OK views of dialog_ok. */
    protected DialogOk(Context context, int layoutId, String title, String message, DialogResultHandler dialogResultHandler) {
        super(context);
        // The window feature must be requested before setContentView, or the platform throws; the
        // layout's own title view replaces the system one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        this.dialogResultHandler = dialogResultHandler;
        // The layout must hold a view with the okButton id; otherwise findViewById returns null
        // and setting the listener throws.
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing rather than cancelling means a subclass's cancel listener never fires
                // on OK.
                dismiss();
                if (DialogOk.this.dialogResultHandler != null) {
                    DialogOk.this.dialogResultHandler.finishOk();
                }
            }
        });
    }

    public void setOkButtonText(String text) {
        okButton.setText(text);
    }

    /** Result of a DialogOk: the OK button. */
    public interface DialogResultHandler {
        void finishOk();
    }
}
