/*
 * Shows the people who liked the current user and sells premium through Google Play Billing on the
 * same screen. onViewCreated binds the views, reads the ids of likers into the alreadyLiked queue
 * and starts the billing connection. checkUsers drains that queue in batches, fetches and filters
 * each profile, and appends rows to items, which updateRecyclerView pushes into a Groupie Section.
 * On the billing side, checkProducts fills products and showPrices renders them. buyPackage
 * launches the flow for selectedPlan and records chosenPlan, which the acknowledgement listener
 * later writes to the user document.
 */
package com.alnotra.alnotra.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.alnotra.alnotra.databinding.AccountLikedByBinding
import com.alnotra.alnotra.model.Likes
import com.alnotra.alnotra.recyclerview.item.LikedByRecycler
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.ScrollDirection
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.todayFormatted
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/**
 * Holds the list state and the billing state together, so every asynchronous callback below writes
 * into these shared fields.
 */
class LikedByFrg: Fragment() {

    private var currentView: View? = null
    private var likedByContext: Context? = null
    private lateinit var likedBy: AccountLikedByBinding
    private lateinit var likedBySection: Section
    /**
     * Stays true until the first updateRecyclerView call builds the adapter and Section, and is
     * false from then on, so later calls only update likedBySection.
     */
    private var shouldInitRecyclerView = true
    /**
     * Collects every shown liker across all batches; checkUsers compares its size with 25 and the
     * scroll listener compares it with size minus 6.
     */
    val items : MutableList<Item<GroupieViewHolder>> = mutableListOf()

    /**
     * Queue of liker ids that have not been fetched yet; checkUsers removes them from the front as
     * it loads each batch.
     */
    private val alreadyLiked: MutableList<String> = mutableListOf()
    private lateinit var billingClient: BillingClient
    /**
     * Starts empty and is filled asynchronously by the two queries in checkProducts, so lookups go
     * by productId rather than by position.
     */
    private var products : MutableList<ProductDetails> = mutableListOf()
    private var googleAccount = true
    // selectedPlan == 0 = monthly, selectedPlan == 1 = yearly, selectedPlan == 2 = lifetime
    private var selectedPlan = 1
    /**
     * Set in buyPackage just before the flow is launched and read by the acknowledgement listener,
     * so it records the most recently launched plan.
     */
    private var chosenPlan = "monthly"


