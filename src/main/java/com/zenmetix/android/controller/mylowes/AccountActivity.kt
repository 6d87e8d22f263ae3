/*
 * Sets the account layout and, only on a fresh start, adds AccountFragment to account_container;
 * after a recreate the fragment manager restores that fragment, so it is not added twice. The
 * order number from the launching intent's data is handed to the fragment together with a flag
 * saying whether one was present. Later screens replace the container's content on the back stack.
 * The two view models are built lazily by the injected factory and live in this activity's store.
 */
package com.zenmetix.android.controller.mylowes

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.zenmetix.android.R
import com.zenmetix.android.controller.base.BaseFragment
import com.zenmetix.android.controller.root.RootActivity
import com.zenmetix.android.core.nudata.NuDetectControllerActivityLifecycleCallbacks
import com.zenmetix.android.core.session.data.repository.AudienceRepository
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.utils.AccountNavigator
import com.zenmetix.android.feature.account.viewmodel.MyAccountViewModel
import com.zenmetix.android.viewmodel.mylowes.AccountSharedViewModel
import javax.inject.Inject

/**
 * The account screen: hosts AccountFragment (and the screens it opens, such as the survey) above
 * the bottom navigation bar, whose account tab opens it. Its view models are shared with the
 * fragment.
 */
class AccountActivity : RootActivity() {

    /**
     * Read on the first access of either view model; that access must come after injection, or the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var audienceRepository: AudienceRepository

    @Inject
    lateinit var identityRepository: IdentityRepository

    @Inject
    lateinit var accountNavigator: AccountNavigator

    @Inject
    lateinit var nuDetectController: NuDetectControllerActivityLifecycleCallbacks

    val accountSharedViewModel: AccountSharedViewModel by viewModels { viewModelFactory }

    val myAccountViewModel: MyAccountViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        if (savedInstanceState == null) {
            // A check-in link names the order to check in (query parameter orderNumber).
            val orderNumber = intent.data?.getQueryParameter(ORDER_NUMBER)
            // Example: data whose query is orderNumber=123 gives newInstance(true, "123"); no data
            // or no such parameter gives newInstance(false, null).
            supportFragmentManager.beginTransaction()
                .add(R.id.account_container, AccountFragment.newInstance(orderNumber != null, orderNumber))
                .commit()
        }
    }

    /** The account's screens open above it in this activity; Back returns to it. */
    override fun activateNewFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.account_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private companion object {
        const val ORDER_NUMBER = "orderNumber"
    }
}
