/*
 * On creating its view, the fragment builds an ArrayAdapter over its own orders list, shows it in
 * a two-line list and asks MLPurchaseManager for the order summaries under this screen's eventId.
 * Replies come back as Otto bus events: onOrderSummaries refills the list. A row tap requests that
 * order's details, and the detail event handlers hand the built detail fragment to showDetails.
 * Every request shows the progress indicator and every matching reply hides it; on an error a
 * dialog offers a retry that repeats the same request.
 */
package com.zenmetix.android.controller.mylowes.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.HttpEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.purchase.MLPurchaseInStoreOrderDetailsEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.purchase.MLPurchaseListOrderSummariesEvent;
import com.zenmetix.android.sdk.eventbus.events.mylowes.purchase.MLPurchaseOnlineOrderDetailsEvent;
import com.zenmetix.android.sdk.model.mylowes.purchase.InStoreOrder;
import com.zenmetix.android.sdk.model.mylowes.purchase.OnlineOrder;
import com.zenmetix.android.sdk.model.mylowes.purchase.Order;
import com.zenmetix.android.sdk.network.manager.MLPurchaseManager;
import com.zenmetix.android.util.StringFormatUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The start of the purchases stack: the user's in-store and online orders, newest first. A tap
 * fetches the order's details and opens the in-store or online detail screen.
 */
public class MLPurchasesFrag extends BaseFragment {

	/** The range of the summaries asked for, in months. */
	static final String DATE_RANGE = "24";
	/**
	 * Sent with every summaries request, alongside the fixed 1 in requestOrders; no further
	 * summaries request is made from here.
	 */
	static final int ORDERS_PER_PAGE = 50;

	/**
	 * The adapter is built over this same list, so onOrderSummaries changes it in place and then
	 * calls notifyDataSetChanged for the rows to redraw.
	 */
	private final List<Order> orders = new ArrayList<Order>();
	private ArrayAdapter<Order> adapter;
	private TextView emptyView;

	@Override
	public BackStack getBackStack() {
		return BackStack.PURCHASES;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_ml_purchases, container, false);
		ListView list = (ListView) rootView.findViewById(R.id.ml_purchases_list);
		emptyView = (TextView) rootView.findViewById(R.id.ml_purchases_empty);
		adapter = new ArrayAdapter<Order>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, orders) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super reuses convertView and fills text1 with the order's toString; both texts
				// are then overwritten.
				View row = super.getView(position, convertView, parent);
				// Every Order that is not an InStoreOrder must be an OnlineOrder, or the cast
				// below throws ClassCastException; the same holds in title and openOrder.
				Order order = getItem(position);
				((TextView) row.findViewById(android.R.id.text1)).setText(title(order));
				((TextView) row.findViewById(android.R.id.text2)).setText(StringFormatUtil.formatPrice(
						order instanceof InStoreOrder ? ((InStoreOrder) order).getOrderTotal() : ((OnlineOrder) order).getOrderTotal()));
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes orders directly, which holds while the list has no header rows.
				openOrder(orders.get(position));
			}
		});
		setupActionBar(getString(R.string.ml_purchases_title));
		// Runs on every onCreateView, so each recreated view fetches the summaries again.
		requestOrders();
		return rootView;
	}

	private String title(Order order) {
		if (order instanceof InStoreOrder) {
			InStoreOrder inStoreOrder = (InStoreOrder) order;
			return getString(R.string.ml_purchases_in_store_row, inStoreOrder.getOrderDate(), inStoreOrder.getStoreName());
		}
		OnlineOrder onlineOrder = (OnlineOrder) order;
		return getString(R.string.ml_purchases_online_row, onlineOrder.getPurchaseDate(), onlineOrder.getOrderId());
	}

	final void requestOrders() {
		showProgressIndicator();
		// eventId tags the request; the @Subscribe handlers below drop every reply tagged
		// otherwise.
		MLPurchaseManager.requestOrderSummaries(eventId, DATE_RANGE, true, 1, ORDERS_PER_PAGE);
	}

	final void openOrder(Order order) {
		showProgressIndicator();
		if (order instanceof InStoreOrder) {
			MLPurchaseManager.requestInStoreOrderDetails(eventId, (InStoreOrder) order);
		} else {
			MLPurchaseManager.requestOnlineOrderDetails(eventId, (OnlineOrder) order);
		}
	}

	@Subscribe
	public void onOrderSummaries(MLPurchaseListOrderSummariesEvent event) {
		// The bus delivers each event to every registered subscriber, so replies to other screens'
		// requests end here.
		if (event.doesNotMatch(eventId)) return;
		hideProgressIndicator();
		if (event.isError()) {
			showDefaultServiceDialog(new Runnable() {
				@Override
				public void run() {
					requestOrders();
				}
			});
			return;
		}
		// Replaces the rows instead of appending, so a retry or a refetch never duplicates orders.
		orders.clear();
		orders.addAll(event.getData().getOrders());
		adapter.notifyDataSetChanged();
		// The empty message shows only after a successful reply with no orders, never while
		// loading or after an error.
		emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Subscribe
	public void onInStoreOrderDetails(MLPurchaseInStoreOrderDetailsEvent event) {
		if (event.doesNotMatch(eventId)) return;
		// The detail screen is built only on success. On error, null is passed and showDetails
		// returns before it would open it.
		showDetails(event, event.inStoreOrder, event.isError() ? null : MLInStoreOrderDetailFrag.newInstance(event.getData()));
	}

	@Subscribe
	public void onOnlineOrderDetails(MLPurchaseOnlineOrderDetailsEvent event) {
		if (event.doesNotMatch(eventId)) return;
		showDetails(event, event.onlineOrder, event.isError() ? null : MLOnlineOrderDetailFrag.newInstance(event.getData()));
	}

	/** Opens the order's detail screen, or on an error offers to fetch the details again. */
	private void showDetails(HttpEvent<?, ?> event, final Order order, BaseFragment detail) {
		hideProgressIndicator();
		if (event.isError()) {
			showDefaultServiceDialog(new Runnable() {
				@Override
				public void run() {
					openOrder(order);
				}
			});
			return;
		}
		activateNewFragment(detail);
	}
}
