package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.nudata.payload.AccountNuDataRequest
import com.zenmetix.android.core.nudata.payload.ActionData
import com.zenmetix.android.core.nudata.payload.DrillPayload
import com.zenmetix.android.core.nudata.payload.EventType
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import com.zenmetix.android.core.session.domain.model.OTPFrictionFlowResponse
import com.zenmetix.android.core.session.domain.model.VerifyToken
import com.zenmetix.android.feature.ecc_cart_checkout.presentation.CheckoutECCActivityViewModel

/**
 * Builds the device data, checkout list and OTP friction response once the payload generator hands
 * back payload data and a session id.
 */
class LaunchOTPFrictionFlowCallback(private val viewModel: CheckoutViewModel, private val verifyToken: VerifyToken) : () -> Unit {
    override fun invoke() {
      viewModel.nuDataPayloadGenerator.generatePayload(CheckoutECCActivityViewModel.TAG, generateNuDataPayloadCallback
        { payloadData: String, sessionId: String ->
          val deviceData = DrillPayload(
            sessionId,
            memberId = verifyToken.parameters?.settings?.memberId ?: "",
            payloadData = payloadData
          )

          // The same MFA check is passed again as a boolean in the response below.
          val mfaEnableValueCheckout = if (UserManager.userSession.isMFAEnabled()) "authenticated_mfa" else "authenticated"

          val checkoutList = arrayListOf<ActionData.Checkout>()
          verifyToken.parameters?.let { parameters ->
            parameters.settings?.let { settings ->
              settings.actionData?.forEach { actionData ->
                val creditCardList = arrayListOf<ActionData.CreditCard>()
                // Missing card fields become empty strings, so every card in the list yields an
                // entry.
                actionData.creditCards?.forEach { card ->
                  card.let {
                    creditCardList.add(
                      ActionData.CreditCard(
                        creditCardType = it.cardType ?: "",
                        creditCardNumber = it.cardNumber ?: "",
                        creditCardName = it.nameOnCard ?: "",
                        creditCardExpiry = it.expiryDate ?: ""
                      )
                    )
                  }
                }
                // One Checkout entry is built per actionData item. Missing fields default to empty
                // strings, except customerNumber, which may stay null.
                checkoutList.add(
                  ActionData.Checkout(
                    actionData.billingAddress?.email ?: "",
                    actionData.accountInfo?.customerNumber,
                    actionData.billingAddress?.state ?: "",
                    actionData.billingAddress?.country ?: "",
                    actionData.accountInfo?.email ?: "",
                    creditCardList,
                    actionData.billingAddress?.addressLine1 ?: "",
                    actionData.billingAddress?.city ?: "",
                    actionData.billingAddress?.phone ?: "",
                    actionData.shippingAddress?.firstName ?: "",
                    actionData.shippingAddress?.phoneNumber ?: "",
                    actionData.billingAddress?.addressLine2 ?: ""
                  )
                )
              }
            }
          }

          // Throws ClassCastException if identityRepository is any other implementation.
          val userId: String = (viewModel.identityRepository as IdentityRepositoryImpl).getUserId()
          val nudata = AccountNuDataRequest.Checkout(
            userId,
            deviceData,
            checkoutList,
            EventType.Checkout,
            null
          )

          // As the last expression, this response is the lambda's result. The email comes from the
          // first actionData entry only.
          OTPFrictionFlowResponse(
            mfaEnableValueCheckout,
            null,
            null,
            UserManager.userSession.isMFAEnabled(),
            verifyToken.parameters?.settings?.actionData?.firstOrNull()?.accountInfo?.email,
            null,
            null,
            verifyToken.echoToken,
            nudata
          )
        })
    }
  }
