package com.zenmetix.android.controller.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event;
import com.zenmetix.android.sdk.util.Log;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Log viewer. Entries gathered through log, logError and logWarning go into a shared static list
 * that lives as long as the process. The list has no size limit.
 */
public class ShowLogFrag extends BaseFragment {

    /**
     * Set true in onResume and false in onDestroy. While it is true, new entries are posted on the
     * event bus instead of being added directly.
     */
    public static boolean logIsActive = false;

    private ListView list;
    private ArrayAdapter<String> adapter;
    /**
     * Backs the adapter directly. It is a plain ArrayList, so it is not synchronized.
     */
    static ArrayList<String> events = new ArrayList<>();

    private static void addEvent(String tag, String msg) {
        String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        // Each line looks like "<short time> TAG: message".
        events.add(String.format("%s %s: %s", time, tag, msg));
    }

    private static void append(String tag, String msg) {
        // While the viewer is active, the entry goes through the bus so that onLogEvent both adds
        // it and calls notifyDataSetChanged. Adding it directly would change the list without
        // telling the adapter.
        if (logIsActive) EventBusImpl.getInstance().post(new LogEvent(tag, msg));
        else addEvent(tag, msg);
    }

    public static void log(String tag, String msg) {
        append(tag, msg);
        Log.v(tag, msg);
    }
    public static void logError(String tag, String msg) {
        append(tag, msg);
        Log.e(tag, msg);
    }
    public static void logWarning(String tag, String msg) {
        append(tag, msg);
        Log.w(tag, msg);
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.BUILD_INFO;
    }

    public static ShowLogFrag newInstance() {
        return new ShowLogFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params come from the fragment's own
        // layout, not from the container.
        View view = inflater.inflate(R.layout.fragment_show_log, null);
        list = (ListView) view.findViewById(R.id.list);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, events);
        list.setAdapter(adapter);
        // Keeps the list scrolled to the newest entry.
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        logIsActive = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logIsActive = false;
    }

    @Subscribe
    public void onLogEvent(final LogEvent event) {
        // Depends on onCreateView having already run, because adapter must not be null here.
        addEvent(event.tag, event.msg);
        adapter.notifyDataSetChanged();
    }

    public static class LogEvent extends Event {
        String tag, msg;
        public LogEvent(String tag, String msg) {
            // The base Event is built with null. Only tag and msg are carried.
            super(null);
            this.tag = tag;
            this.msg = msg;
        }
    }
}
