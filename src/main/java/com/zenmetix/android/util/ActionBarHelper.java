package com.zenmetix.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.wayfinding.AutocompleteEvent;
import com.zenmetix.android.sdk.network.manager.AutocompleteManager;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.util.DeviceManager;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class ActionBarHelper {
    private static final String TAG = ActionBarHelper.class.getSimpleName();

    protected static final EventId EVENT_ID = new EventId();

    public static void setupSearchField(final Activity activity, final ActionBarSearchListener listener, ActionBarManager actionBarManager, boolean usePredictiveSearch) {
        // Get the search field
        View viewActionBar = actionBarManager.getActionBar().getCustomView();
        final AutoCompleteTextView view = (AutoCompleteTextView) viewActionBar.findViewById(R.id.searchBox);
        // A threshold of 1 starts a suggestion request from the first typed character.
        view.setThreshold(1);

        final ProductsAutoCompleteAdapter adapter = new ProductsAutoCompleteAdapter(activity);

        // -1 is MATCH_PARENT, so the dropdown spans the anchor's width.
        view.setDropDownWidth(-1);
        // Anchors the dropdown to the system action bar container so it opens below the whole bar.
        view.setDropDownAnchor(activity.getResources().getIdentifier("action_bar_container", "id", activity.getPackageName()));

        initSearchBoxIcons(view);

        view.addTextChangedListener(new TextChangeWatcher() {
            boolean showingClear = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // showingClear stops the drawables from being reset on every keystroke while text
                // exists; they change only when text first appears.
                if (s.length() > 0) {
                    if (!showingClear) {
                        showingClear = true;
                        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, R.drawable.clearsearch, 0);
                    }
                } else {
                    // Emptying the field also drops any suggestions shown before.
                    adapter.clear();
                    showingClear = false;
                    view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
                }
            }
        });

        if (activity instanceof InteractiveStoreMapActivity) {
            view.setHint(R.string.interactive_map_search_field_hint);
        } else {
            view.setHint(R.string.wayfinding_search_field_hint);
        }

        view.setTag(R.id.tag_searchbox, true);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard whenever the field loses focus.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
            }
        });

        view.setOnTouchListener(new RightDrawableOnTouchListener() {
            @Override
            public boolean onRightDrawableTouch(final MotionEvent event) {
                // Turns the touch into a cancel so the text field does not also treat the tap on
                // the clear icon as a normal press.
                event.setAction(MotionEvent.ACTION_CANCEL);
                // Only a non-empty field is cleared and reported as cancelled; tapping an empty
                // field does nothing.
                if (view.getText().length() > 0) {
                    view.setText("");
                    listener.onSearchCancelled();
                }

                // Returns false so the field still receives the (now cancelled) event.
                return false;
            }
        });

        view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                boolean handled = false;
                // Blank input is not consumed, so the default editor action still runs. Otherwise
                // the text is trimmed and passed as a manual search, with no predictive text.
                if (StringUtils.isNotBlank(v.getText().toString())) {
                    // hide the keyboard since the search was completed and we don't want
                    // keyboard to remain on screen
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    String searchString = v.getText().toString().trim();
                    listener.onSearchStringSelected(searchString, null);

                    handled = true;
                }
                return handled;
            }
        });

        // The adapter is attached only when the caller asks for it and the predictive search
        // setting is on. Otherwise the field is a plain search box.
        if (usePredictiveSearch && BCPManager.getInstance().isPredictiveSearchEnabled()) {
            view.setAdapter(adapter);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {

                    // Send back the appropriate value to the activity
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(itemView.getApplicationWindowToken(), 0);
                    // The cast holds because the adapter only ever holds SpannableString items,
                    // built in setResultList.
                    SpannableString item = (SpannableString) view.getAdapter().getItem(position);

                    // The position is reported one-based.
                    ProductsManager.reportWayfindingAutoCompleteItemSelected(EVENT_ID, item.toString(), item.toString(), position + 1);
                    // Passes the typed text and the chosen suggestion separately.
                    listener.onSearchStringSelected(view.getText().toString(), item.toString());
                }
            });
        }
    }

    /**
     * Sets the search icon, and the clear icon when the field already has text. Used so the icons
     * are right before the first edit.
     */
    public static void initSearchBoxIcons(TextView view) {
        if (view.getText().length() > 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, R.drawable.clearsearch, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        }
    }

    /**
     * Class to hold information from the search box located in the action bar.
     */
    public interface ActionBarSearchListener {

        /**
         * Use this method for processing the search string that the user entered manually.
         *
         * @param searchString   The search String (can not be blank and is usually from the search field)
         * @param predictiveText The text from predictive search
         */
        abstract void onSearchStringSelected(String searchString, String predictiveText);

        /**
         * This is called when the user hits the X in the search box.
         */
        abstract void onSearchCancelled();
    }

    static class ProductsAutoCompleteAdapter extends ArrayAdapter<Spannable> implements Filterable {

        /**
         * Maximum number of suggestions asked from the server per request.
         */
        private final static String MAX_REQUEST = "10";
        List<String> resultList = Collections.emptyList();
        final String mDeviceId;

        public ProductsAutoCompleteAdapter(final Context context) {
            super(context, R.layout.simple_drop_down_layout);

            setNotifyOnChange(true);
            mDeviceId = DeviceManager.getDeviceId();
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        private void setResultList(final List<String> resultList, final String query) {
            // keep an empty list so the filter can still read its size after a failed request
            this.resultList = resultList != null ? resultList : Collections.<String>emptyList();
            // Clearing first means a null result leaves the dropdown empty. With notify-on-change
            // set, clear and addAll each refresh the adapter.
            clear();
            if (resultList != null) {
                List<Spannable> newResultList = new ArrayList<Spannable>(resultList.size());
                final String querySplit;
                // Despite the name, this is true when the query has visible text, and only then is
                // bolding done.
                final boolean queryBlank = StringUtils.isNotBlank(query);
                final int querySize;
                if (queryBlank) {
                    querySplit = query.toLowerCase();
                    querySize = querySplit.length();
                } else {
                    querySize = 0;
                    querySplit = "";
                }
                for (String result : resultList) {
                    final SpannableString spannableString = new SpannableString(result);
                    int startIndex = 0;
                    if (queryBlank) {
                        final String resultTemp = result.toLowerCase();
                        for (;;) {
                            // Matching is case-insensitive because both sides are lowercased. Each
                            // match is made bold, and the search resumes after it, so matches
                            // never overlap. For example, query "ab" in "Abab" bolds 0..2 and
                            // 2..4.
                            final int index = resultTemp.indexOf(querySplit, startIndex);
                            if (index == -1 || index + querySize > result.length()) {
                                break;
                            } else {
                                // The span end uses the lowercased query length. A match whose
                                // end would fall past the text length stops the search.
                                final int endIndex = index + querySize;
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                startIndex = endIndex;
                            }
                        }
                    }
                    newResultList.add(spannableString);
                }
                addAll(newResultList);
            }
        }

        @Subscribe
        public void autoCompleteFinished(final AutocompleteEvent autoCompleteEvent) {
            // Unregisters before handling, so a later event with the same id is ignored until the
            // next performFiltering registers again.
            EventBusImpl.getInstance().unregister(this);
            // Error events and events with another id both clear the suggestions, through
            // setResultList with a null list.
            if (autoCompleteEvent.matches(EVENT_ID) && !autoCompleteEvent.isError()) {
                setResultList((List<String>) autoCompleteEvent.getData(), autoCompleteEvent.query);
            } else {
                setResultList(null, StringUtils.EMPTY);
            }
        }

        private final Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                // Registers the adapter with the event bus before each request.
                // autoCompleteFinished unregisters it on the first matching event, so each request
                // gets exactly one delivery.
                EventBusImpl.getInstance().register(ProductsAutoCompleteAdapter.this);
                AutocompleteManager.fetchPredictiveResults(EVENT_ID, constraint.toString(), MAX_REQUEST, mDeviceId);
                FilterResults filterResults = new FilterResults();
                // Returns the list from the previous response, not from this constraint. The new
                // suggestions reach the dropdown later through setResultList, when the event
                // arrives.
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
                // We are doing notifyDataSetChanged from eventbus response in this methods
            }
        };

    }

    /**
     * Abstract OnTouchListener that responds to touch events on the rightDrawable of a TextView.
     */
    public abstract static class RightDrawableOnTouchListener implements View.OnTouchListener {
        private static final int TOUCH_PADDING = 10;
        private static final int RIGHT_DRAWABLE_INDEX = 2;

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // Only ACTION_DOWN is tested; other actions pass through untouched.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                TextView view = (TextView) v;
                // Index 2 of getCompoundDrawables is the right drawable; it is null when no clear
                // icon is shown.
                Drawable rightDrawable = view.getCompoundDrawables()[RIGHT_DRAWABLE_INDEX];
                if (rightDrawable != null) {
                    int x, y;
                    x = (int) event.getX();
                    y = (int) event.getY();
                    Rect bounds = rightDrawable.getBounds();
                    // Hit test for the right drawable, widened by TOUCH_PADDING (10 px) on every
                    // side. The left edge is measured as the view's width minus the drawable
                    // width, so the right padding is not counted there.
                    if (x >= (view.getWidth() - bounds.width() - TOUCH_PADDING) && x <= (view.getWidth() - view.getPaddingRight() + TOUCH_PADDING) && y >= (view.getPaddingTop() - TOUCH_PADDING) && y <= ((view.getHeight() - view.getPaddingBottom()) + TOUCH_PADDING)) {
                        return onRightDrawableTouch(event);
                    }
                }
            }
            return false;
        }

        public abstract boolean onRightDrawableTouch(final MotionEvent event);
    }
}