    /**
     * Passing false lets the fragment manager attach the view to its container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.account_liked_by, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        currentView = view

        // INITIALIZE
        likedBy = AccountLikedByBinding.bind(view)
        likedByContext = context
        // This plain adapter only serves until the first batch arrives, when initRecycler swaps in
        // a new layout manager and a GroupAdapter.
        val adapter = GroupieAdapter()

        // BTN BACK
        likedBy.back.setOnClickListener {
            backToAccount()
        }

        // ADD ITEMS TO SEE
        val layoutManager = LinearLayoutManager(likedByContext)
        likedBy.recyclerViewLikedBy.layoutManager = layoutManager
        likedBy.recyclerViewLikedBy.adapter = adapter
        // With no animator, each Section.update shows the new rows without change animations.
        likedBy.recyclerViewLikedBy.itemAnimator = null
        likedBy.recyclerViewLikedBy.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of 0 counts as UP, so only a real downward scroll can request more rows.
                val direction = if (dy > 0) ScrollDirection.DOWN else ScrollDirection.UP
                if (direction == ScrollDirection.DOWN) {
                    lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // The next batch loads only when the last visible position equals items.size
                    // minus 6 exactly, for example position 24 with 30 items, and only while ids
                    // remain queued.
                    if (lastVisibleItemPosition == items.size - 6 && alreadyLiked.isNotEmpty()) {
                        checkUsers()
                    }
                }
            }
        })
        // The liker query and the billing setup below both run asynchronously and do not wait for
        // each other.
        checkAlreadyLiked()

        // GOOGLE BILLING
        billingClient = BillingClient.newBuilder(likedByContext!!)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        checkProducts()

    }

    private var lastVisibleItemPosition = 0
    private fun checkAlreadyLiked() {
        // The document is keyed by the current user's uid, and each field key is a liker id; the
        // field values are ignored. A document with no fields leaves the queue empty, and
        // checkUsers then shows the empty state.
        DB.likedByRef.document(currentUser.uid).get().addOnSuccessListener {
            if (it.exists()) {
                val users = it.data
                users?.forEach { user -> alreadyLiked.add(user.key) }
                checkUsers()
            } else {
                // With no liked-by document at all, the empty layout replaces the list.
                likedBy.rootFound.visibility = View.INVISIBLE
                likedBy.rootEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun checkUsers() {
        // Takes up to 150 ids and removes them from the queue; subLength is the smaller of the
        // queue size and 150. For example, 320 ids load as 150, then 150, then 20.
        val loadNumber = 150
        val user = alreadyLiked.take(loadNumber)
        val subLength = if (alreadyLiked.size < loadNumber) alreadyLiked.size else loadNumber
        alreadyLiked.subList(0, subLength).clear()
        if (user.isNotEmpty()) {
            // Counts profile replies in this batch, so the follow-up logic in answered runs once,
            // after the last one.
            var done = 0
            // Once every liker of the batch has answered: none shown shows the empty state or takes
            // the next batch, and fewer than 25 shown load more.
            fun answered() {
                // The pre-increment makes the final reply see done equal to user.size; every
                // earlier reply returns here.
                if (++done < user.size) return
                if (items.isEmpty()) {
                    if (alreadyLiked.isEmpty()) {
                        likedBy.rootEmpty.visibility = View.VISIBLE
                        likedBy.rootFound.visibility = View.INVISIBLE
                    } else checkUsers()
                } else {
                    // Even with rows shown, fewer than 25 keeps pulling batches until 25 are
                    // reached or the queue empties. An empty queue lands in the else branch below.
                    if (items.size < 25) {
                        checkUsers()
                    }
                }
            }
            user.forEach { id ->
                DB.usersRef.document(id).get().addOnSuccessListener {
                    // Missing fields default to 0 or false, so a profile without signup_status 5
                    // is never shown.
                    val isDisabled = it.get("disabled", Int::class.java) ?: 0
                    val isHidden = it.get("hidden", Int::class.java) ?: 0
                    val isIncognito = it.getBoolean("incognito") ?: false
                    val isRegisterComplete = it.get("signup_status", Int::class.java) ?: 0
                    val userGender = it.get("gender", Int::class.java) ?: 0
                    if (isDisabled == 0 && isHidden == 0 && !isIncognito && isRegisterComplete == 5 && isGenderIncluded(userGender)) {
                        // Looks under the current user's own likes; a liker is listed only when
                        // there is no entry for them there.
                        DB.userLikesRef(currentUser.uid).child(id).get().addOnSuccessListener { exists ->
                            if (!exists.exists()) {
                                val username = it.getString("username") ?: ""
                                val image = it.getString("profile_image_0") ?: ""
                                // A missing token becomes "empty" and a missing language becomes
                                // "en" before they go into the Likes row.
                                val token = it.getString("fcmToken") ?: "empty"
                                val language = it.getString("language") ?: "en"
                                val item = Likes(id, username, image, token, language)
                                // Each row receives this fragment along with the context and
                                // activity.
                                items.add(LikedByRecycler(item, likedByContext!!, activity ?: return@addOnSuccessListener, this))
                                // The whole accumulated list is sent on every addition, not just
                                // the new row.
                                updateRecyclerView(items)
                                likedBy.rootEmpty.visibility = View.INVISIBLE
                                likedBy.rootFound.visibility = View.VISIBLE
                            }
                            answered()
                        }
                    } else answered()
                }
            }
        } else {
            if (items.isEmpty()) {
                likedBy.rootEmpty.visibility = View.VISIBLE
                likedBy.rootFound.visibility = View.INVISIBLE
            } else {
                likedBy.rootEmpty.visibility = View.INVISIBLE
                likedBy.rootFound.visibility = View.VISIBLE
            }
        }
    }

    /**
     * interested_in 0 accepts only gender 0, and 1 accepts only gender 1. Any other value accepts
     * genders 0 through 6, so with interested_in 2, gender 7 is rejected.
     */
    private fun isGenderIncluded(gender: Int): Boolean {
        return when(currentUser.interested_in) {
            0 -> listOf(0).contains(gender)
            1 -> listOf(1).contains(gender)
            else -> listOf(0, 1, 2, 3, 4, 5, 6).contains(gender)
        }
    }



    /**
     * Replaces the rootViewAccount container with a new AccountFrg and shows the activity's tab
     * bar again.
     */
    fun backToAccount() {
        events("back from see who liked you")
        goToFragment(
            requireActivity().supportFragmentManager.beginTransaction(),
            R.id.rootViewAccount,
            AccountFrg())
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.VISIBLE
    }

