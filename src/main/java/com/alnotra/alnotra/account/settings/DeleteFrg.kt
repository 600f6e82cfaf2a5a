/*
 * Runs the account-deletion screen: the user picks one of six reasons, passes an optional date
 * lock and a premium or tokens confirmation, and then all of their data is removed. onViewCreated
 * binds the layout and wires the reason options, which act as one single-choice group and enable
 * the delete button. removeUser decides whether deleteAction runs now, after a dialog, or not at
 * all. deleteAction writes the reason, then removes matches, per-user documents and pictures once
 * the match list loads. A three-second delayed task then restarts MainActivity, deletes the user
 * document, clears local state and resets the shared current-user globals.
 */
package com.alnotra.alnotra.account.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.AccountDeleteFragmentBinding
import com.alnotra.alnotra.model.Interests
import com.alnotra.alnotra.model.Times
import com.alnotra.alnotra.model.Token
import com.alnotra.alnotra.model.User
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.dateFormatter
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.interestsCurrentUser
import com.alnotra.alnotra.utils.timesCurrentUser
import com.alnotra.alnotra.utils.tokensCurrentUser
import java.util.Date

class DeleteFrg: Fragment() {

    /**
     * Bound in onViewCreated and read by every click handler, so no handler may run before the
     * view exists.
     */
    private lateinit var delete: AccountDeleteFragmentBinding
    private var currentView: View? = null
    /**
     * Captured once at view creation and later dereferenced with !!, including inside
     * deleteAction's asynchronous callback, which takes applicationContext from it before posting
     * the delayed task.
     */
    private var deleteContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Only inflates here; the binding is attached to this view later in onViewCreated.
        return inflater.inflate(R.layout.account_delete_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        currentView = view
        delete = AccountDeleteFragmentBinding.bind(view)
        deleteContext = context

        // The sheet opens only when tokensDelete is exactly false; true skips it, and removeUser's
        // date lock applies instead.
        if (currentUser.tokensDelete == false) {
            val deleteBottomSheet = DeleteBottomSheet()
            deleteBottomSheet.show(requireActivity().supportFragmentManager, "DeleteBottomSheet")
        }

        // Back, hide and swiping all lead to the same return to the manage screen.
        delete.back.setOnClickListener { backToManage() }
        delete.dating.setOnClickListener { firstReasonClicked() }
        delete.relationship.setOnClickListener { secondReasonClicked() }
        delete.pausing.setOnClickListener { thirdReasonClicked() }
        delete.found.setOnClickListener { fourthReasonClicked() }
        delete.app.setOnClickListener { fifthReasonClicked() }
        delete.other.setOnClickListener { sixthReasonClicked() }

        // The delete button only becomes usable after enableButton runs from a reason pick.
        delete.deleteButton.setOnClickListener { removeUser() }

        delete.hideButton.setOnClickListener { backToManage() }
        delete.swipingButton.setOnClickListener { backToManage() }

    }

