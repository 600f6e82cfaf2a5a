/*
 * Shows and edits the signed-in user's match preferences, and turns a premium-only action by a
 * non-premium user into an in-place purchase screen backed by the Play Billing client.
 * onViewCreated binds the layout, fills each row from currentUser and wires the listeners. Choice
 * rows open EditPreferencesBottomSheet with this fragment as its listener, and it calls back
 * through the update methods to redraw one row. Switch changes are written to currentUser and to
 * the user's document in DB.usersRef. Purchases follow checkProducts, showPrices, buyPackage,
 * purchasesUpdatedListener, handlePurchase and then acknowledgePurchaseResponseListener, which
 * marks the user premium.
 */
package com.alnotra.alnotra.account.preferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.blankj.utilcode.util.StringUtils
import com.google.common.collect.ImmutableList
import com.alnotra.alnotra.R
import com.alnotra.alnotra.account.AccountFrg
import com.alnotra.alnotra.databinding.AccountPreferencesFragmentBinding
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.todayFormatted

/**
 * Implements ChangesPreferencesListener so a bottom sheet opened from here can ask for a single
 * summary row to be redrawn after it saves.
 */
class PreferencesFrg : Fragment(), ChangesPreferencesListener {

    /**
     * Assigned in onViewCreated, so any method that touches it before the view exists throws
     * because it is lateinit.
     */
    private lateinit var preferences: AccountPreferencesFragmentBinding
    /**
     * Captured once in onViewCreated; every listener dereferences it with !!, so they rely on it
     * still being set when they fire.
     */
    private var preferencesContext: Context? = null
    /**
     * Built in onViewCreated before checkProducts starts its connection; buyPackage and
     * handlePurchase use this same instance.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Filled asynchronously by the two product queries in checkProducts. While it is empty,
     * premium actions show the cannot_pay snackbar instead of the price screen. Both queries
     * append to it, so entry order depends on which answer arrives first, and lookups always go by
     * productId.
     */
    private var products: MutableList<ProductDetails> = mutableListOf()
    /**
     * Starts true and is set to false only when billing setup reports BILLING_UNAVAILABLE.
     */
    private var googleAccount: Boolean = true

    /**
     * Re-entry guards for the three premium switches. Each is set to false while the code itself
     * unchecks its switch, so the listener call caused by that change does nothing.
     */
    private var hideClicked = true; private var distanceClicked = true; private var onlineClicked = true
    private var currentView :View? = null

