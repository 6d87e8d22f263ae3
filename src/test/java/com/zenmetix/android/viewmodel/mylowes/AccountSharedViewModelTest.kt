/*
 * Checks the account view model's addresses, saved cards, user type and check-in deep link, each
 * test on an AppRun instance closed by use. viewModel() picks the sign-in path through a
 * dev-controls preference and builds the dependency graph. It then loads the remote flags over the
 * graph's HTTP client and creates the view model through the factory the app uses. Results arrive
 * on LiveData, which the tests observe forever and poll with await(). Each check therefore runs
 * after the main looper has delivered its value.
 */
package com.zenmetix.android.viewmodel.mylowes

import android.content.Context
import android.util.Base64
import androidx.lifecycle.LiveData
import com.zenmetix.android.controller.mylowes.Account
import com.zenmetix.android.controller.mylowes.signInWithPasskey
import com.zenmetix.android.controller.root.AppRun
import com.zenmetix.android.core.helper.UserType
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig
import com.zenmetix.android.dagger.component.AppComponent
import com.zenmetix.android.dagger.component.DaggerAppComponent
import com.zenmetix.android.sdk.model.mylowes.ProUser
import com.zenmetix.android.sdk.network.manager.AccountManager
import com.zenmetix.android.viewmodel.mylowes.AccountSharedViewModel.AccountNavigationEvent.NavigateToCheckIn
import com.zenmetix.android.viewmodel.mylowes.AccountSharedViewModel.AccountNavigationEvent.NavigateToNoItemToPickUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class AccountSharedViewModelTest {

    /** The account view model as the app's ViewModelFactory builds it, the remote flags loaded. */
    private fun viewModel(app: AppRun, gcp: Boolean): Pair<AppComponent, AccountSharedViewModel> {
        // commit() writes synchronously, so the flag is in place before the component is built.
        app.context.getSharedPreferences("dev_controls", Context.MODE_PRIVATE).edit().putBoolean("use_gcp_authentication", gcp).commit()
        val component = DaggerAppComponent.factory().create(app.context)
        // The test stops here if the remote flags fail to load, rather than running without them.
        assertTrue(LowesRemoteConfig.instance.fetch(component.okHttpClient()))
        return component to component.viewModelFactory().create(AccountSharedViewModel::class.java)
    }

    private fun <T> await(read: () -> T?): T {
        // Each try idles the main looper, then reads. Up to 100 tries 50 ms apart give about five
        // seconds before it fails with timed out.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * An empty forever-observer keeps the LiveData active for the whole test without a lifecycle
     * owner.
     */
    private fun <T> LiveData<T>.observed(): LiveData<T> = apply { observeForever {} }

    @Test fun gcpSignInLoadsAddressesAndCardsSortedByNicknameAndA404IsNone() = AppRun("12:00").use { app ->
        val (component, pat) = viewModel(app, gcp = true)
        component.signInWithPasskey("pat.doe@example.com")
        val addresses = pat.addressesLiveData.observed()
        val cards = pat.creditCardsLiveData.observed()
        pat.getAddresses()
        pat.loadCreditCards()
        // takeIf keeps await() polling past an empty list until the loaded addresses arrive.
        assertEquals(listOf("a-11", "a-10"), await { addresses.value?.takeIf { it.isNotEmpty() } }.map { it.addressId })
        // The cards come sorted by nickname.
        assertEquals(listOf("Everyday", "travel"), await { cards.value }.map { it.nickName })

        component.signInWithPasskey("sam.pro@example.com")
        // A new view model is made for the second user, so the first user's state cannot answer
        // for them.
        val sam = component.viewModelFactory().create(AccountSharedViewModel::class.java)
        val none = sam.addressesLiveData.observed()
        sam.getAddresses()
        sam.loadCreditCards()
        // For this user the 404 is held as the state's error, an HttpException with code 404.
        assertEquals(404, (await { sam.addressesState.value?.error } as HttpException).code())
        // The addresses LiveData holds an empty list rather than null, so a 404 counts as having
        // no addresses.
        assertEquals(emptyList<Any>(), none.value)
        assertEquals(404, (await { sam.creditCardsState.value?.error } as HttpException).code())
    }

    @Test fun legacySignInLoadsAddressesAndCardsFromTheAccountService() = AppRun("12:00").use { app ->
        app.chooseStore("28117")
        app.signIn(Account.EMAIL, Account.PASSWORD)
        val (_, viewModel) = viewModel(app, gcp = false)
        val cards = viewModel.creditCardsLiveData.observed()
        viewModel.getAddresses()
        viewModel.loadCreditCards()
        // Here the addresses are read from the state's data rather than from the LiveData, and
        // exactly one is expected.
        assertEquals("Home", await { viewModel.addressesState.value?.data }.single().nickName)
        assertEquals("1111", await { cards.value }.single().lastFourDigits)
        // A user without a pro profile counts as a group buyer; an organization's admin as its admin.
        assertEquals(UserType.GRP_BUYER, viewModel.getUserType())
        // A pro user with the admin role and an organization profile changes what getUserType()
        // returns on the same view model.
        AccountManager.getInstance().proUser = ProUser("admin", ProUser.OrgProfile("ORG"))
        assertEquals(UserType.ORG_ADMIN, viewModel.getUserType())
    }

    @Test fun checkInDeepLinkOpensTheOrdersCheckInOrSaysNothingIsToPickUp() = AppRun("12:00").use { app ->
        val (component, viewModel) = viewModel(app, gcp = true)
        component.signInWithPasskey("pat.doe@example.com")
        // The deep link carries the order number as URL-safe Base64 without line breaks. A known
        // order opens check-in with its store, return items and vehicle.
        viewModel.launchCheckInFromDeepLink(Base64.encodeToString("200100".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
        val checkIn = (await { viewModel.navigationEvent.value } as NavigateToCheckIn).checkInDetails
        assertEquals("0595", checkIn.storeNumber)
        assertEquals(listOf("5001"), checkIn.returnItems.map { it.itemNumber })
        assertEquals("Ford", checkIn.vehicles.single().make)

        viewModel.launchCheckInFromDeepLink(Base64.encodeToString("999999".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
        // An unknown order gives NavigateToNoItemToPickUp carrying the order number. The as? cast
        // keeps await() polling until this event replaces the earlier check-in event.
        assertEquals("999999", (await { viewModel.navigationEvent.value as? NavigateToNoItemToPickUp }).orderInfo.orderNumber)
    }
}
