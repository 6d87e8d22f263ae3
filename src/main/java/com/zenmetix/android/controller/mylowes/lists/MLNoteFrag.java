package com.zenmetix.android.controller.mylowes.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.controller.base.RootFragment.ResultHandler;
import com.zenmetix.android.controller.base.RootFragment;

public class MLNoteFrag extends BaseFragment {

    private static final String INDEX_ARG = "indexArg";

    private static final String NOTE_ARG = "noteArg";

    private static final String TAG = MLNoteFrag.class.getSimpleName();

    /**
     * Note editor for the item at itemIndex. The result goes to targetFrag, which must implement
     * MLNoteFrag.OnNewNote.
     */
    public static MLNoteFrag newInstance(BaseFragment targetFrag, int itemIndex, String note) {

        MLNoteFrag result = new MLNoteFrag();

        Bundle fragArgs = result.getArgumentsBundle();
        fragArgs.putInt(INDEX_ARG, itemIndex);
        fragArgs.putString(NOTE_ARG, note);

        // Set the results target.
        result.setTargetFragment(targetFrag, 0);

        return result;
    }

    int itemIndex;

    EditText mNoteText;

    private String note;

    MLNoteFrag.OnNewNote resultHandler;

    @Override
    public BackStack getBackStack() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        itemIndex = getArguments().getInt(INDEX_ARG);
        note = getArguments().getString(NOTE_ARG);
        // The cast is done in onCreate, so a target that does not implement MLNoteFrag.OnNewNote
        // fails as soon as this fragment is created.
        resultHandler = (MLNoteFrag.OnNewNote) getResultHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState) {

        Log.v(TAG, "onCreateView()");

        final View rootView = inflater.inflate(R.layout.fragment_note_new, parentContainer, false);

        mNoteText = (EditText) rootView.findViewById(R.id.enter_note_edittext);
        mNoteText.setText(note);
        final TextView editNote = (TextView) rootView.findViewById(R.id.edit_items_note);

        editNote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The handler gets the text before the screen closes, and it gets it even when the
                // note is empty or unchanged.
                resultHandler.onNewNote(itemIndex, mNoteText.getText().toString());
                dismissKeyboard();
                getActivity().onBackPressed();
            }
        });

        setupActionBar("Add A Note");

        return rootView;

    }

    public interface OnNewNote extends RootFragment.ResultHandler {
        /**
         * itemIndex is passed back exactly as it was given to MLNoteFrag.newInstance.
         */
        public void onNewNote(int itemIndex, String note);
    }
}