    /**
     * Preselects the yearly plan, wires the plan buttons, fills the prices from products and swaps
     * the list for the prices layout. Each price uses the first offer's first pricing phase, and
     * the literal fallback is shown while that product is not in products.
     */
    fun showPrices() {

        getOneYear()

        likedBy.btnClosePrices.setOnClickListener {
            closePremium()
            events("close premium liked by")
        }
        likedBy.monthlyButton.setOnClickListener { getOneMonth() }
        likedBy.yearlyButton.setOnClickListener { getOneYear() }
        likedBy.lifetimeButton.setOnClickListener { getUnlimited() }
        likedBy.btnContinue.setOnClickListener { buyPackage() }

        likedBy.monthlyPrice.text = products.find { it.productId == "monthly" }
            ?.subscriptionOfferDetails?.get(0)
            ?.pricingPhases?.pricingPhaseList?.get(0)
            ?.formattedPrice ?: "2.99€"

        likedBy.yearlyPrice.text = products.find { it.productId == "yearly" }
            ?.subscriptionOfferDetails?.get(0)
            ?.pricingPhases?.pricingPhaseList?.get(0)
            ?.formattedPrice ?: "19.99€"

        // Lifetime is a one-time product, so its price is in the one-time offer
        likedBy.lifetimePrice.text = products.find { it.productId == "lifetime_premium" }
            ?.oneTimePurchaseOfferDetails
            ?.formattedPrice ?: "69.99€"

        // Hiding the list and the top bar leaves only the prices layout visible; closePremium
        // reverses exactly these three views.
        likedBy.topBar.visibility = View.INVISIBLE
        likedBy.rootFound.visibility = View.INVISIBLE
        likedBy.rootPrices.visibility = View.VISIBLE
    }

    private fun closePremium() {
        likedBy.rootPrices.visibility = View.INVISIBLE
        likedBy.rootFound.visibility = View.VISIBLE
        likedBy.topBar.visibility = View.VISIBLE
    }

