package com.zenmetix.android.feature.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmetix.android.R;

/**
 * View binding for the terms screen; the root is a scroll view and both text views must exist.
 */
public final class FragmentTermsAndConditionsBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView termsText;

    /**
     * The second text view is only checked for presence and is not kept as a field.
     */
    private FragmentTermsAndConditionsBinding(@NonNull ScrollView rootView,
                                              @NonNull TextView termsText,
                                              @NonNull TextView termsTextExtra) {
        this.rootView = rootView;
        this.termsText = termsText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
        // Holds the id being looked up so a failure names the view that was missing.
        int id = R.id.terms_text;
        TextView termsText = (TextView) ViewBindings.findChildViewById(root, R.id.terms_text);
        if (termsText != null) {
            id = R.id.terms_text_extra;
            TextView termsTextExtra = (TextView) ViewBindings.findChildViewById(root, R.id.terms_text_extra);
            if (termsTextExtra != null) {
                return new FragmentTermsAndConditionsBinding((ScrollView) root, termsText, termsTextExtra);
            }
        }
        // Thrown when either text view is absent, naming the resource that could not be found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
