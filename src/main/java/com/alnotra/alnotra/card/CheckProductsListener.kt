/*
 * Handles the result of connecting the billing client for the card screen. On a successful
 * connection it can start a receipt check, then asks for in-app and subscription product details
 * at the same time. Each successful answer is appended to cardFrg.products, so the two lists can
 * arrive in either order. If billing is unavailable, it treats the user as having no Google
 * account, clears premium, loads ads instead and logs the event.
 */
package com.alnotra.alnotra.card

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import kotlinx.coroutines.launch

class CheckProductsListener(
    private val cardFrg: CardFrg,
    private val receipt: Boolean,
    private val queryInAppDetailsParams: QueryProductDetailsParams,
    private val querySubscriptionsDetailsParams: QueryProductDetailsParams
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (receipt) {
                // Launched in the view's lifecycle scope, so it is cancelled when the view is
                // destroyed. It runs alongside the product queries, not before them.
                cardFrg.viewLifecycleOwner.lifecycleScope.launch {
                    cardFrg.checkReceipt()
                }
            }
            // Query in app products
            cardFrg.billingClient.queryProductDetailsAsync(queryInAppDetailsParams) { billingResult, result -> // Process the result.
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // If one product type fails, that type adds nothing and the other type's
                        // results still arrive.
                        cardFrg.products.addAll(result.productDetailsList)
                    }
                }
            // Query subscription products
            cardFrg.billingClient.queryProductDetailsAsync(querySubscriptionsDetailsParams) { billingResult, result -> // Process the result.
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        cardFrg.products.addAll(result.productDetailsList)
                    }
                }
        } else if (billingResult.responseCode == BillingResponseCode.BILLING_UNAVAILABLE) {
            cardFrg.googleAccount = false
            // Premium is reset to 0 here because purchases can't be checked without billing.
            currentUser.premium = 0
            cardFrg.loadInterstitialRewarded()
            analytics("user_not_logged_in_google_account")
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logged; no reconnection is tried here.
        analytics("billing_service_disconnected")
    }
}
