/*
 * Implements ApiResponseHandler for the offers lists. handleResponse routes a success to the
 * caller's row builder, a failure to handleFailure, and anything else to the loading state. Only a
 * general failure and an empty result produce rows the user sees. Sign-in and step-up outcomes
 * produce no rows and hand control back through callbacks.
 */
package com.zenmetix.android.feature.wallet.offers

import com.zenmetix.android.feature.wallet.common.delegate.ApiResponseHandler

import com.zenmetix.android.aux_wallet.presentation.views.listitems.WalletListItem
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.model.StepUpCancelException
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.feature.wallet.R

/**
 * The offers lists' [ApiResponseHandler]: a refused session asks for sign-in, a cancelled step-up
 * calls back, any other failure shows the error row whose retry loads again.
 */
class OfferListResponseHandler<D> : ApiResponseHandler<D> {

    /** The error row of a failed load; a tap retries. */
    class ErrorItem(val onRetry: (() -> Unit)?) : WalletListItem(R.layout.item_wallet_error)

    /**
     * Runs the callback first, then gives a single empty-state row.
     */
    override fun emptyState(onEmpty: (() -> Unit)?): List<WalletListItem> {
        onEmpty?.invoke()
        return listOf(WalletListItem(R.layout.item_wallet_empty))
    }

    /**
     * Loading shows no rows at all, so the list stays empty until data arrives.
     */
    override fun loadingState(onLoading: (() -> Unit)?): List<WalletListItem> {
        onLoading?.invoke()
        return emptyList()
    }

    /**
     * A null onSuccess gives the empty row, while a builder returning an empty list is used as is.
     * Any state that is neither Success nor Failure counts as loading. Both fallbacks run without
     * callbacks.
     */
    override fun <T> handleResponse(
        response: ResponseState<T>,
        onSuccess: ((T) -> List<WalletListItem>)?,
        onRetryTrigger: (() -> Unit)?,
        stepUpCancelledCallback: () -> Unit,
        onRetry: (() -> Unit)?,
    ): List<WalletListItem> = when (response) {
        is Success -> onSuccess?.invoke(response.data) ?: emptyState()
        is Failure -> handleFailure(response.throwable, onRetryTrigger, stepUpCancelledCallback, onRetry)
        else -> loadingState()
    }

    override fun handleFailure(
        throwable: Throwable,
        onRetryTrigger: (() -> Unit)?,
        onStepUpCancelled: (() -> Unit)?,
        onRetry: (() -> Unit)?
    ): List<WalletListItem> {
        // Unauthorized or forbidden calls onRetryTrigger, and a step-up cancel calls
        // onStepUpCancelled; each leaves an empty list. Anything else yields one ErrorItem holding
        // onRetry.
        when (throwable) {
            is UnauthorizedException, is UserForbidden -> onRetryTrigger?.invoke()
            is StepUpCancelException -> onStepUpCancelled?.invoke()
            else -> return listOf(ErrorItem(onRetry))
        }
        return emptyList()
    }
}
