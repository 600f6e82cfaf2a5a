/*
 * Runs the account settings screen: it reveals optional rows based on the shared `currentUser`
 * record, then wires each row to navigation, an external intent or the read-receipt switch.
 * `onViewCreated` must run before any handler, because it sets the binding and the
 * `settingsContext` that every handler dereferences. Handlers change the global `currentUser` and
 * `tokensCurrentUser` objects in memory and write matching fields to Firestore. The rate,
 * recommend and Instagram rewards set their flag at once, then credit tokens later through a
 * main-looper `Handler`.
 */
package com.alnotra.alnotra.account.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.alnotra.alnotra.R
import com.alnotra.alnotra.account.AccountFrg
import com.alnotra.alnotra.databinding.AccountSettingsFragmentBinding
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.updateTokens

class SettingsFrg : Fragment() {
    
    /**
     * Assigned in `onViewCreated` and read with `!!` by the click handlers, so it is null until
     * the view exists.
     */
    private var settingsContext: Context? = null
    private var currentView: View? = null
    
    /**
     * This binding is `lateinit`, so reading it before `onViewCreated` assigns it throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var settings: AccountSettingsFragmentBinding
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This only inflates the layout; the binding is attached to the returned view in
        // `onViewCreated` through `bind`.
        return inflater.inflate(R.layout.account_settings_fragment, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        settings = AccountSettingsFragmentBinding.bind(view)
        settingsContext = context
        
        // The email, recommend and Instagram rows appear only when `disabled` is 0; otherwise they
        // keep whatever visibility the layout declares.
        if (currentUser.disabled == 0) {
            settings.emailContainer.visibility = View.VISIBLE
            settings.emailIcon.visibility = View.VISIBLE
            settings.emailLabel.visibility = View.VISIBLE

            settings.recommendContainer.visibility = View.VISIBLE
            settings.recommendIcon.visibility = View.VISIBLE
            settings.recommendLabel.visibility = View.VISIBLE

            settings.instagramContainer.visibility = View.VISIBLE
            settings.instagramIcon.visibility = View.VISIBLE
            settings.instagramLabel.visibility = View.VISIBLE

            // Both conditions are needed: 4 logins with 1 daily like shows the rate row, while 3
            // logins hides it whatever the like count.
            if (currentUser.logins > 3 && currentUser.daily_likes >= 1) {
                settings.rateContainer.visibility = View.VISIBLE
                settings.rateIcon.visibility = View.VISIBLE
                settings.rateLabel.visibility = View.VISIBLE
            }
        }
        
        settings.back.setOnClickListener { backToAccount() }
        settings.notificationsContainer.setOnClickListener { goToNotifications() }
        settings.accountContainer.setOnClickListener { goToAccount() }
        settings.emailContainer.setOnClickListener { sendEmail() }
        settings.rateContainer.setOnClickListener { rateApp() }
        settings.recommendContainer.setOnClickListener { recommend() }
        settings.instagramContainer.setOnClickListener { instagram() }
        
        // This runs last, after `settings` and `settingsContext` are assigned, because the switch
        // setup uses both.
        setupReadReceipts()
    }
    
    private fun setupReadReceipts() {
        // Only the off state is applied here, and the on state comes from the layout. The switch
        // is set before the listener is attached, so this initial value triggers no snackbar and
        // no database write.
        if (!currentUser.readTick) {
            settings.switchRead.isChecked = false
            settings.switchRead.trackTintList = ContextCompat.getColorStateList(settingsContext!!, R.color.gray)
        }
        
        // On each toggle, the in-memory flag, snackbar, track tint and analytics change first, and
        // the Firestore write comes last.
        settings.switchRead.setOnCheckedChangeListener { _, checked : Boolean ->
            currentUser.readTick = checked

            if (checked) {
                Alerts.snackBarSuccess(StringUtils.getString(R.string.read_receipts_on), settings.rootView, settingsContext!!)
                settings.switchRead.trackTintList = ContextCompat.getColorStateList( settingsContext!!, R.color.primary)
                analytics("read_receipts_enabled")
                events("read receipts on")
            } else {
                Alerts.snackBarSuccess(StringUtils.getString(R.string.read_receipts_off), settings.rootView, settingsContext!!)
                settings.switchRead.trackTintList = ContextCompat.getColorStateList( settingsContext!!, R.color.gray)
                analytics("read_receipts_disabled")
                events("read receipts off")
            }
                
            // This uses `update` rather than `set`, so it changes only `read_tick`, the Firestore
            // name for `readTick`.
            DB.usersRef.document(currentUserId()!!).update(mapOf(
                "read_tick" to checked,
            ))
        }
    }
    
    private fun backToAccount() {
        // This replaces the content of `rootViewAccount` with a new `AccountFrg` and makes the
        // activity's tab bar visible again.
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount,
            AccountFrg()
        )
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.VISIBLE
        events("back from settings")
    }
    
    private fun goToNotifications() {
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount,
            NotificationsFrg()
        )
        events("go to notifications")
    }
    
    private fun goToAccount() {
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount,
            ManageFrg()
        )
        events("go to account")
    }
    
    private fun sendEmail() {
        // With `ACTION_SENDTO` and a `mailto:` URI, only email apps can handle the intent. If none
        // is installed, the exception is caught and the tap does nothing.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@sampleapp.example"))
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }
    
    /*
     * Rate App Dialog.
     */
    
