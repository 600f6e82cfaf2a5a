/*
 * Shows four switches that control push notification preferences for the current user.
 * onViewCreated binds the layout, registers two permission launchers, greys out each switch whose
 * flag on currentUser is false, and then either requests POST_NOTIFICATIONS or calls saveToggles.
 * Once saveToggles has run, each switch calls one handler. That handler writes the flag to
 * currentUser and to the user's document in DB.usersRef, recolours the switch track, shows a
 * snackbar and logs events. Switch changes made before saveToggles runs are not persisted, because
 * no persisting listener is attached yet.
 */
package com.alnotra.alnotra.account.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.AccountNotificationsFragmentBinding
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.registerForRemoteNotification

class NotificationsFrg : Fragment() {

    /**
     * Binding to the inflated layout; it is lateinit and set in onViewCreated, so the handlers and
     * launcher callbacks depend on that having run first.
     */
    private lateinit var notifications: AccountNotificationsFragmentBinding
    /**
     * Captured once in onViewCreated and force-unwrapped with !! by every colour lookup and
     * snackbar call.
     */
    private var notificationsContext: Context? = null

    private var currentView: View? = null

    /**
     * Launched by askForPermission; its callback is the one with the existing comment below.
     */
    private lateinit var launcher: ActivityResultLauncher<String>
    /**
     * Launched only from onViewCreated, when app notifications are disabled at open time.
     */
    private lateinit var launcherNotifications: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates without attaching to the container; the binding is created later from the
        // returned view in onViewCreated.
        return inflater.inflate(R.layout.account_notifications_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view

        notifications = AccountNotificationsFragmentBinding.bind(view)
        notificationsContext = this.context

        // Used by askForPermission. On a grant it registers for remote notifications and wires
        // each switch to persist its preference.
        launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it == true) {
                registerForRemoteNotification()
                saveToggles()
            }
        }


        // Handles the permission request made when the screen opens with notifications disabled.
        launcherNotifications = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!(it == true)) {

                // On denial, every switch is forced off and greyed before any persisting listener
                // exists, so none of these changes reach the database.
                notifications.switchLike.isChecked = false
                notifications.switchLike.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
                notifications.switchExpiring.isChecked = false
                notifications.switchExpiring.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
                notifications.switchExpired.isChecked = false
                notifications.switchExpired.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
                notifications.switchReminder.isChecked = false
                notifications.switchReminder.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)

                // After a denial, any toggle asks for the permission again instead of saving; a
                // later grant replaces these listeners through saveToggles.
                notifications.switchLike.setOnCheckedChangeListener { _, _ ->
                    askForPermission()
                }

                notifications.switchExpiring.setOnCheckedChangeListener { _, _ ->
                    askForPermission()
                }

                notifications.switchExpired.setOnCheckedChangeListener { _, _ ->
                    askForPermission()
                }

                notifications.switchReminder.setOnCheckedChangeListener { _, _ ->
                    askForPermission()
                }
            }
            else {
                // On grant, the device is registered for remote notifications and the switches
                // start persisting their changes.
                registerForRemoteNotification()

                saveToggles()
            }
        }

        //Validate switches initial state
        if(!currentUser.notification_interest) {
            // A false flag forces its switch off and grey; a true flag leaves the switch as the
            // layout defines it.
            notifications.switchLike.isChecked = false
            notifications.switchLike.trackTintList =
                ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
        }

        if(!currentUser.notification_expiring_chats) {
            notifications.switchExpiring.isChecked = false
            notifications.switchExpiring.trackTintList =
                ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
        }

        if(!currentUser.notification_cancelled_chats) {
            notifications.switchExpired.isChecked = false
            notifications.switchExpired.trackTintList =
                ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
        }

        if(!currentUser.notification_availability) {
            notifications.switchReminder.isChecked = false
            notifications.switchReminder.trackTintList =
                ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
        }

        // areNotificationsEnabled reflects the app-level setting. On API 33 and later, a missing
        // POST_NOTIFICATIONS permission triggers the request. Below API 33, this branch neither
        // requests a permission nor attaches listeners.
        if (!NotificationManagerCompat.from(notificationsContext!!).areNotificationsEnabled())
        {
            //ASK FOR PUSH NOTIFICATION PERMISSION
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        notificationsContext!!,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    launcherNotifications.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
        else
        {
            // Listeners are attached before the checks below. Those checks set the same false
            // values already set above, and a CompoundButton only notifies its listener when the
            // checked state actually changes, so nothing is written here.
            saveToggles()

            if(!currentUser.notification_interest) {
                notifications.switchLike.isChecked = false
                notifications.switchLike.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            }

            if(!currentUser.notification_expiring_chats) {
                notifications.switchExpiring.isChecked = false
                notifications.switchExpiring.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            }

            if(!currentUser.notification_cancelled_chats) {
                notifications.switchExpired.isChecked = false
                notifications.switchExpired.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            }

            if(!currentUser.notification_availability) {
                notifications.switchReminder.isChecked = false
                notifications.switchReminder.trackTintList =
                    ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            }
        }

        // The back button is the only exit this screen wires up itself.
        notifications.back.setOnClickListener {
            backToSettings()
        }
    }

    /**
     * Wires each switch to persist its preference. switchExpired saves
     * notification_cancelled_chats, and switchReminder saves notification_availability.
     */
    private fun saveToggles() {
        notifications.switchLike.setOnCheckedChangeListener { _, isChecked ->
            interestChanged(isChecked)
        }
        notifications.switchExpired.setOnCheckedChangeListener { _, isChecked ->
            cancelledChatsChanged(isChecked)
        }
        notifications.switchExpiring.setOnCheckedChangeListener { _, isChecked ->
            expiringChatsChanged(isChecked)
        }
        notifications.switchReminder.setOnCheckedChangeListener { _, isChecked ->
            updateAvailabilityChanged(isChecked)
        }
    }

    private fun backToSettings(){
        // Passes a new transaction on the activity's fragment manager, the rootViewAccount
        // container and a fresh SettingsFrg to goToFragment, then logs the navigation event.
        goToFragment(
            requireActivity().supportFragmentManager.beginTransaction(),
            R.id.rootViewAccount,
            SettingsFrg())

        events("back from notifications")
    }

    /**
     * Acts only on API 33 and later, and only while POST_NOTIFICATIONS is not granted. In every
     * other case it does nothing, so the switches keep whatever listeners they currently have.
     */
    private fun askForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    notificationsContext!!,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Updates the in-memory user first, then shows the alert and sends the remote update without
     * waiting for or checking its result. For example, switching off writes
     * {"notification_interest": false}, turns the track grey, logs notification_interest_disabled
     * and finally logs the change event.
     */
    private fun interestChanged(status : Boolean){
        currentUser.notification_interest = status
        showAlert(status)
        // currentUserId() is force-unwrapped, so this requires a signed-in user.
        DB.usersRef.document(currentUserId()!!).update(
            mapOf("notification_interest" to status))
        if (status){
            notifications.switchLike.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.primary)
        }
        else{
            notifications.switchLike.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            analytics("notification_interest_disabled")
        }
        events("notification interest changed")
    }

    /**
     * Same sequence as interestChanged, but for the switchExpired control, which maps to the
     * notification_cancelled_chats field.
     */
    private fun cancelledChatsChanged(status : Boolean){
        currentUser.notification_cancelled_chats = status
        showAlert(status)
        DB.usersRef.document(currentUserId()!!).update(
            mapOf("notification_cancelled_chats" to status))
        if (status){
            notifications.switchExpired.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.primary)
        }
        else{
            notifications.switchExpired.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            analytics("notification_canc_chats_disabled")
        }
        events("notification cancelled chats changed")
    }

    /**
     * Same sequence for switchExpiring, which maps to the notification_expiring_chats field; the
     * analytics event on disable is notification_exp_chats_disabled.
     */
    private fun expiringChatsChanged(status : Boolean) {
        currentUser.notification_expiring_chats = status
        showAlert(status)
        DB.usersRef.document(currentUserId()!!).update(
            mapOf("notification_expiring_chats" to status))
        if (status){
            notifications.switchExpiring.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.primary)
        }
        else{
            notifications.switchExpiring.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            analytics("notification_exp_chats_disabled")
        }
        events("notification expiring chats changed")
    }

    /**
     * Same sequence for switchReminder, which maps to the notification_availability field; the
     * analytics event fires only when the flag is turned off.
     */
    private fun updateAvailabilityChanged(status : Boolean) {
        currentUser.notification_availability = status
        showAlert(status)
        DB.usersRef.document(currentUserId()!!).update(
            mapOf("notification_availability" to status))
        if (status){
            notifications.switchReminder.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.primary)
        }
        else{
            notifications.switchReminder.trackTintList = ContextCompat.getColorStateList(notificationsContext!!, R.color.gray)
            analytics("notification_availability_disabled")
        }
        events("notification availability changed")
    }

    /**
     * Both branches use snackBarSuccess; they differ only in the message string, chosen by the new
     * flag value.
     */
    private fun showAlert(value: Boolean) {
        if (value) {
            Alerts.snackBarSuccess(
                StringUtils.getString(R.string.notifications_on),
                notifications.rootView, notificationsContext!!
            )
        } else {
            Alerts.snackBarSuccess(
                StringUtils.getString(R.string.notifications_off),
                notifications.rootView, notificationsContext!!
            )
        }
    }
}
