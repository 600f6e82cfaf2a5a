/*
 * Shows the current user's profile fields as tappable rows and opens an edit bottom sheet for each
 * one. onViewCreated binds the inflated layout, wires each container and its subtitle to the same
 * handler, then fills the subtitles from currentUser, with placeholder strings for empty values.
 * Each handler creates a fresh EditProfileBottomSheet, sets one section flag, registers this
 * fragment as its ChangesListener and shows the sheet on the activity's fragment manager. The
 * sheet calls back through the ChangesListener methods, which refresh a single subtitle from
 * currentUser or from the passed text. Tapping back or the title swaps in AccountFrg and shows the
 * tab bar again.
 */
package com.alnotra.alnotra.account.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.alnotra.alnotra.R
import com.alnotra.alnotra.account.AccountFrg
import com.alnotra.alnotra.databinding.AccountProfileFragmentBinding
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment

class ProfileFrg : Fragment(), ChangesListener {

    /**
     * Set in onViewCreated, and read by every setup and update method, so a callback that arrives
     * before the view exists would throw.
     */
    private lateinit var profile: AccountProfileFragmentBinding
    private var currentView: View? = null
    private var profileContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.account_profile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        // Binds to the view that onCreateView already inflated instead of inflating a second copy.
        profile = AccountProfileFragmentBinding.bind(view)
        profileContext = context
        with(profile) {
            back.setOnClickListener { backToAccount() }
            title.setOnClickListener { backToAccount() }
            bioContainer.setOnClickListener { goToBio() }
            bioSubtitle.setOnClickListener { goToBio() }
            heightContainer.setOnClickListener { goToHeight() }
            heightSubtitle.setOnClickListener { goToHeight() }
            locationContainer.setOnClickListener { goToLocation() }
            locationSubtitle.setOnClickListener { goToLocation() }
            jobContainer.setOnClickListener { goToJob() }
            jobSubtitle.setOnClickListener { goToJob() }
            relationshipContainer.setOnClickListener { goToRelationship() }
            relationshipSubtitle.setOnClickListener { goToRelationship() }
            activitiesContainer.setOnClickListener { goToActivities() }
            activitiesSubtitle.setOnClickListener { goToActivities() }
            setupBio()
            setupHeight()
            setupLiveIn()
            setupProfession()
            setupRelationship()
        }
    }

    private fun setupBio() {
        if (currentUser.bio.isEmpty()) {
            profile.bioSubtitle.setText(R.string.bio_profile)
        } else {
            profile.bioSubtitle.text = currentUser.bio
        }
    }

    /**
     * 0 means unset and shows the add prompt; values outside 140..220 show a bound instead of the
     * number, e.g. 135 gives "< 140" and 230 gives "> 220" in the cms format, while 175 prints as
     * 175.
     */
    private fun setupHeight() {
        if (currentUser.height == 0) {
            profile.heightSubtitle.setText(R.string.add_height)
        } else if (currentUser.height < 140) {
            profile.heightSubtitle.text = StringUtils.getString(R.string.cms, "< 140")
        } else if (currentUser.height > 220) {
            profile.heightSubtitle.text = StringUtils.getString(R.string.cms, "> 220")
        } else {
            profile.heightSubtitle.text =
                StringUtils.getString(R.string.cms, currentUser.height)
        }
    }

    private fun setupLiveIn() {
        if (currentUser.livesIn.isEmpty()) {
            profile.locationSubtitle.setText(R.string.add_location)
        } else {
            profile.locationSubtitle.text = currentUser.livesIn
        }
    }

    private fun setupProfession() {
        if (currentUser.job.isEmpty()) {
            profile.jobSubtitle.setText(R.string.add_profession)
        } else {
            profile.jobSubtitle.text = currentUser.job
        }
    }

    private fun setupRelationship() {
        setRelationshipValue()
    }

    /**
     * Codes 0 to 4 map to fixed status strings, and any other value, including negatives, shows
     * the add prompt. Both the initial setup and the update callback use this, so they render the
     * same way.
     */
    private fun setRelationshipValue() {
        profile.relationshipSubtitle.setText(
            when (currentUser.relationshipStatus) {
                0 -> R.string.single
                1 -> R.string.relationship
                2 -> R.string.married
                3 -> R.string.divorced
                4 -> R.string.in_an_open_relationship
                else -> R.string.add_relationship
            }
        )
    }

    private fun goToBio() {
        // Each tap builds a new sheet, and the single flag set here selects which section it
        // edits. All six handlers share one tag, so the tag does not tell the sheets apart.
        EditProfileBottomSheet().apply {
            bio = true
            setOnChangesListener(this@ProfileFrg)
            this.show(
                this@ProfileFrg.requireActivity().supportFragmentManager,
                "EditProfileBottomSheet"
            )
        }
    }

    private fun goToHeight() {
        EditProfileBottomSheet().apply {
            height = true
            setOnChangesListener(this@ProfileFrg)
            this.show(
                this@ProfileFrg.requireActivity().supportFragmentManager,
                "EditProfileBottomSheet"
            )
        }
    }

    private fun goToLocation() {
        EditProfileBottomSheet().apply {
            location = true
            setOnChangesListener(this@ProfileFrg)
            this.show(
                this@ProfileFrg.requireActivity().supportFragmentManager,
                "EditProfileBottomSheet"
            )
        }
    }

    private fun goToJob() {
        EditProfileBottomSheet().apply {
            profession = true
            setOnChangesListener(this@ProfileFrg)
            this.show(
                this@ProfileFrg.requireActivity().supportFragmentManager,
                "EditProfileBottomSheet"
            )
        }
    }

    private fun goToRelationship() {
        EditProfileBottomSheet().apply {
            relationship = true
            setOnChangesListener(this@ProfileFrg)
            this.show(
                this@ProfileFrg.requireActivity().supportFragmentManager,
                "EditProfileBottomSheet"
            )
        }
    }

    private fun goToActivities() {
        EditProfileBottomSheet().apply {
            activities = true
            setOnChangesListener(this@ProfileFrg)
            this.show(
                this@ProfileFrg.requireActivity().supportFragmentManager,
                "EditProfileBottomSheet"
            )
        }
    }

    /**
     * Only the bio row takes its text from the caller; the other callbacks read the saved value
     * back from currentUser.
     */
    override fun updateTextView(newText: String) {
        profile.bioSubtitle.text = newText
    }

    /**
     * Prints currentUser.height directly, without the 140/220 bounds or the empty prompt that
     * setupHeight applies, so 0 shows as 0 in the cms format.
     */
    override fun updateHeight() {
        profile.heightSubtitle.text =
            StringUtils.getString(R.string.cms, currentUser.height)
    }

    /**
     * An empty livesIn shows blank here, not the add-location placeholder that setupLiveIn uses.
     */
    override fun updateLocation() {
        profile.locationSubtitle.text = currentUser.livesIn
    }

    override fun updateJob() {
        profile.jobSubtitle.text = currentUser.job
    }

    override fun updateRelationship() {
        setRelationshipValue()
    }

    private fun backToAccount() {
        // requireActivity throws if the fragment is detached, so this is only reachable from the
        // click listeners while the fragment is attached.
        goToFragment(
            requireActivity().supportFragmentManager.beginTransaction(),
            R.id.rootViewAccount,
            AccountFrg()
        )
        requireActivity().findViewById<View>(R.id.tabBar).visibility = View.VISIBLE
        events("back from profile")
    }
}
