/*
 * Publishes the account sync as LiveData states: Loading, then either Success with the profile or
 * Failure with the error. A sync starts at construction only for a signed-in, non-guest user.
 * syncProfile can be called again to refresh. On success the profile's audiences are saved before
 * Success is posted, so observers that react to Success already find the new audiences stored.
 */
package com.zenmetix.android.core.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Loading
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.session.data.repository.AudienceRepository
import com.zenmetix.android.core.session.domain.model.UserSyncProfile
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.session.remote.api.AccountSyncService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The signed-in user's profile, synced from the account service when the screen opens; the
 * audiences it names are kept for the screens that target them.
 */
class ProfileViewModel @Inject constructor(
    private val accountSyncService: AccountSyncService,
    private val identityRepository: IdentityRepository,
    private val audienceRepository: AudienceRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Private mutable holder; the UI sees it only through the read-only userProfileState.
     */
    private val profileState = MutableLiveData<ResponseState<UserSyncProfile>>()
    val userProfileState: LiveData<ResponseState<UserSyncProfile>> = profileState

    init {
        // A guest or signed-out user gets no automatic sync, and the state stays unset until
        // syncProfile is called.
        if (identityRepository.isIdentityUserLoggedIn()) {
            syncProfile()
        }
    }

    fun syncProfile() {
        // The value is set synchronously, which LiveData allows only on the main thread. The
        // results use postValue because they arrive on an io thread.
        profileState.value = Loading
        // There is no observeOn, so both callbacks run on the io thread that made the call.
        disposables.add(accountSyncService.syncAccount()
            .subscribeOn(Schedulers.io())
            .subscribe({ profile ->
                audienceRepository.saveAudiences(profile.audiences)
                // Runs only after the audiences have been saved.
                profileState.postValue(Success(profile))
            }, { profileState.postValue(Failure(it)) }))
    }

    override fun onCleared() {
        // Disposes any sync still in flight, so its callbacks do not post after the screen has
        // gone.
        disposables.clear()
    }
}