    /**
     * Plan index read by buyPackage: 0 monthly, 1 yearly, 2 lifetime. It starts at 1, and every
     * showPrices call resets it to 1 through getOneYear.
     */
    private var selectedPlan: Int = 1
    /**
     * Written as the "subscription" field once an acknowledgement succeeds. buyPackage sets it
     * just before launching a flow, so it holds the plan of the last flow launched.
     */
    private var chosenPlan: String = "monthly"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_preferences_fragment, container, false)
    }

    /**
     * The binding must exist before the setup calls run. The billing client must be built before
     * checkProducts, which starts the connection on it. Products are queried only for users whose
     * premium is not 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        preferences = AccountPreferencesFragmentBinding.bind(view)
        preferencesContext = context

        // Each row's container and its subtitle open the same sheet, so a tap anywhere on the row
        // works; back and title both return to the account screen.
        with(preferences) {
            //Click listeners
            back.setOnClickListener{ backToAccount() }
            title.setOnClickListener { backToAccount() }
            orientationContainer.setOnClickListener { goToOrientation() }
            orientationSubtitle.setOnClickListener { goToOrientation() }
            ageContainer.setOnClickListener { goToAge() }
            ageSubtitle.setOnClickListener { goToAge() }
            lookingForContainer.setOnClickListener { goToLookingFor() }
            lookingForSubtitle.setOnClickListener { goToLookingFor() }
            heightContainer.setOnClickListener { goToHeight() }
            heightSubtitle.setOnClickListener { goToHeight() }
        }

        // Each setup first forces a switch off when the stored value is off, and only then
        // attaches its listener, so this initial unchecking writes nothing.
        setupOrientation()
        setupAge()
        setupLookingFor()
        setupEverywhere()
        setupHeightWanted()
        setupDistance()
        setupIncognito()
        setupOnline()

        //Configuración de la librería de pagos
        billingClient = BillingClient.newBuilder(preferencesContext!!).setListener(purchasesUpdatedListener).enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

        //Inicializamos los productos
        if(currentUser!!.premium != 1) checkProducts()
    }

    /**
     * interested_in 0 shows men and 1 shows women; any other value, including an unset one, shows
     * any gender.
     */
    private fun setupOrientation() {
        with(preferences) {
            when (currentUser!!.interested_in) {
                0 -> orientationSubtitle.setText(R.string.men)
                1 -> orientationSubtitle.setText(R.string.women)
                else -> orientationSubtitle.setText(R.string.any_gender)
            }
        }
    }

    /**
     * Joins the two stored bounds with a dash, so 18 and 30 display as "18 - 30"; the bounds are
     * not checked against each other here.
     */
    private fun setupAge() {
        with(preferences) {
            ageSubtitle.text = "${currentUser!!.interested_in_age_from} - ${currentUser!!.interested_in_age_to}"
        }
    }

    /**
     * lookingFor values 0, 1 and 2 map to the three answers; any other value shows the prompt to
     * add one.
     */
    private fun setupLookingFor() {
        with(preferences) {
            when (currentUser!!.lookingFor) {
                0 -> lookingForSubtitle.setText(R.string.relationship)
                1 -> lookingForSubtitle.setText(R.string.casual)
                2 -> lookingForSubtitle.setText(R.string.not_sure)
                else -> lookingForSubtitle.setText(R.string.add_looking_for)
            }
        }
    }

    /**
     * Stores global as 1 when on and 2 when off, not 0. Any stored value other than 1 starts the
     * switch off; the on case keeps whatever state the layout gives the switch.
     */
    private fun setupEverywhere() {
        with(preferences) {
            if(currentUser!!.global != 1) {
                switchEverywhere.isChecked = false
                switchEverywhere.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
            }
            // Not premium-gated: each change is saved at once. For example, unchecking greys the
            // track, sets currentUser.global to 2, flags prefs.profileChanged and writes global=2
            // to the user document.
            switchEverywhere.setOnCheckedChangeListener { _, isChecked ->
                val global = if(isChecked) {
                    switchEverywhere.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.primary)
                    1
                } else {
                    switchEverywhere.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
                    2
                }
                Alerts.snackBarSuccess(StringUtils.getString(R.string.preferences_updated), rootViewPreferences, preferencesContext!!)
                currentUser!!.global = global
                prefs?.profileChanged = true
                DB.usersRef.document(currentUserId()!!).update(mapOf("global" to global))
                events("preference everywhere changed")
            }
        }
    }

    /**
     * A height_wanted of 0 means unset and shows the prompt. Otherwise the value is the format
     * argument of R.string.cms, so 175 fills that string's placeholder.
     */
    private fun setupHeightWanted() {
        with(preferences) {
            if(currentUser!!.height_wanted == 0) {
                heightSubtitle.setText(R.string.height_wanted)
            } else {
                heightSubtitle.text = StringUtils.getString(R.string.cms, currentUser!!.height_wanted)
            }
        }
    }

    /**
     * hide_distance false starts the switch off. The listener follows the pattern shared by the
     * incognito and online switches: anyone may turn the option off, but only premium users may
     * turn it on.
     */
    private fun setupDistance() {
        with(preferences) {
            if(!currentUser!!.hide_distance) {
                switchDistance.isChecked = false
                switchDistance.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
            }
            // Turning on as premium saves true locally and remotely. A non-premium user instead
            // gets the price screen, or an error when no products loaded, and the switch is put
            // back off with nothing saved.
            switchDistance.setOnCheckedChangeListener { _, isChecked ->
                if(distanceClicked) {
                    //Actualizamos la distancia actual en relación a si es premium o no
                    if (isChecked) {
                        switchDistance.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.primary)
                        //Es premium
                        if (currentUser!!.premium == 1) {
                            Alerts.snackBarSuccess(StringUtils.getString(R.string.distance_off), rootViewPreferences, preferencesContext!!)
                            currentUser!!.hide_distance = true
                            DB.usersRef.document(currentUserId()!!).update(mapOf("hide_distance" to true))
                            analytics("hide_distance_enabled")
                            events("hide distance on")
                        } else {
                            if(products.isNotEmpty()) {
                                showPrices()
                                analytics("hide_distance_without_premium")
                                events("hide distance without premium")
                            } else {
                                Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), rootViewPreferences, preferencesContext!!)
                                analytics("cannot_make_payments")
                            }
                            // Clearing the flag before isChecked = false makes the listener call
                            // it triggers skip every branch; restoring it afterwards re-enables
                            // real user toggles.
                            distanceClicked = false
                            switchDistance.isChecked = false
                            switchDistance.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
                            distanceClicked = true
                            analytics("hide_distance_without_premium")
                        }
                    } else {
                        switchDistance.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
                        Alerts.snackBarSuccess(StringUtils.getString(R.string.distance_on), rootViewPreferences, preferencesContext!!)
                        currentUser!!.hide_distance = false
                        DB.usersRef.document(currentUserId()!!).update(mapOf("hide_distance" to false))
                        events("hide distance off")
                    }
                }
            }
        }
    }

    /**
     * Same gate as the distance switch, applied to the incognito field: premium users may enable
     * it, anyone may disable it.
     */
    private fun setupIncognito() {
        with(preferences) {
            if(!currentUser!!.incognito) {
                switchHide.isChecked = false
                switchHide.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
            }
            switchHide.setOnCheckedChangeListener { _, isChecked ->
                if(hideClicked) {
                    //Actualizamos el modo incógnito en relación a si es premium o no
                    if (isChecked) {
                        switchHide.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.primary)
                        //Es premium
                        if (currentUser!!.premium == 1) {
                            Alerts.snackBarSuccess(StringUtils.getString(R.string.incognito_on), rootViewPreferences, preferencesContext!!)
                            currentUser!!.incognito = true
                            DB.usersRef.document(currentUserId()!!)
                                .update(mapOf("incognito" to true))
                            analytics("incognito_on")
                            events("incognito on")
                        } else {
                            if(products.isNotEmpty()) {
                                showPrices()
                                analytics("incognito_without_premium")
                                events("incognito without premium")
                            } else {
                                Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), rootViewPreferences, preferencesContext!!)
                                analytics("cannot_make_payments")
                            }
                            // Suppresses the listener call caused by forcing the switch back off,
                            // so that call neither saves false nor shows the incognito-off
                            // snackbar.
                            hideClicked = false
                            switchHide.isChecked = false
                            switchHide.trackTintList =
                                ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
                            hideClicked = true
                            analytics("incognito_without_premium")
                            events("incognito without premium")
                        }
                    } else {
                        switchHide.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
                        Alerts.snackBarSuccess(StringUtils.getString(R.string.incognito_off), rootViewPreferences, preferencesContext!!)
                        currentUser!!.incognito = false
                        DB.usersRef.document(currentUserId()!!).update(mapOf("incognito" to false))
                        events("incognito off")
                    }
                }
            }
        }
    }

    /**
     * Same gate applied to hide_online, except that both the on and off confirmations use the
     * generic preferences_updated message.
     */
    private fun setupOnline() {
        with(preferences) {
            if(!currentUser!!.hide_online) {
                switchOnline.isChecked = false
                switchOnline.trackTintList = ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
            }
            switchOnline.setOnCheckedChangeListener { _, isChecked ->
                if(onlineClicked) {
                    //Actualizamos la visibilidad en línea en relación a si es premium o no
                    if (isChecked) {
                        switchOnline.trackTintList =
                            ContextCompat.getColorStateList(preferencesContext!!, R.color.primary)
                        //Es premium
                        if (currentUser!!.premium == 1) {
                            Alerts.snackBarSuccess(
                                StringUtils.getString(R.string.preferences_updated),
                                rootViewPreferences,
                                preferencesContext!!
                            )
                            currentUser!!.hide_online = true
                            DB.usersRef.document(currentUserId()!!)
                                .update(mapOf("hide_online" to true))
                            analytics("hide_online_enabled")
                            events("hide online on")
                        } else {
                            if(products.isNotEmpty()) {
                                showPrices()
                                analytics("hide_online_without_premium")
                                events("hide online without premium")
                            } else {
                                Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), rootViewPreferences, preferencesContext!!)
                                analytics("cannot_make_payments")
                            }
                            // Guard toggled around the forced uncheck so the resulting callback
                            // does not take the "off" branch and write hide_online=false.
                            onlineClicked = false
                            switchOnline.isChecked = false
                            switchOnline.trackTintList =
                                ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
                            onlineClicked = true
                            analytics("hide_online_without_premium")
                            events("hide online without premium")
                        }
                    } else {
                        switchOnline.trackTintList =
                            ContextCompat.getColorStateList(preferencesContext!!, R.color.gray)
                        Alerts.snackBarSuccess(
                            StringUtils.getString(R.string.preferences_updated),
                            rootViewPreferences,
                            preferencesContext!!
                        )
                        currentUser!!.hide_online = false
                        DB.usersRef.document(currentUserId()!!)
                            .update(mapOf("hide_online" to false))
                        events("hide online off")
                    }
                }
            }
        }
    }

    /**
     * Each goTo method builds a fresh sheet with exactly one mode flag set and registers this
     * fragment as its listener before showing it under one shared tag.
     */
    private fun goToOrientation() {
        val sheet = EditPreferencesBottomSheet()
        sheet.orientation = true
        sheet.setOnChangesListener(this)
        sheet.show(requireActivity().supportFragmentManager, "EditPreferencesBottomSheet")
    }

    private fun goToAge() {
        val sheet = EditPreferencesBottomSheet()
        sheet.age = true
        sheet.setOnChangesListener(this)
        sheet.show(requireActivity().supportFragmentManager, "EditPreferencesBottomSheet")
    }

    private fun goToLookingFor() {
        val sheet = EditPreferencesBottomSheet()
        sheet.lookingFor = true
        sheet.setOnChangesListener(this)
        sheet.show(requireActivity().supportFragmentManager, "EditPreferencesBottomSheet")
    }

    /**
     * The only sheet gated on premium. Non-premium users take the same paywall-or-error path as
     * the switches, with no switch to reset.
     */
    private fun goToHeight() {
        if(currentUser!!.premium == 1) {
            val sheet = EditPreferencesBottomSheet()
            sheet.height = true
            sheet.setOnChangesListener(this)
            sheet.show(requireActivity().supportFragmentManager, "EditPreferencesBottomSheet")
        } else {
            if(products.isNotEmpty()) showPrices()
            else {
                Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), preferences.rootViewPreferences, preferencesContext!!)
                analytics("cannot_make_payments")
            }
            analytics("height_wanted_without_premium")
            events("height wanted without premium")
        }
    }

    /**
     * These callbacks only re-read currentUser, so the sheet must have updated currentUser before
     * calling them for the new value to appear.
     */
    override fun updateOrientation() { setupOrientation() }

    override fun updateAge() { setupAge() }

    override fun updateLookingFor() { setupLookingFor() }

    override fun updateHeight() { setupHeightWanted() }

    /**
     * Replaces the content of R.id.rootViewAccount with a new AccountFrg and shows the activity's
     * tab bar again.
     */
    private fun backToAccount() {
        //Volver atrás
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        goToFragment(transaction, R.id.rootViewAccount, AccountFrg())
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.VISIBLE
        events("back from preferences")
    }

    /**
     * Gestión de precios de la membresía premium
     */
    private fun showPrices() {
        // Called only when products is non-empty. It preselects the yearly plan and re-registers
        // every price-screen listener, each one replacing the previous one. It then hides the top
        // bar and preference list behind the rootPrices overlay.
        with(preferences) {
            getOneYear()
            btnClosePrices.setOnClickListener {
                closePremium()
                events("close premium account")
            }
            monthlyButton.setOnClickListener { getOneMonth() }
            yearlyButton.setOnClickListener { getOneYear() }
            lifetimeButton.setOnClickListener { getUnlimited() }
            btnContinue.setOnClickListener { buyPackage() }
            // Subscription prices come from the first pricing phase of the first offer. If the
            // product or any link in that chain is missing, the fixed fallback text is shown
            // instead.
            monthlyPrice.text = products.find { it.productId == "monthly" }?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: "2.99€"
            yearlyPrice.text = products.find { it.productId == "yearly" }?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: "19.99€"
            // The lifetime product is a one-time purchase, so its price comes from
            // oneTimePurchaseOfferDetails rather than a subscription offer.
            lifetimePrice.text = products.find { it.productId == "lifetime_premium" }?.oneTimePurchaseOfferDetails?.formattedPrice ?: "69.99€"
            preferences.topBar.visibility = View.INVISIBLE
            preferences.scrollPreferences.visibility = View.INVISIBLE
            preferences.rootPrices.visibility = View.VISIBLE
        }
    }

    /**
     * Undoes the visibility changes made by showPrices; it is also called after a purchase or
     * restore to leave the price screen.
     */
    private fun closePremium() {
        with(preferences) {
            scrollPreferences.visibility = View.VISIBLE; rootPrices.visibility = View.INVISIBLE
            topBar.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the chosen plan with full alpha and the bordered shape and dims the other two to 0.8;
     * getOneYear and getUnlimited do the same for their own plan.
     */
    private fun getOneMonth() {
        selectedPlan = 0
        with(preferences) {
            monthlyButton.alpha = 1f; yearlyButton.alpha = 0.8f; lifetimeButton.alpha = 0.8f
            monthlyButton.setBackgroundResource(R.drawable.shape_round_rect_border)
            yearlyButton.setBackgroundResource(R.drawable.shape_round_rect)
            lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect)
        }
        events("selected one month account")
    }

    /**
     * Also the default selection applied each time showPrices opens the screen.
     */
    private fun getOneYear() {
        selectedPlan = 1
        with(preferences) {
            monthlyButton.alpha = 0.8f; yearlyButton.alpha = 1f; lifetimeButton.alpha = 0.8f
            monthlyButton.setBackgroundResource(R.drawable.shape_round_rect)
            yearlyButton.setBackgroundResource(R.drawable.shape_round_rect_border)
            lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect)
        }
        events("selected one year account")
    }

    /**
     * Index 2 makes buyPackage buy the one-time lifetime_premium product.
     */
    private fun getUnlimited() {
        selectedPlan = 2
        with(preferences) {
            monthlyButton.alpha = 0.8f; yearlyButton.alpha = 0.8f; lifetimeButton.alpha = 1f
            monthlyButton.setBackgroundResource(R.drawable.shape_round_rect)
            yearlyButton.setBackgroundResource(R.drawable.shape_round_rect)
            lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect_border)
        }
        events("selected unlimited account")
    }

    /**
     * Subscriptions need the offer token from their first subscriptionOfferDetails entry, while
     * the lifetime one-time product is sent without a token. chosenPlan is set before launching
     * the flow so the acknowledgement listener can store it. The outcome arrives through
     * purchasesUpdatedListener, which was set on the client builder.
     */
    private fun buyPackage() {
        when(selectedPlan) {
            0 -> {//Comprar 1 mes
                chosenPlan = "monthly"
                val productDetails = products.find { it.productId == "monthly" }
                val offerToken = productDetails?.subscriptionOfferDetails?.first()?.offerToken
                val productDetailsParams = if(productDetails != null && offerToken != null) {
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                        .setOfferToken(offerToken).build()
                } else null
                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
            }
            1 -> {//Comprar 1 año
                chosenPlan = "yearly"
                val productDetails = products.find { it.productId == "yearly" }
                val offerToken = productDetails?.subscriptionOfferDetails?.first()?.offerToken
                val productDetailsParams = if(productDetails != null && offerToken != null) {
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                        .setOfferToken(offerToken).build()
                } else null
                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
            }
            2 -> {//Comprar ilimitado
                chosenPlan = "lifetime"
                val productDetails = products.find { it.productId == "lifetime_premium" }
                val productDetailsParams = if(productDetails != null) {
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
                } else null
                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
            }
        }
    }

    /**
     * Confirmación de que el pago se ha realizado con éxito
     * Actualiza al usuario a premium localmente y en firebase
     */
    private var acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Any acknowledgement result other than OK shows the payment error and leaves the user
            // non-premium locally and remotely.
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), preferences.rootViewPreferences, preferencesContext!!)
            analytics("billing_error")
            return@AcknowledgePurchaseResponseListener
        }
        // On OK, the user becomes premium locally, and the document gets premium=1, the chosenPlan
        // label and today's date in one update, before the price screen closes.
        currentUser!!.premium = 1
        DB.usersRef.document(currentUser!!.uid).update(mapOf(
            "premium" to currentUser!!.premium,
            "subscription" to chosenPlan,
            "subscription_purchased_on" to todayFormatted()
        ))
        Alerts.snackBarSuccess(StringUtils.getString(R.string.enjoy_premium), preferences.rootViewPreferences, preferencesContext!!)
        closePremium()
        analytics("purchase")
        events("premium purchased account")
    }

    /**
     * Callback de las acciones que suceden durante el pago
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when {
            // OK with a purchase list hands each purchase to handlePurchase. OK with a null list
            // matches none of the first three branches and ends in the error branch.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                purchases.forEach { handlePurchase(it) }
            }
            // A user cancelling only records analytics and leaves the price screen open.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                //Error, el usuario ha cancelado la transacción
                analytics("billing_user_canceled_payment")
            }
            // Already owned is treated as a restore: premium is set to 1, but only that field is
            // written, with no subscription label or purchase date.
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                //Error, el usuario ya ha realizado la compra
                currentUser!!.premium = 1
                DB.usersRef.document(currentUser!!.uid).update(mapOf("premium" to currentUser!!.premium))
                closePremium()
                analytics("billing_item_already_owned")
                events("purchase restored account")
            }
            else -> {
                // Catches every other response code, including OK with no purchase list.
                Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), preferences.rootViewPreferences, preferencesContext!!)
                analytics("billing_error")
            }
        }
    }

    /**
     * Acciones que suceden si el pago ha sido exitoso
     */
    private fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED entries are acknowledged; a pending purchase, which the client allows for
        // one-time products, is skipped here and makes no premium change.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            //Confirmamos la compra en la Play Store
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), acknowledgePurchaseResponseListener)
        }
    }

    /**
     * Consulta los productos disponibles en la tienda
     */
    private fun checkProducts() {
        // Kept as two queries, one per product type: the lifetime in-app product here and the two
        // subscriptions below.
        val inAppProducts = QueryProductDetailsParams.newBuilder()
            .setProductList(ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                .setProductId("lifetime_premium")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()))
            .build()
        val subsProducts = QueryProductDetailsParams.newBuilder()
            .setProductList(ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("monthly")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("yearly")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()))
            .build()

        //Conexión con la clase Billing de Google
        billingClient.startConnection(object : BillingClientStateListener {
            // Both product queries run only after setup reports OK; they run concurrently and each
            // appends its own results. If one query fails, its products stay missing, and
            // showPrices shows the fallback text for them.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    //Busca los productos que tenemos en la tienda
                    billingClient.queryProductDetailsAsync(inAppProducts) { billingResult, productDetailsList ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            products.addAll(productDetailsList.productDetailsList)
                        }
                    }
                    billingClient.queryProductDetailsAsync(subsProducts) { billingResult, productDetailsList ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            products.addAll(productDetailsList.productDetailsList)
                        }
                    }
                } else if(billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // Only BILLING_UNAVAILABLE changes state; any other failed setup leaves
                    // products empty and googleAccount unchanged.
                    googleAccount = false
                    analytics("user_not_logged_in_google_account")
                }
            }
            // A disconnect is only logged and the connection is not restarted here, so products
            // keeps whatever was already loaded.
            override fun onBillingServiceDisconnected() {
                analytics("billing_service_disconnected")
            }
        })
    }
}
