/*
 * One activity swaps views inside a single LinearLayout to show either the no-item-to-pick-up
 * title or an order history and order details fetched through a Retrofit service. Network calls
 * run through load on lifecycleScope, so results arrive on the main thread and stop with the
 * activity. Any exception replaces the content with an error line. The loaded history is kept in a
 * field, so back from details redraws it without fetching it again.
 */
package com.zenmetix.android.feature.post_purchase

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.zenmetix.android.R
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.feature.post_purchase.databinding.ItemPickupFeedbackBindingImpl
import com.zenmetix.android.feature.post_purchase.model.StoreGCP
import com.zenmetix.android.feature.post_purchase.order.details.model.Feedback
import com.zenmetix.android.feature.post_purchase.order.details.model.NoItemToPickUp
import com.zenmetix.android.feature.post_purchase.analytics.FeedbackAnalytics
import com.zenmetix.android.feature.post_purchase.util.composable.PriceMatchButtonBlockComposable
import com.zenmetix.android.feature.post_purchase.util.composable.PricePromiseComposable
import com.zenmetix.android.feature.post_purchase.util.ui_models.PriceMatchButtonUIModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Host of the post-purchase screens (Intents.POST_PURCHASE): the signed-in user's order history
 * (the account screen's order-history row), an order's details with its store and hours and the
 * price promise, and the no-item-to-pick-up screen of mobile check-in; the intent's "destination"
 * extra says which.
 */
class PostPurchaseActivity : AppCompatActivity(), Injectable {

    /**
     * Must be injected before service is first used; newBuilder shares its pool and settings and
     * adds the auth header on top.
     */
    @Inject lateinit var okHttpClient: OkHttpClient

    /** An order as the order history and order details answer it. */
    data class Order(
        val orderId: String,
        val purchaseDate: String?,
        val status: String?,
        val totalAmount: String?,
        val storeName: String?,
        val store: StoreGCP? = null,
        val pickedUpDate: String? = null,
        val feedbackPending: Boolean = false,
        val surveyUrl: String? = null,
        val priceMatchRequested: Boolean = false
    )

    data class OrderHistory(val orders: List<Order>)

    /**
     * Paths are relative to CoreRemoteUtils.baseUrl, and orderId travels as a query parameter even
     * for the POSTs.
     */
    interface OrderService {
        @GET("api/orders/history")
        suspend fun history(): OrderHistory

        @GET("api/orders/details")
        suspend fun details(@Query("orderId") orderId: String): Order

        @POST("api/orders/feedback")
        suspend fun closeFeedback(@Query("orderId") orderId: String): ResponseBody

        @POST("api/orders/pricematch")
        suspend fun requestPriceMatch(@Query("orderId") orderId: String): Order
    }

    /**
     * Built lazily on the first request, once per activity instance.
     */
    private val service by lazy {
        CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, okHttpClient.newBuilder().useAndroidAuthHeader().build())
            .create(OrderService::class.java)
    }
    private lateinit var content: LinearLayout
    private lateinit var title: TextView
    /**
     * Stays null on the no-item path and when the history request fails.
     */
    private var history: OrderHistory? = null

    /** Back from an order's details returns to the order history. */
    private val backToHistory = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            history?.let { showHistory(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_purchase)
        content = findViewById<LinearLayout>(R.id.post_purchase_content)!!
        title = findViewById<TextView>(R.id.post_purchase_title)!!
        onBackPressedDispatcher.addCallback(this, backToHistory)
        // Any other destination, including none, opens the order history.
        if (intent.getStringExtra("destination") == "noItemToPickUp") {
            val data = IntentCompat.getParcelableExtra(intent, "noItemToPickUp", NoItemToPickUp::class.java)
            // A missing parcel puts an empty order number in the title rather than failing.
            title.text = getString(R.string.post_purchase_no_item_to_pick_up, data?.orderNumber.orEmpty())
        } else {
            title.setText(R.string.post_purchase_order_history)
            // The history is stored before it is shown, so back from details has something to
            // redraw.
            load { showHistory(service.history().also { history = it }) }
        }
    }

    /** Runs a request; a failed one (e.g. 401, not signed in) shows the error message. */
    private fun load(request: suspend () -> Unit) {
        // Cancelled with the activity's lifecycle, so a request still running at destruction does
        // not touch its views.
        lifecycleScope.launch {
            try {
                request()
            } catch (e: Exception) {
                // Clears the current content first, so the error line stands alone.
                content.removeAllViews()
                addLine(getString(R.string.post_purchase_orders_error))
            }
        }
    }

    private fun showHistory(orders: OrderHistory) {
        backToHistory.isEnabled = false
        title.setText(R.string.post_purchase_order_history)
        content.removeAllViews()
        if (orders.orders.isEmpty()) addLine(getString(R.string.post_purchase_no_orders))
        // A total of "12.50" becomes BigDecimal 12.50, while a non-numeric total throws
        // NumberFormatException inside load and shows the error line. Tapping a row loads that
        // order's details.
        orders.orders.forEach { order ->
            addLine(getString(R.string.post_purchase_order_row, order.orderId, order.purchaseDate.orEmpty(),
                order.status.orEmpty(), FormatUtility.formatPrice(order.totalAmount?.toBigDecimal()), order.storeName.orEmpty()))
                .setOnClickListener { load { showDetails(service.details(order.orderId)) } }
        }
    }

    /**
     * Rebuilds the whole content from one Order, so it also redraws the screen after a successful
     * price-match request.
     */
    private fun showDetails(order: Order) {
        backToHistory.isEnabled = true
        title.text = getString(R.string.post_purchase_order_number, order.orderId)
        content.removeAllViews()
        // Same row format as the history, but with the nested store's name in place of storeName.
        addLine(getString(R.string.post_purchase_order_row, order.orderId, order.purchaseDate.orEmpty(),
            order.status.orEmpty(), FormatUtility.formatPrice(order.totalAmount?.toBigDecimal()), order.store?.name.orEmpty()))
        // Null store fields are skipped, and hour entries whose day is null are dropped by
        // mapNotNull.
        order.store?.let { store ->
            addLine(listOfNotNull(store.name, store.address, store.city, store.phone).joinToString("\n"))
            store.storeHours?.mapNotNull { it.day }?.forEach { day ->
                addLine(getString(R.string.post_purchase_store_hour, day.day.orEmpty(), day.open.orEmpty(), day.close.orEmpty()))
            }
        }
        if (order.feedbackPending) showFeedback(order)
        content.addView(ComposeView(this).apply { setContent { PricePromiseComposable(Modifier) } })
        // The price match: asked once per order; a refused request (items not yet received) says so.
        if (order.priceMatchRequested) addLine(getString(R.string.post_purchase_price_match_requested))
        else content.addView(ComposeView(this).apply {
            setContent {
                // On success the returned order redraws the details; on any failure a refusal line
                // is appended below.
                PriceMatchButtonBlockComposable(PriceMatchButtonUIModel(primaryButton = PriceMatchButtonUIModel.Button(R.string.post_purchase_request_price_match) {
                    lifecycleScope.launch {
                        try {
                            showDetails(service.requestPriceMatch(order.orderId))
                        } catch (e: Exception) {
                            addLine(getString(R.string.post_purchase_price_match_refused))
                        }
                    }
                }))
            }
        })
    }

    /** The pickup feedback card of a picked-up order: take the survey, or close it for good. */
    private fun showFeedback(order: Order) {
        // Inflated with content as parent only for layout params and not attached, so it can be
        // bound first and removed on close.
        val card = layoutInflater.inflate(R.layout.order_details_feedback_layout, content, false)
        // takeSurvey opens surveyUrl, or an empty URL when there is none. closeFeedback logs
        // analytics, posts the close, and removes the card only after the request succeeds.
        val feedback = Feedback(
            orderNumber = order.orderId,
            pickedUpDate = order.pickedUpDate,
            storeName = order.store?.name,
            surveyTitle = getString(R.string.post_purchase_feedback_title),
            showExtraInfo = true,
            takeSurvey = { startActivity(Intents.ACTION_VIEW.createIntent(order.surveyUrl.orEmpty())) },
            closeFeedback = { orderId ->
                FeedbackAnalytics().trackFeedbackToggle(getString(R.string.post_purchase_order_details_page), true)
                load { service.closeFeedback(orderId); content.removeView(card) }
            }
        )
        val binding = ItemPickupFeedbackBindingImpl(null, card)
        binding.setFeedback(feedback)
        binding.executePendingBindings()
        content.addView(card)
    }

    /**
     * Each line is appended to content and returned, so callers can attach a click listener.
     */
    private fun addLine(text: String): View =
        TextView(this).also {
            it.text = text
            it.setPadding(32, 24, 32, 24)
            content.addView(it)
        }
}
