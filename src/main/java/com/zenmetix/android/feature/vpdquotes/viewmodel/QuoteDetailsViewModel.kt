/*
 * Holds one quote for the screen and sends every load and change through run, each answer
 * replacing the whole quote. A success clears the error flag and the refusal. A 400 whose body
 * parses as JSON, once a quote is shown, becomes a refusal and the unchanged quote is posted
 * again; any other failure sets error.
 */
package com.zenmetix.android.feature.vpdquotes.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.feature.vpdquotes.repository.QuoteDetails
import com.zenmetix.android.feature.vpdquotes.repository.QuotesRepository
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/** The quote details screen's state: the quote (its "quoteId" argument), reloaded from each change's answer. */
class QuoteDetailsViewModel(handle: SavedStateHandle, private val repository: QuotesRepository = QuotesRepository()) : ViewModel() {
    /**
     * A missing argument becomes an empty string, which is still sent.
     */
    val quoteId: String = handle["quoteId"] ?: ""
    private val _quote = MutableLiveData<QuoteDetails>()
    val quote: LiveData<QuoteDetails> = _quote
    private val _error = MutableLiveData<Boolean>(false)
    val error: LiveData<Boolean> = _error
    private val _refused = MutableLiveData<String?>()
    /** The server's message for a change it refused (400); the quote stays as it was. */
    val refused: LiveData<String?> = _refused

    /**
     * The quote loads as soon as the view model is created.
     */
    init { run { repository.details(quoteId) } }

    /**
     * The requests are not queued: each runs in its own coroutine, and the answer that arrives
     * last sets the quote.
     */
    fun updateQuantity(itemId: String, quantity: Int) = run { repository.updateQuantity(quoteId, itemId, quantity) }
    fun removeItem(itemId: String) = run { repository.removeItem(quoteId, itemId) }
    fun toggleService(serviceId: String) = run { repository.toggleService(quoteId, serviceId) }
    fun updateFulfilment(itemId: String, fulfilmentId: String) = run { repository.updateFulfilment(quoteId, itemId, fulfilmentId) }

    private fun run(request: suspend () -> QuoteDetails) {
        viewModelScope.launch {
            try {
                _quote.value = request()
                _error.value = false
                _refused.value = null
            } catch (e: Exception) {
                // optString gives "" when "error" is absent, so a 400 with a JSON body but no
                // message still counts as a refusal; a body that is not JSON gives null and counts
                // as an error.
                val refusal = (e as? HttpException)?.takeIf { it.code() == 400 }?.response()?.errorBody()?.string()
                    ?.let { body -> runCatching { JSONObject(body).optString("error") }.getOrNull() }
                // With no quote yet, as on the first load, even a 400 sets error.
                if (refusal != null && _quote.value != null) {
                    _refused.value = refusal
                    // Setting the same value notifies observers again, so they redraw the
                    // unchanged quote.
                    _quote.value = _quote.value
                } else {
                    // The error flag stays true until a later success; the refusal message is left
                    // as it was.
                    _error.value = true
                }
            }
        }
    }
}