    /**
     * Replaces whatever is in rootViewAccount with a new ManageFrg, then logs the analytics event.
     */
    private fun backToManage() {
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(),
            R.id.rootViewAccount, ManageFrg())
        analytics("back_from_delete_account")
    }

    /**
     * Nothing in this class disables the button again until deleteAction, so switching between
     * reasons leaves it enabled.
     */
    private fun enableButton() {
        delete.deleteButton.isEnabled = true
        delete.deleteButton.setTextColor(ContextCompat.getColorStateList(deleteContext!!, R.color.white))
    }

    /**
     * Each of the six reason handlers checks its own option and clears the other five, which keeps
     * exactly one reason selected; adding a reason means touching every handler and the when in
     * deleteAction.
     */
    private fun firstReasonClicked() {
        delete.dating.isChecked = true
        delete.relationship.isChecked = false
        delete.pausing.isChecked = false
        delete.found.isChecked = false
        delete.app.isChecked = false
        delete.other.isChecked = false
        enableButton()
    }

    private fun secondReasonClicked() {
        delete.relationship.isChecked = true
        delete.dating.isChecked = false
        delete.pausing.isChecked = false
        delete.found.isChecked = false
        delete.app.isChecked = false
        delete.other.isChecked = false
        enableButton()
    }

    private fun thirdReasonClicked() {
        delete.pausing.isChecked = true
        delete.dating.isChecked = false
        delete.relationship.isChecked = false
        delete.found.isChecked = false
        delete.app.isChecked = false
        delete.other.isChecked = false
        enableButton()
    }

    private fun fourthReasonClicked() {
        delete.found.isChecked = true
        delete.dating.isChecked = false
        delete.relationship.isChecked = false
        delete.pausing.isChecked = false
        delete.app.isChecked = false
        delete.other.isChecked = false
        enableButton()
    }

    private fun fifthReasonClicked() {
        delete.app.isChecked = true
        delete.dating.isChecked = false
        delete.relationship.isChecked = false
        delete.pausing.isChecked = false
        delete.found.isChecked = false
        delete.other.isChecked = false
        enableButton()
    }

    private fun sixthReasonClicked() {
        delete.other.isChecked = true
        delete.dating.isChecked = false
        delete.relationship.isChecked = false
        delete.pausing.isChecked = false
        delete.found.isChecked = false
        delete.app.isChecked = false
        enableButton()
    }

    private fun removeUser() {

        // Only users with tokensDelete set are subject to the cannotDeleteBefore lock, stored as
        // dd-MM-yyyy.
        if (currentUser.tokensDelete == true) {
            val deletionDate = dateFormatter("dd-MM-yyyy").parse(currentUser.cannotDeleteBefore)
            val todayDate = Date()

            // A date such as 15-03-2030 parses to midnight of that day, so deletion is refused
            // until then; on the day itself midnight is already past and deletion proceeds.
            if (deletionDate != null && deletionDate > todayDate) {
                val message = StringUtils.getString(R.string.cannot_delete_account)
                Alerts.snackBarInfo(message, delete.rootViewDelete, deleteContext!!)
                events("cannot delete account")
                return
            }
        }

        // Premium is checked first, so a premium user with tokens sees only the premium dialog;
        // the positive button just dismisses it and only the negative button deletes.
        if (currentUser.premium == 1) {
            MaterialAlertDialogBuilder(deleteContext!!)
                .setTitle(resources.getString(R.string.you_have_premium))
                .setMessage(resources.getString(R.string.you_have_premium2))
                .setPositiveButton(resources.getString(R.string.keep_swiping)) { _, _ -> }
                .setNegativeButton(resources.getString(R.string.delete_account)) { _, _ -> deleteAction() }
                .show()
        } else if (currentUser.tokens > 0) {
            MaterialAlertDialogBuilder(deleteContext!!)
                .setTitle(resources.getString(R.string.you_have_tokens, currentUser.tokens))
                .setMessage(resources.getString(R.string.you_have_tokens2))
                .setPositiveButton(resources.getString(R.string.keep_swiping)) { _, _ -> }
                .setNegativeButton(resources.getString(R.string.delete_account)) { _, _ -> deleteAction() }
                .show()
        } else {
            // With no premium and zero tokens the deletion starts with no confirmation.
            deleteAction()
        }
    }

    private fun deleteAction() {

        events("account deleted")
        // The overlay and disabled buttons stop a second tap from starting another deletion while
        // the asynchronous work runs.
        delete.whiteViewDelete.visibility = View.VISIBLE
        delete.deleting.visibility = View.VISIBLE
        delete.deletingLabel.visibility = View.VISIBLE
        delete.back.isEnabled = false
        delete.deleteButton.isEnabled = false

        delete.hideButton.isEnabled = false
        delete.swipingButton.isEnabled = false

        val uid = currentUserId()

        // reason

        when {
            delete.dating.isChecked -> { DB.deleteReasonsRef(uid).child("reason").setValue(StringUtils.getString(R.string.delete1)) }
            delete.relationship.isChecked -> { DB.deleteReasonsRef(uid).child("reason").setValue(StringUtils.getString(R.string.delete2)) }
            delete.pausing.isChecked -> { DB.deleteReasonsRef(uid).child("reason").setValue(StringUtils.getString(R.string.delete3)) }
            delete.found.isChecked -> { DB.deleteReasonsRef(uid).child("reason").setValue(StringUtils.getString(R.string.delete4)) }
            delete.app.isChecked -> { DB.deleteReasonsRef(uid).child("reason").setValue(StringUtils.getString(R.string.delete5)) }
            delete.other.isChecked -> { DB.deleteReasonsRef(uid).child("reason").setValue(StringUtils.getString(R.string.delete6)) }
        }

        // matches

        DB.userMatchesRef(uid).orderByKey().get().addOnSuccessListener {

            val childCount = it.childrenCount

            // Each match is loaded separately and these nested reads are not awaited; the
            // user-level deletion below goes ahead while they are still in flight.
            if (childCount > 0) {
                for (child in (it.children)) {
                    val matchKey = child.key
                    DB.matchesRef(matchKey).get().addOnSuccessListener { snapshot ->
                        if (snapshot.value != null) {
                            var userKey: String?

                            if (snapshot.child("user1").value as String? == uid) {
                                userKey = snapshot.child("user2").value as String?
                            } else {
                                userKey = snapshot.child("user1").value as String?
                            }

                            // Removes the match from both users' indexes, then the match node and
                            // its messages, all keyed by the same match key.
                            if (matchKey != null) {
                                DB.userMatchesRef(userKey).child(matchKey).removeValue()
                                DB.userMatchesRef(uid).child(matchKey).removeValue()
                                DB.matchesRef(matchKey).removeValue()
                                DB.messagesRef(matchKey).removeValue()
                            }
                        }
                    }
                }
            }

            // user

            if (uid != null) {
                // These Firestore documents and the likes node are all keyed by uid; they are
                // skipped entirely when uid is null.
                DB.interestsRef.document(uid).delete()
                DB.timesRef.document(uid).delete()
                DB.tokensRef.document(uid).delete()
                DB.likedByRef.document(uid).delete()
                DB.userLikesRef(uid).removeValue()
            }

            // Runs before the delay, while currentUser still holds the image URLs that are reset
            // later.
            deleteProfilePictures()

            // remove from db
            val appContext = deleteContext!!.applicationContext
            // After 3000 ms the app restarts MainActivity, deletes the main user document, clears
            // the named preferences file and the messaging token, then resets the globals so no
            // screen keeps the deleted user's data.
            Handler(Looper.getMainLooper()).postDelayed({

                ActivityUtils.startActivity(Intent(appContext, MainActivity::class.java))
                DB.usersRef.document(uid!!).delete()
                appContext.getSharedPreferences("com.alnotra.alnotra", Context.MODE_PRIVATE).edit().clear().apply()
                FirebaseMessaging.getInstance().deleteToken()
                // Positional default values for a blank User; the order must follow the User
                // constructor exactly.
                currentUser = User(
                    "", "", "", "", 0, 0, 0, 2, 21, 39, "en",
                    "", "", "", "", "", 5.0, 1, true, true, true, true,
                    0, "", false, 0, false, 0, 0, 0, 0,
                    "01-01-2021", "01-01-2021", 0, false,
                    false, "none", "", 0, 0, "",
                    false, 0, 0, 0, 0, 0, "01-01-2021", 3,
                    0, 0, false, "01-01-2021", "", 5, 0, "01-01-2021")

                // Interests, Times and Token are reset with every flag false; their argument
                // counts must match their constructors.
                interestsCurrentUser = Interests(false, false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false, false)

                timesCurrentUser = Times(false, false, false, false, false, false, false, false, false, false)

                tokensCurrentUser = Token(false, false, false, false, false, false, false, false, false,
                    false, false,false, false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false)
            }, 3000)

            // Logged immediately, before the delayed cleanup above has run.
            analytics("deleted_account")

        }
    }

    /**
     * Collects the three profile image URLs and drops empty slots, so a user with one photo yields
     * a single deletion.
     */
    private fun deleteProfilePictures() {

        val pictures = listOf(
            currentUser.profile_image_0, currentUser.profile_image_1, currentUser.profile_image_2,
        ).filter{ it.isNotEmpty() }

        for (picture in pictures) {
            val uid = currentUserId()
            // file name sits between "profile_images%2F" and the query string of the download URL
            val name = picture.split("profile_images%2F")[1].split("?")[0]
            // For a URL ending in profile_images%2Fabc.jpg?alt=media the name is abc.jpg, which is
            // deleted from the user's pictures folder.
            DB.picturesRef(uid!!).child(name).delete()
        }
    }

}
