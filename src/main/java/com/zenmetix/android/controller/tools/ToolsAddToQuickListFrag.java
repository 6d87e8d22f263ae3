package com.zenmetix.android.controller.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.RootFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.sdk.eventbus.events.products.MetaProductLookupEvent;
import com.zenmetix.android.sdk.eventbus.events.wayfinding.AutocompleteEvent;
import com.zenmetix.android.sdk.model.product.MetaProduct;
import com.zenmetix.android.sdk.model.product.QuickListItem;
import com.zenmetix.android.sdk.network.manager.AutocompleteManager;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.network.manager.QuickListManager;
import com.zenmetix.android.sdk.util.DeviceManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Screen for adding items to the quick list, by typed text or by tapping a predictive suggestion.
 */
public class ToolsAddToQuickListFrag extends BaseFragment
        implements ActionBarManager.ActionBarListener {

    private static final String TAG = ToolsAddToQuickListFrag.class.getSimpleName();
    /**
     * Passed as a string because the autocomplete request takes it that way.
     */
    private static final String PARAMETER_PREDICTIVE_RESULTS_LIMIT = "10";

    String deviceId;
    private boolean exitOnAdd = false;

    StyledEditText predictiveSearchEditText;

    ListView suggestionsListView;

    PredictiveSearchAdapter adapter;

    public static ToolsAddToQuickListFrag newInstance() {
        return new ToolsAddToQuickListFrag();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.TOOLS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        deviceId = DeviceManager.getDeviceId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.tools_add_to_quicklist, container, false);
        ButterKnife.inject(this, rootView);
        initPredictiveSearch();
        adapter = new PredictiveSearchAdapter(this, getActivity(),
                R.layout.tools_add_to_quicklist_suggestion_row, new ArrayList<String>());
        suggestionsListView.setAdapter(adapter);
        // Back is caught before the IME consumes it, so a single back press leaves the screen even
        // while the keyboard is showing.
        predictiveSearchEditText.setPreIMEKeyListener(new StyledEditText.PreIMEKeyListener() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_UP) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            }
        });
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
        updateActionBarForMe();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        predictiveSearchEditText.requestFocus();
    }

    private void initPredictiveSearch() {
        if (BCPManager.getInstance().isPredictiveSearchEnabled()) {
            // Without predictive search enabled, no suggestions are ever requested and the list
            // stays empty.
            predictiveSearchEditText.addTextChangedListener(new TextChangeWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Blank input clears suggestions instead of sending a request.
                    if (StringUtils.isNotBlank(s)) {
                        AutocompleteManager.fetchPredictiveResults(eventId, s.toString(),
                                PARAMETER_PREDICTIVE_RESULTS_LIMIT, deviceId);
                    } else {
                        adapter.clear();
                    }
                }
            });
        }
        predictiveSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter with text adds it and closes the screen; Enter with empty text just
                    // closes, returning false so the key still propagates.
                    final String text = predictiveSearchEditText.getText().toString().trim();
                    if (!text.isEmpty()) {
                        loadMetaProduct(text, true);
                        return true;
                    } else {
                        onDone();
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @Subscribe
    public void autoCompleteFinished(AutocompleteEvent event) {
        // Ignores responses for other requests; an error leaves the suggestions cleared.
        if (event.matches(eventId)) {
            adapter.clear();
            if (!event.isError()) {
                adapter.addAll((Collection<? extends String>)event.getData());
            }
        }
    }

    void onClearClick(View view) {
        predictiveSearchEditText.setText("");
        adapter.clear();
    }

    /**
     * exitOnAdd is stored on the fragment, so a later call overwrites it before an earlier lookup
     * returns.
     */
    final void loadMetaProduct(final String text, boolean exitOnAdd) {
        this.exitOnAdd = exitOnAdd;
        // A full quick list blocks the lookup, so no result event follows and no progress
        // indicator is shown.
        if (QuickListManager.getInstance().quickListIsFull()) {
            showInfoMessage(R.string.quicklist_overflow, R.string.quicklist_cannot_add_item,
                    BaseActivity.InfoLevel.Error);
        } else {
            showProgressIndicator();
            ProductsManager.lookupMetaProduct(eventId, text);
        }
    }

    @Subscribe
    public void onMetaProductLoaded(MetaProductLookupEvent event) {
        if (event.doesNotMatch(eventId)) {
            return;
        }
        hideProgressIndicator();
        Log.v(TAG, "onMetaProductLoaded " + event.isError());
        // The result handler must implement ItemAdded, or this cast throws.
        final ItemAdded resultHandler = (ItemAdded)getResultHandler();
        if (event.isError()) {
            // On lookup failure the raw search text is still added as a plain item.
            resultHandler.onItemAdded(new QuickListItem(event.metaProductId), exitOnAdd);
        } else {
            MetaProduct product = event.getData();
            product.setSearchTerm(event.metaProductId);
            // Timestamp is stored as a decimal string of epoch milliseconds.
            product.setTimestamp(System.currentTimeMillis() + "");
            resultHandler.onItemAdded(new QuickListItem(product), exitOnAdd);
        }
        if (exitOnAdd) {
            onDone();
        } else {
            showInfoMessage(R.string.quicklist_item_added, R.string.quicklist_item_added_body,
                    BaseActivity.InfoLevel.Success);
        }
    }

    @Override
    public void updateActionBarForMe() {
        final ActionBarManager actionBarManager = ((LowesApplication)getActivity().getApplication()).actionBarManager;
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setTitle("Add to Quick List");
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.TITLE);
        actionBarManager.setMenuItemDoneVisible(true);
        actionBarManager.refresh();
    }

    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.abs_done) {
            onDone();
            return true;
        } else {
            return super.onActionBarItemSelected(item);
        }
    }

    final void onDone() {
        dismissKeyboard();
        getActivity().onBackPressed();
    }

    public interface ItemAdded extends RootFragment.ResultHandler {
            void onItemAdded(QuickListItem item, boolean exitOnDone);
    }

    /* package */ static class Holder {
        StyledTextView text;
        ImageButton addButton;
        Holder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /* package */ static class PredictiveSearchAdapter extends ArrayAdapter<String> {

        private final LayoutInflater inflater;
        final ToolsAddToQuickListFrag fragment;

        public PredictiveSearchAdapter(ToolsAddToQuickListFrag fragment, Context context, int resource,
                List<String> objects) {
            super(context, resource, objects);
            this.fragment = fragment;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Trimmed text is used both for display and as the value added and removed.
            final String text = getItem(position).trim();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tools_add_to_quicklist_suggestion_row, parent, false);
                convertView.setTag(new Holder(convertView));
            }
            final Holder tag = (Holder)convertView.getTag();
            tag.text.setText(text);
            // The listener is reset on every bind, so a recycled row acts on its current text.
            tag.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!text.isEmpty()) {
                        fragment.loadMetaProduct(text, false);
                        // Removes the first entry equal to the trimmed text; if the source entry
                        // had surrounding spaces, nothing is removed.
                        remove(text);
                    } else {
                        fragment.onDone();
                    }
                }
            });
            return convertView;
        }

    }
}
