/*
 * Declares how a wallet list turns loading, empty, success and failure into rows;
 * OfferListResponseHandler implements it.
 */
package com.zenmetix.android.feature.wallet.common.delegate

import com.zenmetix.android.aux_wallet.presentation.views.listitems.WalletListItem
import com.zenmetix.android.core.presentation.ResponseState

/**
 * Turns a wallet service's answer into the rows of a wallet list: the rows of a success, the
 * sign-in prompt, a step-up cancel or an error row with its retry.
 */
interface ApiResponseHandler<D> {
    fun emptyState(onEmpty: (() -> Unit)? = null): List<WalletListItem>
    fun loadingState(onLoading: (() -> Unit)? = null): List<WalletListItem>
    /**
     * onRetryTrigger and onRetry are separate hooks. In OfferListResponseHandler the first follows
     * a refused session, and the second is held by the error row for a tap.
     */
    fun <T> handleResponse(
        response: ResponseState<T>,
        onSuccess: ((T) -> List<WalletListItem>)? = null,
        onRetryTrigger: (() -> Unit)? = null,
        stepUpCancelledCallback: () -> Unit = {},
        onRetry: (() -> Unit)? = null,
    ): List<WalletListItem>

    /**
     * handleResponse hands a Failure here, and it also accepts a throwable directly.
     */
    fun handleFailure(
        throwable: Throwable,
        onRetryTrigger: (() -> Unit)? = null,
        onStepUpCancelled: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null
    ): List<WalletListItem>
}
