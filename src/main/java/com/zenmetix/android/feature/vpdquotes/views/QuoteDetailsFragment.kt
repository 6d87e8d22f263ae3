/*
 * Shows one quote as a title (id, name and total) above a list of its lines, all rebuilt from
 * QuoteDetailsViewModel whenever the quote changes. Each line action goes to a view-model call, to
 * the product screen, or to the shared alert dialog destination. Removing a line is a round trip:
 * confirmRemove opens the dialog with the line id, and the answer returns through this back-stack
 * entry's saved state under "quotesAlertDetails". onCreateView watches that key and clears it. The
 * view tree is built in code, with no layout resource.
 */
package com.zenmetix.android.feature.vpdquotes.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.utils.FormatUtility
import com.zenmetix.android.feature.vpdquotes.R
import com.zenmetix.android.feature.vpdquotes.models.QuotesAlertUIModel
import com.zenmetix.android.feature.vpdquotes.paging.QuoteDetailsItemInfoAdapter
import com.zenmetix.android.feature.vpdquotes.viewmodel.QuoteDetailsViewModel

/** A quote's lines (QuoteDetailsItemInfoAdapter): quantities, fulfilment, services and required items; removing a line asks first. */
class QuoteDetailsFragment : Fragment() {

    /**
     * The factory builds the view model around a SavedStateHandle seeded from this fragment's
     * arguments.
     */
    private val viewModel: QuoteDetailsViewModel by viewModels {
        GenericViewModelStateFactory(object : ViewModelStateFactory<QuoteDetailsViewModel> {
            override fun create(handle: SavedStateHandle): ViewModel = QuoteDetailsViewModel(handle)
        }, this, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val title = TextView(context).apply { setPadding(32, 24, 32, 8) }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Every emission of the quote replaces both the title text and the list's adapter.
        viewModel.quote.observe(viewLifecycleOwner) { quote ->
            title.text = getString(R.string.quote_details_title, quote.quoteId, quote.name.orEmpty()) + "\n" +
                getString(R.string.quote_details_total, FormatUtility.formatPrice(quote.total))
            // A whole new adapter is made per emission, so a position always indexes quote.items
            // of the same emission. A fulfilment tap uses only the first fulfilment of the chosen
            // type and does nothing when none matches.
            list.adapter = QuoteDetailsItemInfoAdapter(
                quote.items,
                onFulfilmentClick = { type, _, position, fulfilments ->
                    fulfilments.firstOrNull { it.type == type }?.let { viewModel.updateFulfilment(quote.items[position].omniItemId, it.fulfilmentId) }
                },
                onUpdateQuantity = { quantity, itemId -> viewModel.updateQuantity(itemId, quantity) },
                deleteItem = { itemId -> confirmRemove(itemId) },
                onItemClick = { itemNumber -> openProduct(itemNumber) },
                onHaulAwayRemoveBtnClick = { viewModel.toggleService(it.serviceId) },
                onFulfilmentInfoClick = { showInfo(R.string.quotes_expedited_info) },
                onLearnMoreClick = { showInfo(R.string.quotes_labour_info) },
                onAddClick = { viewModel.toggleService(it.serviceId) },
                onClickOfNearByStores = { openProduct(it.itemNumber) },
                onBIBBannerClick = { openProduct(it.itemNumber) },
                onServiceAddClick = { viewModel.toggleService(it.serviceId) },
                onSwapSimilarItemAction = { omniItemId -> quote.items.firstOrNull { it.omniItemId == omniItemId }?.let { openProduct(it.itemNumber) } },
                onProtectionPlanClick = { viewModel.toggleService(it) }
            )
        }
        // A failure only replaces the title text; the list keeps the last quote it showed, and
        // false changes nothing.
        viewModel.error.observe(viewLifecycleOwner) { failed -> if (failed) title.setText(R.string.quote_details_error) }
        // A null message means there is nothing to report, so no toast is shown.
        viewModel.refused.observe(viewLifecycleOwner) { message -> if (message != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        // The alert dialog's answer: the line to remove, when its remove button was pressed.
        val results = findNavController().currentBackStackEntry?.savedStateHandle
        results?.getLiveData<Bundle>("quotesAlertDetails")?.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            // Cleared, not removed: remove() detaches the LiveData observed here, so later answers never arrived.
            results["quotesAlertDetails"] = null
            // Pops back to this screen while keeping it on the stack, which closes the dialog
            // whichever button was pressed.
            findNavController().popBackStack(R.id.quoteDetailsFragment, false)
            val itemId = result.getString("itemId")
            // Only a positive answer carrying an item id removes a line. The info dialogs opened
            // by showInfo send no item id, so their answers end here.
            if (itemId != null && result.getInt("btn_click") == DialogInterface.BUTTON_POSITIVE) viewModel.removeItem(itemId)
        }
        // The title sits on top. The list gets zero height with weight 1, so it fills the rest of
        // the screen and scrolls within it.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /**
     * The item id travels in the dialog's arguments beside its texts. The answer handler in
     * onCreateView reads it back under the same "itemId" key to know which line to remove.
     */
    private fun confirmRemove(itemId: String) = findNavController().navigate(R.id.quotesAlertDialogFragment, bundleOf(
        "itemId" to itemId,
        "quotesAlertDetails" to QuotesAlertUIModel(getString(R.string.quotes_remove_title), getString(R.string.quotes_remove_message),
            getString(R.string.quotes_remove), getString(R.string.quotes_keep))
    ))

    /**
     * Has an empty title and no item id, so whichever button is pressed, the answer never removes
     * a line.
     */
    private fun showInfo(message: Int) = findNavController().navigate(R.id.quotesAlertDialogFragment, bundleOf(
        "quotesAlertDetails" to QuotesAlertUIModel("", getString(message), getString(R.string.quotes_ok), getString(R.string.quotes_close))
    ))

    private fun openProduct(itemNumber: String) {
        // The intent may be null, in which case nothing opens.
        Intents.PRODUCT_DETAILS.start(itemNumber, false, false)?.let { startActivity(it) }
    }
}