    /**
     * Each plan selector sets selectedPlan, gives its own button full alpha and the border shape,
     * and dims the other two to 0.8.
     */
    private fun getOneMonth() {
        selectedPlan = 0
        likedBy.monthlyButton.alpha = 1.0f
        likedBy.yearlyButton.alpha = 0.8f
        likedBy.lifetimeButton.alpha = 0.8f
        likedBy.monthlyButton.setBackgroundResource(R.drawable.shape_round_rect_border)
        likedBy.yearlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        likedBy.lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect)
        events("selected one month liked by")
    }

    private fun getOneYear() {
        selectedPlan = 1
        likedBy.monthlyButton.alpha = 0.8f
        likedBy.yearlyButton.alpha = 1.0f
        likedBy.lifetimeButton.alpha = 0.8f
        likedBy.monthlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        likedBy.yearlyButton.setBackgroundResource(R.drawable.shape_round_rect_border)
        likedBy.lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect)
        events("selected one year liked by")
    }

    private fun getUnlimited() {
        selectedPlan = 2
        likedBy.monthlyButton.alpha = 0.8f
        likedBy.yearlyButton.alpha = 0.8f
        likedBy.lifetimeButton.alpha = 1.0f
        likedBy.monthlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        likedBy.yearlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        likedBy.lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect_border)
        events("selected unlimited liked by")
    }

    /**
     * An empty products list means no query has returned yet or billing setup failed, so no flow
     * can be built.
     */
    private fun buyPackage() {
        if (products.isEmpty()) {
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), likedBy.rootViewLikedBy, likedByContext!!)
            analytics("cannot_make_payments")
            return
        }
        when(selectedPlan) {
            0 -> {
                chosenPlan = "monthly"
                val oneMonth = products.find { it.productId == "monthly" }
                // Subscriptions are bought through an offer, so the token of the first offer is
                // passed with the product details.
                val offerToken = oneMonth?.subscriptionOfferDetails?.first()?.offerToken
                val billingFlow = if (oneMonth != null && offerToken != null) {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(oneMonth)
                        .setOfferToken(offerToken)
                        .build()
                } else null
                val productDetailsParamsList = listOf(billingFlow)
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
            }
            1 -> {
                chosenPlan = "yearly"
                val oneYear = products.find { it.productId == "yearly" }
                val offerToken = oneYear?.subscriptionOfferDetails?.first()?.offerToken
                val billingFlow = if (oneYear != null && offerToken != null) {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(oneYear)
                        .setOfferToken(offerToken)
                        .build()
                } else null
                val productDetailsParamsList = listOf(billingFlow)
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
            }
            2 -> {
                chosenPlan = "lifetime"
                val unlimited = products.find { it.productId == "lifetime_premium" }
                // The lifetime product is one-time, so its details go in without an offer token.
                val billingFlowParams = listOf(
                    if (unlimited != null)
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(unlimited)
                            .build() else null)
                val billingFlow = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(billingFlowParams)
                    .build()
                billingClient.launchBillingFlow(requireActivity(), billingFlow)
            }
        }
    }

    /**
     * An OK result with purchases sends each one to handlePurchase. USER_CANCELED is only logged.
     * ITEM_ALREADY_OWNED is treated as a restore: it sets premium to 1 locally and on the user
     * document, without subscription fields. Any other code shows the payment error.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase: Purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            analytics("billing_user_canceled_payment")
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            currentUser.premium = 1
            DB.usersRef.document(currentUser.uid).update(mapOf("premium" to currentUser.premium))
            closePremium()
            analytics("billing_item_already_owned")
            events("purchase restored liked by")
        } else {
            Alerts.snackBarError(
                StringUtils.getString(R.string.cannot_pay),
                likedBy.rootViewLikedBy, likedByContext!!)
            analytics("billing_error")
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED purchases are acknowledged here, so a pending purchase changes nothing
        // until a later update reports it as purchased.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
        }
    }

    /**
     * Premium is granted only after the acknowledgement succeeds. It writes the premium flag,
     * chosenPlan and today's date to the user document, then closes the prices layout.
     */
    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), likedBy.rootViewLikedBy, likedByContext!!)
            analytics("billing_error")
            return@AcknowledgePurchaseResponseListener
        }
        currentUser.premium = 1
        DB.usersRef.document(currentUser.uid).update(mapOf(
            "premium" to currentUser.premium,
            "subscription" to chosenPlan,
            "subscription_purchased_on" to todayFormatted()))
        Alerts.snackBarSuccess(
            StringUtils.getString(R.string.enjoy_premium),
            likedBy.rootViewLikedBy, likedByContext!!)
        closePremium()
        analytics("purchase")
        events("premium purchased liked by")
    }

    /**
     * Builds two queries: one for the one-time lifetime product and one for the monthly and yearly
     * subscriptions. Each successful result is appended to products in whatever order the replies
     * arrive.
     */
    private fun checkProducts() {
        val inProducts = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("lifetime_premium")
                .setProductType(BillingClient.ProductType.INAPP)
                .build())
        val inAppProducts = QueryProductDetailsParams.newBuilder()
            .setProductList(inProducts).build()
        val subsProducts = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("monthly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("yearly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build())
        val subsDetails = QueryProductDetailsParams.newBuilder()
            .setProductList(subsProducts).build()
        // Both product queries run only after setup reports OK. A disconnect is only logged and
        // the connection is not restarted here, so products keeps whatever it already holds.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    billingClient.queryProductDetailsAsync(
                        inAppProducts
                    ) { result, productDetailsList ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            products.addAll(productDetailsList.productDetailsList)
                        }
                    }
                    billingClient.queryProductDetailsAsync(
                        subsDetails) { result, productDetailsList ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            products.addAll(productDetailsList.productDetailsList)
                        }
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // User is not logged in with Google account
                    googleAccount = false
                    analytics("user_not_logged_in_google_liked_by")
                }
            }
            override fun onBillingServiceDisconnected() {
                analytics("billing_service_disconnected")
            }
        })
    }

    /**
     * On the first call, builds a new LinearLayoutManager, GroupAdapter and Section from the given
     * list. Later calls hand the list to likedBySection.update.
     */
    fun updateRecyclerView(messageItems: List<Item<GroupieViewHolder>>) {
        fun initRecycler(mItems: List<Item<GroupieViewHolder>>) {
            likedBy.recyclerViewLikedBy.apply {
                layoutManager = LinearLayoutManager(likedByContext)
                val mAdapter = GroupAdapter<GroupieViewHolder>()
                likedBySection = Section(mItems)
                mAdapter.apply {
                    add(likedBySection)
                }
                adapter = mAdapter
            }
            shouldInitRecyclerView = false
        }
        fun updateItems(mItems: List<Item<GroupieViewHolder>>) =
            likedBySection.update(mItems)
        if (shouldInitRecyclerView) {
            initRecycler(messageItems)
        } else {
            updateItems(messageItems)
        }
        // An empty list leaves the visibility of both layouts as it was.
        if (messageItems.isNotEmpty()) {
            likedBy.rootEmpty.visibility = View.INVISIBLE
            likedBy.rootFound.visibility = View.VISIBLE
        }
    }

}
