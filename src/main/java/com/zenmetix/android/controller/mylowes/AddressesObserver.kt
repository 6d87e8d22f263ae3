package com.zenmetix.android.controller.mylowes

import androidx.lifecycle.Observer
import com.zenmetix.android.aux_account.remote.model.commerce.CommerceAddress
import com.zenmetix.android.core.remote.model.ErrorResponse
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.sdk.network.util.ServiceStatus
import com.zenmetix.android.sdk.remote.account.EmptyAddressesException
import com.zenmetix.android.sdk.repository.Resource
import com.zenmetix.android.sdk.repository.ResourceState

internal class AddressesObserver(private val fragment: AccountFragment) :
    Observer<Resource<List<CommerceAddress?>>> {
    override fun onChanged(resource: Resource<List<CommerceAddress?>>) {
        when (resource.status) {
            ResourceState.SUCCESS -> {
                fragment.addressStatus = ServiceStatus.SUCCESS
                fragment.toggleAccountBadges(false)
            }

            ResourceState.ERROR -> {
                // Unauthorized and forbidden both require verification first; until it completes,
                // addressStatus is left unchanged.
                if (resource.throwable is UnauthorizedException || resource.throwable is UserForbidden) {
                    // Retry loading the addresses once the account has been verified
                    fragment.showAccountVerification {
                        fragment.fetchAddresses()
                        fragment.notifyModelChanged()
                    }
                } else if (resource.throwable is EmptyAddressesException) {
                    fragment.addressStatus = ServiceStatus.SUCCESS
                    fragment.accountSharedViewModel.updateAddresses(emptyList())
                } else if (resource.throwable is ErrorResponse) {
                    fragment.addressStatus = ServiceStatus.ERROR
                    fragment.toggleAccountBadges(false)
                    // This refresh and the one below both run for an ErrorResponse, so the model
                    // is notified twice.
                    fragment.notifyModelChanged()
                } else {
                    resource.throwable?.let { fragment.handleGCPAddressErrorResponse(it) }
                }
            }

            // Other states leave the model untouched
            else -> return
        }
        // Runs after every SUCCESS and ERROR branch, including the verification path, before its
        // retry runs.
        fragment.notifyModelChanged()
    }
}
