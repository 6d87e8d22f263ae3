/*
 * Drives the wallet's gift-card service client against the HTTP server of an AppRun that is
 * created before each test and closed after it. One test adds a card, renames it, reads the new
 * nickname back, deletes the card and expects an empty list of active cards. The other expects a
 * 400 for a card sent with an empty PIN, and expects that nothing was stored.
 */
package com.zenmetix.android.aux_wallet.data.remote.api.kong

import com.zenmetix.android.aux_wallet.data.model.request.giftcards.AddGiftCardRequest
import com.zenmetix.android.controller.root.AppRun
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's gift cards through the gift-card service as the wallet module builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class KongGiftCardsServiceTest {
    private lateinit var app: AppRun
    private lateinit var service: KongGiftCardsService

    @Before fun start() {
        app = AppRun("10:00")
        // Each test gets a fresh AppRun and server, so a card added in one test cannot reach the
        // other.
        service = KongGiftCardsService.create(app.server.url() + "/", OkHttpClient())
    }

    @After fun stop() = app.close()

    @Test fun addRenameAndDeleteAGiftCard() = runBlocking {
        // The response must report the card number's last four digits in lastFourDigits.
        val added = service.addGiftCard(AddGiftCardRequest("6006491234567890", "1234", "Birthday")).body()!!
        assertEquals("7890", added.lastFourDigits)
        service.updateGiftCard(added.id, "Holiday")
        assertEquals("Holiday", service.getGiftCard(added.id, false).body()!!.nickName)
        service.deleteGiftCard(added.id)
        // After the delete, the listing must report a total count of 0.
        assertEquals(0, service.listGiftCards(10, 0, "android", "active", "balance").body()!!.totalCount)
    }

    @Test fun aCardWithoutItsPinIsRefused() = runBlocking {
        // The two-argument request carries an empty PIN; the status code is read, because a
        // refused request has no card body.
        assertEquals(400, service.addGiftCard(AddGiftCardRequest("6006491234567890", "")).code())
        assertEquals(0, service.listGiftCards(10, 0, "android", "active", "balance").body()!!.totalCount)
    }
}
