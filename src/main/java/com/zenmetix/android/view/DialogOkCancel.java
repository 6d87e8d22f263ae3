/*
 * Adds a cancel button on the question layout to the OK dialog. That button and the back key both
 * cancel the dialog, and the cancel listener passes this on only when the handler implements the
 * richer DialogResultHandler. A plain OkHandler hears just OK, so callers pick the interface by
 * which buttons they care about.
 */
package com.zenmetix.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zenmetix.android.R;

/**
 * A question with a title, an OK and a cancel button; the handler hears which one was pressed
 * (back counts as cancel).
 */
public class DialogOkCancel extends DialogOk {

    private final Button cancelButton;

    public DialogOkCancel(Context context, int titleId, int messageId, OkHandler okHandler) {
        this(context, context.getString(titleId), context.getString(messageId), okHandler);
    }

    public DialogOkCancel(Context context, String title, String message, final OkHandler dialogResultHandler) {
        super(context, R.layout.dialog_question, title, message, dialogResultHandler);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls cancel() rather than dismiss() so the cancel listener below runs, the same
                // path the back key takes.
                cancel();
            }
        });
        setOnCancelListener(dialog -> {
            // The instanceof check also skips a null handler, since null is never an instance of
            // anything.
            if (dialogResultHandler instanceof DialogResultHandler) {
                ((DialogResultHandler) dialogResultHandler).finishCancel();
            }
        });
    }

    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }

    /** Hears the OK button only. */
    public interface OkHandler extends DialogOk.DialogResultHandler {
    }

    /** Result of a DialogOkCancel: the OK or the cancel button. */
    public interface DialogResultHandler extends OkHandler {
        void finishCancel();
    }
}