    private fun rateApp() {
        events("click on rate in account")
        
        // The review is a two-step flow: first request a `ReviewInfo`, then launch the flow with
        // it. The launch completion listener fires whether or not the user actually leaves a
        // review.
        val manager = ReviewManagerFactory.create(settingsContext!!)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    // The user is marked as rated in both Firestore and memory whenever the
                    // launched flow completes.
                    DB.usersRef.document(currentUserId()!!).update(mapOf("rated" to true))
                    
                    currentUser.rated = true
                    
                    // The flag is set before the delay, so a second tap within the 60 seconds
                    // finds it true and queues no second reward.
                    if (!tokensCurrentUser.rate) {
                        tokensCurrentUser.rate = true
                        // The uid is captured now, so the delayed write targets this user even if
                        // `currentUserId()` returns null by then.
                        val rewardUid = currentUserId() ?: currentUser.uid
                        
                        // After 60000 ms (60 s), 20 tokens are added locally and on the server.
                        // The merge keeps the other fields of the tokens document.
                        Handler(Looper.getMainLooper()).postDelayed({
                            currentUser.tokens += 20

                            DB.tokensRef.document(rewardUid).set(mapOf("rate" to true), SetOptions.merge())
                            DB.usersRef.document(rewardUid).update(mapOf("tokens" to FieldValue.increment(20L)))
                        }, 60000)
                    }
                }
            }
        }
    }
    
    /*
     * Recommend App.
     */
    
    private fun recommend() {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // The share text is the localized string followed by the iOS and Android store links,
            // each on its own line.
            putExtra(Intent.EXTRA_TEXT, StringUtils.getString(R.string.download_noon_happen_now) + "\n" +
                    "iOS: https://itunes.apple.com/app/id0000000000" + "\n" +
                    "Android: https://play.google.com/store/apps/details?id=com.example.sampleapp")
            type = "text/plain"
        }
        
        // The chooser only opens the share sheet, so the reward below is queued whether or not
        // anything is actually shared.
        startActivity(Intent.createChooser(intent, null))
        
        if (!tokensCurrentUser.recommend) {
            tokensCurrentUser.recommend = true
            // `updateTokens` runs 15 s later with 5 tokens and the "recommend" key;
            // `settings.rootView` and `settingsContext` are read when the callback fires.
            Handler(Looper.getMainLooper()).postDelayed({
                updateTokens(settings.rootView, 5, "recommend", settingsContext!!, false)
            }, 15000)
        }
        
        analytics("share")
        events("click on recommend in account")
    }
    
    private fun instagram() {
        // This starts the activity with no `ActivityNotFoundException` handling, unlike
        // `sendEmail`.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleapp")))
        
        if (!tokensCurrentUser.instagram) {
            tokensCurrentUser.instagram = true
            
            // 30 s later, 5 tokens are added; unlike `rateApp`, this reads `currentUserId()` only
            // when the callback runs. `FieldValue.increment` adds to the stored value on the
            // server instead of overwriting it.
            Handler(Looper.getMainLooper()).postDelayed({
                currentUser.tokens += 5
                
                DB.tokensRef.document(currentUserId()!!).set(mapOf("instagram" to true), SetOptions.merge())
                DB.usersRef.document(currentUserId()!!).update(mapOf("tokens" to FieldValue.increment(5L)))
            }, 30000)
        }
        
        events("click on instagram")
    }
}
