/*
 * Lists the users the current user has disliked, loading them in batches, and also hosts a premium
 * purchase panel that uses Google Play Billing. onViewCreated sets up the list and its scroll
 * listener, then checkDisliked fills the alreadyDisliked queue and checkUsers drains it 150 uids
 * at a time. Each profile lookup that passes the visibility checks adds a row to items and
 * refreshes the list through updateRecyclerView. The billing client is built in onViewCreated, and
 * checkProducts then fills products asynchronously. showPrices shows the plans and buyPackage buys
 * selectedPlan; purchasesUpdatedListener, handlePurchase and the acknowledgement listener then
 * mark the user premium.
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
import com.alnotra.alnotra.databinding.AccountDislikedBinding
import com.alnotra.alnotra.model.Likes
import com.alnotra.alnotra.recyclerview.item.DislikedRecycler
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

class DislikedFrg: Fragment() {
    /**
     * Captured in onViewCreated; the later `!!` uses assume that has already run.
     */
    private var dislikedContext : Context? = null
    /**
     * Bound in onViewCreated, so the UI methods and billing listeners that touch it must not run
     * before then.
     */
    private lateinit var disliked : AccountDislikedBinding
    private var currentView : View? = null
    /**
     * Every row shown so far, in load order. It only grows, and the whole list goes to
     * updateRecyclerView each time; checkUsers shadows the name with a local, hence this.items
     * there.
     */
    val items = mutableListOf<Item<GroupieViewHolder>>()
    /**
     * Queue of disliked uids not yet looked up; checkUsers removes each batch from the front.
     */
    private val alreadyDisliked = mutableListOf<String>()
    private var lastVisibleItemPosition = 0
    private lateinit var dislikedSection: Section
    /**
     * Stays true until the first updateRecyclerView call builds the Section.
     */
    private var shouldInitRecyclerView = true
    /**
     * Set to false when billing setup reports BILLING_UNAVAILABLE.
     */
    private var googleAccount = true
    /**
     * Filled by two async queries in checkProducts, so it stays empty until they answer or if
     * billing never connects.
     */
    private var products = mutableListOf<ProductDetails>()
    /**
     * 0 means monthly, 1 yearly and 2 lifetime; showPrices always resets it to 1 through
     * getOneYear.
     */
    private var selectedPlan = 1
    private lateinit var billingClient : BillingClient
    /**
     * Set when a purchase flow launches and written to the user document once the purchase is
     * acknowledged.
     */
    private var chosenPlan = "monthly"
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.account_disliked,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        disliked = AccountDislikedBinding.bind(view)
        dislikedContext = context
        // Serves the empty list only until initRecyclerView installs a new layout manager and
        // adapter on the first update.
        val dislikedAdapter = GroupieAdapter()

        disliked.back.setOnClickListener {
            backToAccount()
        }

        val layoutManager= LinearLayoutManager(dislikedContext)
        disliked.recyclerViewDisliked.layoutManager = layoutManager
        disliked.recyclerViewDisliked.adapter = dislikedAdapter
        // With no animator, Section updates apply without change animations.
        disliked.recyclerViewDisliked.itemAnimator = null

        disliked.recyclerViewDisliked.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A dy of 0 counts as UP, so it never triggers a load.
                val scrollDirection =
                        if (dy > 0) {
                            ScrollDirection.DOWN
                        } else {
                            ScrollDirection.UP
                        }

                when(scrollDirection) {
                    ScrollDirection.DOWN -> {
                        // With 30 rows, the next batch is requested when index 24 becomes the last
                        // visible position.
                        lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // Load the next batch shortly before the end of the list is reached
                        if (lastVisibleItemPosition == items.size-6) {
                            // Skipped once the queue is empty, so scrolling past the end issues no
                            // lookups.
                            if (alreadyDisliked.isNotEmpty()) checkUsers()
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        checkDisliked()

        // Purchases report to purchasesUpdatedListener. The client must exist before checkProducts
        // and buyPackage, which both use it.
        billingClient = BillingClient.newBuilder(dislikedContext!!).setListener(purchasesUpdatedListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        checkProducts()
    }

    private fun checkDisliked() {
        // Likes stored with value exactly 0.0 count as dislikes, and their keys are uids. The
        // isAdded guard drops answers that arrive after the fragment is detached, since
        // requireActivity would throw then.
        DB.userLikesRef(currentUser.uid).orderByValue().equalTo(0.0).get().addOnSuccessListener { disliked ->
            if (!isAdded) return@addOnSuccessListener
            if (disliked.childrenCount > 0) {
                for (entry in disliked.children) {
                    entry.key?.let { alreadyDisliked.add(it) }
                }
                checkUsers()
            } else {
                backToAccount()
            }
        }
    }

    /**
     * Runs one profile lookup per uid of the batch in parallel, and answered decides what follows
     * once all of them reply. Example: with 200 queued, the first call takes 150 and leaves 50. If
     * only 10 users pass the checks, answered sees fewer than 25 rows and calls checkUsers for the
     * last 50.
     */
    private fun checkUsers() {
        // Take the next batch of up to 150 disliked uids off the queue
        val items = alreadyDisliked.take(150)
        // listSize is min(size, 150), so the clear removes exactly the uids just taken.
        val listSize = if (alreadyDisliked.size < 150) alreadyDisliked.size else 150
        alreadyDisliked.subList(0, listSize).clear()

        if (items.isNotEmpty()) {
            // Shared by every callback of this batch. Task listeners added without an executor run
            // on the main thread, so the increments never overlap.
            var done = 0
            // Once every lookup of the batch has answered: an empty list goes back or takes the next
            // batch, and fewer than 25 shown load more.
            fun answered() {
                // Both the success and failure paths call this, so a failed lookup still counts
                // toward the batch being complete.
                if (++done < items.size) return
                if (this.items.isEmpty()) {
                    if (alreadyDisliked.isEmpty()) backToAccount() else checkUsers()
                } else {
                    if (this.items.size < 25) {
                        checkUsers()
                    }
                }
            }
            items.forEach {  uid ->
                DB.usersRef.document(uid).get().addOnSuccessListener { singleUser ->
                    if (!isAdded) return@addOnSuccessListener
                    // A missing field takes its default after ?:, so an absent flag counts as not
                    // set. Only profiles that pass all four checks are listed.
                    val disabled = singleUser.get("disabled", Int::class.javaObjectType) ?: 0
                    val hidden = singleUser.get("hidden", Int::class.javaObjectType) ?: 0
                    val incognito = singleUser.getBoolean("incognito") ?: false
                    val signupStatus = singleUser.get("signup_status", Int::class.javaObjectType) ?: 0

                    if (disabled == 0 && hidden == 0 && !incognito && signupStatus == 5) {
                        // A missing username or image becomes an empty string, a missing token
                        // "empty" and a missing language "en".
                        val userFound = Likes(
                                uid,
                                singleUser.getString("username") ?: "",
                                singleUser.getString("profile_image_0") ?: "",
                                singleUser.getString("fcmToken") ?: "empty",
                                singleUser.getString("language") ?: "en")

                        // Each row receives the context, the host activity and this fragment.
                        requireActivity().let { this.items.add(DislikedRecycler(userFound, dislikedContext!!, it, this)) }
                        updateRecyclerView(this.items)
                        disliked.rootFound.visibility = View.VISIBLE
                    }
                    answered()
                }.addOnFailureListener {
                    if (!isAdded) return@addOnFailureListener
                    answered()
                }
            }
        } else {
            // Reached only when the queue was already empty; with nothing shown, the screen
            // leaves.
            if (this.items.isEmpty()) backToAccount()
        }

    }

    /**
     * Swaps a new AccountFrg into rootViewAccount and shows the tab bar again. Used by the back
     * button and whenever there is nothing to list.
     */
    fun backToAccount() {
        events("back from see disliked")
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount, AccountFrg())
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.VISIBLE
    }

    /**
     * Resets the selection to yearly, wires the plan buttons, then switches from the list to the
     * price panel. Each price comes from products, with a fixed string used when the product or
     * its first offer phase is absent.
     */
    fun showPrices() {
        getOneYear()

        disliked.btnClosePrices.setOnClickListener {
            closePremium()
            events("close premium liked by")
        }

        disliked.monthlyButton.setOnClickListener {
            getOneMonth()
        }

        disliked.yearlyButton.setOnClickListener {
            getOneYear()
        }

        disliked.lifetimeButton.setOnClickListener {
            getUnlimited()
        }

        disliked.btnContinue.setOnClickListener {
            buyPackage()
        }
        // Subscription prices read the first offer's first pricing phase; the lifetime price reads
        // the one-time offer.
        val monthlyPriceFormatted = products.firstOrNull { it.productId == "monthly" }?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: "2.99€"
        disliked.monthlyPrice.text = monthlyPriceFormatted
        val yearlyPriceFormatted = products.firstOrNull { it.productId == "yearly" }?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: "19.99€"
        disliked.yearlyPrice.text = yearlyPriceFormatted
        val lifetimePriceFormatted = products.firstOrNull { it.productId == "lifetime_premium" }?.oneTimePurchaseOfferDetails?.formattedPrice ?: "69.99€"
        disliked.lifetimePrice.text = lifetimePriceFormatted


        disliked.topBar.visibility = View.INVISIBLE
        disliked.rootFound.visibility = View.INVISIBLE
        disliked.rootPrices.visibility = View.VISIBLE
    }

    /**
     * Undoes showPrices' visibility swap. Runs on close, on restore and after a successful
     * purchase.
     */
    private fun closePremium() {
        disliked.rootPrices.visibility = View.INVISIBLE
        disliked.rootFound.visibility = View.VISIBLE
        disliked.topBar.visibility = View.VISIBLE
    }

    /**
     * Each plan selector sets selectedPlan and highlights its own button with the border drawable
     * and full alpha, dimming the other two to 0.8.
     */
    private fun getOneMonth() {
        selectedPlan = 0
        disliked.monthlyButton.alpha = 1f
        disliked.yearlyButton.alpha = .8f
        disliked.lifetimeButton.alpha = .8f
        disliked.monthlyButton.setBackgroundResource(R.drawable.shape_round_rect_border)
        disliked.yearlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        disliked.lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect)
        events("selected one month liked by")
    }

    private fun getOneYear() {
        selectedPlan = 1
        disliked.monthlyButton.alpha = .8f
        disliked.yearlyButton.alpha = 1f
        disliked.lifetimeButton.alpha = .8f
        disliked.monthlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        disliked.yearlyButton.setBackgroundResource(R.drawable.shape_round_rect_border)
        disliked.lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect)
        events("selected one year liked by")
    }

    private fun getUnlimited() {
        selectedPlan = 2
        disliked.monthlyButton.alpha = .8f
        disliked.yearlyButton.alpha = .8f
        disliked.lifetimeButton.alpha = 1f
        disliked.monthlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        disliked.yearlyButton.setBackgroundResource(R.drawable.shape_round_rect)
        disliked.lifetimeButton.setBackgroundResource(R.drawable.shape_round_rect_border)
        events("selected unlimited liked by")
    }

    /**
     * With no product details loaded, it shows an error instead of launching. Subscriptions also
     * need the offer token of their first offer, while the in-app lifetime product needs none.
     * chosenPlan is set before launching so the acknowledgement listener can record it.
     */
    private fun buyPackage() {
        if (products.isEmpty()) {
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay),disliked.rootViewDisliked, dislikedContext!!)
            analytics("cannot_make_payments")
            return
        }
        when(selectedPlan) {
            0 -> {
                chosenPlan = "monthly"
                val productDetails = products.firstOrNull { it.productId == "monthly" }
                val offerToken = productDetails?.subscriptionOfferDetails?.first()?.offerToken
                val oneMonth = if(productDetails!= null && offerToken != null) BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build() else null
                val productDetailsList: List<BillingFlowParams.ProductDetailsParams?> = listOf(oneMonth)
                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsList).build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)

            }
            1 -> {
                chosenPlan = "yearly"
                val productDetails = products.firstOrNull { it.productId == "yearly" }
                val offerToken = productDetails?.subscriptionOfferDetails?.first()?.offerToken
                val oneYear = if(productDetails!= null && offerToken != null) BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build() else null
                val productDetailsList: List<BillingFlowParams.ProductDetailsParams?> = listOf(oneYear)
                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsList).build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)

            }
            2 -> {
                chosenPlan = "lifetime"
                val productDetails = products.firstOrNull { it.productId == "lifetime_premium" }
                val unlimited  = if(productDetails!= null) BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build() else null
                val productDetailsList: List<BillingFlowParams.ProductDetailsParams?> = listOf(unlimited)
                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsList).build()
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
            }
        }
    }

    /**
     * Only PURCHASED purchases are acknowledged, and the result goes to
     * acknowledgePurchaseResponseListener. Pending purchases pass through without action here.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
        }
    }

    /**
     * Queries the in-app and subscription products separately, because one product details query
     * takes a single product type. Both queries run after a successful connection, and their
     * results append in whichever order they arrive. That order does not matter, since products is
     * always searched by id.
     */
    private fun checkProducts() {
        val queryInAppDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("lifetime_premium")
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build()
                        )).build()

        val querySubscriptionsDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("monthly")
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("yearly")
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build()
                        )).build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {

                    billingClient.queryProductDetailsAsync(queryInAppDetailsParams) { billingResult, productDetailsList ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            products.addAll(productDetailsList.productDetailsList)
                        }
                    }
                    billingClient.queryProductDetailsAsync(querySubscriptionsDetailsParams) { billingResult, productDetailsList ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            products.addAll(productDetailsList.productDetailsList)
                        }
                    }


                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // This is the only place the flag changes.
                    googleAccount = false

                    analytics("user_not_logged_in_google_disliked")
                }
            }
            // A disconnect is only logged; nothing here reconnects the client.
            override fun onBillingServiceDisconnected() {
                analytics("billing_service_disconnected")
            }
        })
    }

    /**
     * Routes each purchase result. OK with purchases goes to acknowledgement, a cancel is only
     * logged, and ITEM_ALREADY_OWNED is treated as a restore.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            analytics("billing_user_canceled_payment")
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // On a restore only the premium flag is written; the plan and date fields are left
            // untouched.
            currentUser.premium = 1
            DB.usersRef.document(currentUser.uid).update(mapOf(
                    "premium" to currentUser.premium))
            closePremium()
            analytics("billing_item_already_owned")
            events("purchase restored disliked")
        }
        else {
            // Any other result, including OK with a null purchase list, shows the payment error.
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay),disliked.rootViewDisliked, dislikedContext!!)
            analytics("billing_error")
        }
    }

    /**
     * After a successful acknowledgement it marks the user premium both locally and in the user
     * document, recording chosenPlan and today's date, then closes the panel.
     */
    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay),disliked.rootViewDisliked, dislikedContext!!)
            analytics("billing_error")
            return@AcknowledgePurchaseResponseListener
        }
        currentUser.premium = 1
        DB.usersRef.document(currentUser.uid).update(mapOf(
                "premium" to currentUser.premium,
                "subscription" to chosenPlan,
                "subscription_purchased_on" to todayFormatted()))
        Alerts.snackBarSuccess(StringUtils.getString(R.string.enjoy_premium),disliked.rootViewDisliked, dislikedContext!!)
        closePremium()
        analytics("purchase")
        events("premium purchased disliked")
    }

    /**
     * Replaces the placeholder layout manager and adapter with a GroupAdapter holding one Section.
     * Clearing the flag sends later calls to updateItems.
     */
    private fun initRecyclerView(items: List<Item<GroupieViewHolder>>) {
        disliked.recyclerViewDisliked.apply {
            layoutManager = LinearLayoutManager(dislikedContext)
            val holder = GroupAdapter<GroupieViewHolder>()
            dislikedSection = Section(items)
            holder.add(dislikedSection)
            adapter = holder
        }
        shouldInitRecyclerView = false
    }

    private fun updateItems(items: List<Item<GroupieViewHolder>>)
    {
        // Section.update diffs the new list against the current one, so only changed rows rebind.
        dislikedSection.update(items)
    }

    /**
     * The first call builds the list and later calls update it. rootFound is shown whenever the
     * list is not empty.
     */
    fun updateRecyclerView(items: List<Item<GroupieViewHolder>>)
    {
        if(shouldInitRecyclerView)
        {
            initRecyclerView(items)
        }
        else updateItems(items)
        if (items.isNotEmpty()) disliked.rootFound.visibility = View.VISIBLE

    }
}
