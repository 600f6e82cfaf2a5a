/*
 * Shows another user's profile details on a single screen. onViewCreated reads every field from
 * the fragment arguments, fills the bound views and hides each section that has no data. It also
 * wires a tap-driven gallery of up to three pictures, a half-star rating row, a distance line and
 * an interests line that arrives through a callback. imageShown is the state shared between the
 * touch listener and the indicator dots. detailsContext is set in onViewCreated, so changeImage,
 * the listeners and the interests callback all depend on that method having run first.
 */
package com.alnotra.alnotra.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.DetailsFragmentBinding
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.convertAge
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.userInterestsSet
import java.util.Locale

class DetailsFrg: Fragment() {

    /**
     * Bound in onViewCreated; because it is lateinit, touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var details: DetailsFragmentBinding
    /**
     * Captured once in onViewCreated and dereferenced with !! by changeImage, the touch listener
     * and the interests callback.
     */
    private var detailsContext: Context? = null
    private var currentView: View? = null
    /**
     * Zero-based index of the picture on screen, kept in the range 0..2; 0 is profileImage1.
     */
    private var imageShown = 0

    /**
     * Each string defaults to "" when its argument is missing, so an empty value means the item is
     * absent.
     */
    private lateinit var profileImage1: String
    private lateinit var profileImage2: String
    private lateinit var profileImage3: String
    private lateinit var uid: String
    private lateinit var chatId: String
    private lateinit var username: String
    private lateinit var locationLat: String
    private lateinit var locationLong: String
    private lateinit var bio: String
    private lateinit var locality: String
    private lateinit var livesIn: String
    private lateinit var job: String

    /**
     * Only the value 2 shows the verified badge.
     */
    private var verified: Long = 0
    private var score = 5.0
    private var birthdate: Long = 0
    private var height: Long = 0
    private var hideDistance: Boolean = false
    private var interestsText: String = ""

    /**
     * Only inflates the layout; the binding and all view setup happen in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.details_fragment, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        details = DetailsFragmentBinding.bind(view)
        detailsContext = context
        // Tints the host activity's status bar, which affects the whole window and not just this
        // fragment.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.primaryLight)

        // requireArguments throws IllegalStateException if the fragment was created without a
        // Bundle; Bundle.getString with a default also returns that default for a null value.
        requireArguments().apply {
            uid = getString("uid", "")
            chatId = getString("chatId", "")
            username = getString("username", "")
            profileImage1 = getString("picture1", "")
            profileImage2 = getString("picture2", "")
            profileImage3 = getString("picture3", "")
            score = getDouble("rating", 5.0)
            birthdate = getLong("birthdate", 0)
            height = getLong("height", 0)
            hideDistance = getBoolean("hideDistance", false)
            locationLat = getString("locationLat", "0")
            locationLong = getString("locationLong", "0")
            job = getString("job", "")
            bio = getString("bio", "")
            locality = getString("locality", "")
            livesIn = getString("livesIn", "")
            verified = getLong("verified", 0)
        }

        // The first picture is always loaded, even when only one picture exists.
        Glide.with(detailsContext!!).load(profileImage1).centerCrop().into(details.picture)

        // Gallery navigation and indicators are set up only when a second picture exists, so a
        // single picture gets no touch handling.
        if (profileImage2.isNotEmpty()) {
            // Tapping the left half shows the previous picture, the right half the next one
            details.picture.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    // Only the release of a touch is acted on, so one tap moves the gallery once;
                    // with a width of 1000, x=300 counts as a left tap (previous picture) and
                    // x=700 as a right tap (next picture).
                    MotionEvent.ACTION_UP -> {
                        if (event.x < details.picture.width/2){
                            // Index 2 is reachable only with three pictures, so only the three-dot
                            // row (indicator1..3) needs updating here.
                            if (imageShown == 2) {
                                imageShown = 1
                                details.indicator3.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                details.indicator2.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.white)
                                details.indicator1.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                changeImage(profileImage2)
                            } else if (imageShown == 1) {
                                // Going back to the first picture can happen with either two or
                                // three pictures, so both dot rows (indicator1..3 and
                                // indicator11/21) are updated.
                                imageShown = 0
                                details.indicator3.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                details.indicator2.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                details.indicator1.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.white)
                                details.indicator21.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                details.indicator11.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.white)
                                changeImage(profileImage1)
                            }
                        }else {
                            // Moving from the first to the second picture updates both dot rows
                            // for the same reason.
                            if (imageShown == 0) {
                                imageShown = 1
                                details.indicator1.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                details.indicator2.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.white)
                                details.indicator11.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                details.indicator21.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.white)
                                details.indicator3.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                changeImage(profileImage2)
                            } else if (imageShown == 1) {
                                // Without a third picture, a right tap on the second picture does
                                // nothing, just as a left tap on the first picture does nothing.
                                if (profileImage3.isNotEmpty()) {
                                    imageShown = 2
                                    details.indicator1.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                    details.indicator2.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.gray)
                                    details.indicator3.backgroundTintList = ContextCompat.getColorStateList(detailsContext!!, R.color.white)
                                    changeImage(profileImage3)
                                }
                            }
                        }
                    }
                }

                // Returning true consumes every touch event, including ACTION_DOWN, so later
                // events keep reaching this listener and no click handling on the picture runs.
                true
            }

            // Picks the three-dot row when a third picture exists and the two-dot row otherwise.
            if (profileImage3.isNotEmpty()) details.threeIndicators.visibility = VISIBLE
            else details.twoIndicators.visibility = VISIBLE
        }

        when {
            // Conditions are strict and checked from the top, in half-star steps: 4.3 gives four
            // full stars and one half star, and exactly 4.5 also lands there. 3.8 sets four full
            // stars and leaves the fifth star as the layout has it. A score of 0 or below matches
            // no branch, so all stars keep their layout images.
            score > 4.5 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star)
                details.star3.setImageResource(R.drawable.ic_star)
                details.star4.setImageResource(R.drawable.ic_star)
                details.star5.setImageResource(R.drawable.ic_star)
            }
            score > 4.0 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star)
                details.star3.setImageResource(R.drawable.ic_star)
                details.star4.setImageResource(R.drawable.ic_star)
                details.star5.setImageResource(R.drawable.ic_star_half)
            }
            score > 3.5 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star)
                details.star3.setImageResource(R.drawable.ic_star)
                details.star4.setImageResource(R.drawable.ic_star)
            }
            score > 3.0 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star)
                details.star3.setImageResource(R.drawable.ic_star)
                details.star4.setImageResource(R.drawable.ic_star_half)
            }
            score > 2.5 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star)
                details.star3.setImageResource(R.drawable.ic_star)
            }
            score > 2.0 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star)
                details.star3.setImageResource(R.drawable.ic_star_half)
            }
            score > 1.5 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star)
            }
            score > 1.0 -> {
                details.star1.setImageResource(R.drawable.ic_star)
                details.star2.setImageResource(R.drawable.ic_star_half)
            }
            score > 0.5 -> {
                details.star1.setImageResource(R.drawable.ic_star)
            }
            score > 0.0 -> {
                details.star1.setImageResource(R.drawable.ic_star_half)
            }
        }

        // Uppercases only the first character, so "anna" becomes "Anna"; the emptiness check
        // avoids indexing into an empty string.
        var displayName = username
        if (displayName.isNotEmpty())  displayName = displayName[0].titlecase(Locale.getDefault()) + displayName.substring(1)
        details.titleLabel.text = "$displayName • ${convertAge(birthdate)}"

        // Here the badge is only ever made visible, never hidden.
        if (verified == 2L) details.verifiedIcon.visibility = VISIBLE
        // A height of 0 means unset, so the whole height row is hidden.
        if (height != 0L) details.heightText.text = StringUtils.getString(R.string.cms, height)
        else details.heightContainer.visibility = GONE

        // When the user hides their distance, no coordinates are parsed.
        if (hideDistance) details.distanceText.text = StringUtils.getString(R.string.distance_hidden)
        else {
            val startPoint = Location("LocationA")
            startPoint.latitude = currentUser.location_lat.toDouble()
            startPoint.longitude = currentUser.location_long.toDouble()
            val endPoint = Location("LocationB")
            endPoint.latitude = locationLat.toDouble()
            endPoint.longitude = locationLong.toDouble()

            // distanceTo returns meters, so dividing by 1000 gives kilometers. 1500 m becomes 1.5
            // and shows the 1 km text. 50.8 is truncated to 50 by toInt. Exactly 100 still takes
            // the else branch, while anything above 100 shows the locality alone or the
            // more_than_50 text.
            val distance = (startPoint.distanceTo(endPoint)/1000).toFloat()
            val localityText = if (locality != "")  "$locality • " else ""
            when {
                distance < 2 -> details.distanceText.text = "$localityText ${StringUtils.getString(R.string.kms_away, 1)}"
                distance > 100 -> {
                    if (locality != "") details.distanceText.text = locality
                    else details.distanceText.text = StringUtils.getString(R.string.more_than_50)
                }
                else -> details.distanceText.text = "$localityText ${StringUtils.getString(R.string.kms_away, distance.toInt())}"
            }
        }

        if (livesIn != "") {
            // Compares the two places ignoring spaces and case, so "New York" and "newyork" count
            // as the same and the row is hidden instead of repeating the locality.
            val livesInFormatted = livesIn.replace(" ", "").lowercase()
            val localityFormatted = locality.replace(" ", "").lowercase()

            if (livesInFormatted != localityFormatted) details.locationText.text = livesIn
            else details.locationContainer.visibility = GONE
        }else details.locationContainer.visibility = GONE

        if (job.isNotEmpty()) details.jobText.text = job
        else details.jobContainer.visibility = GONE

        if (bio.isNotEmpty()) details.bioText.text = bio
        else details.bioContainer.visibility = GONE

        // Each interest key is looked up as a string resource name and lowercased. Entries are
        // joined with ", ", and dropLast(2) removes the trailing separator, so ["music","travel"]
        // becomes "music, travel". Resetting interestsText keeps a repeated callback from
        // appending to earlier text.
        userInterestsSet(uid) { userInterests ->
            if (userInterests.isNotEmpty()) {
                interestsText = ""
                userInterests.forEach {
                    val localizedInterest = StringUtils.getString(detailsContext!!.resources.getIdentifier(it, "string", detailsContext!!.packageName)).lowercase(Locale.getDefault())
                    interestsText += "$localizedInterest, "
                }
                details.interestsLabel.text = interestsText.dropLast(2)
            }else details.interestsContainer.visibility = GONE
        }

        // Back and the title both hide the fragment rather than remove it, so its view and fields
        // stay in place until it is shown again.
        details.back.setOnClickListener { handleBtnBack() }
        details.title.setOnClickListener { handleBtnBack() }
        details.btnShare.setOnClickListener { shareUser() }

        // Tapping the fullscreen image closes it and brings back the top bar and the scrolling
        // details.
        details.fullscreenImage.setOnClickListener {
            details.fullscreenImage.visibility = INVISIBLE
            details.topBar.visibility = VISIBLE
            details.scroll.visibility = VISIBLE
        }
    }

    /**
     * Uses the same center-cropped Glide load as the first picture, so the size and cropping stay
     * the same while the user pages through pictures.
     */
    private fun changeImage(image: String) {
        Glide.with(detailsContext!!).load(image).centerCrop().into(details.picture)
    }

    private fun handleBtnBack() {
        FragmentUtils.hide(this)
    }

    /**
     * Builds a plain-text ACTION_SEND intent; the display name is capitalized the same way as in
     * the title.
     */
    private fun shareUser() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            val text = StringUtils.getString(R.string.feedback_chat)
            var displayName = username
            if (displayName.isNotEmpty()) displayName = displayName[0].titlecase(Locale.getDefault()) + displayName.substring(1)
            // The shared text is the feedback string, then the name and age, then the store links,
            // each separated by line breaks.
            putExtra(Intent.EXTRA_TEXT, "$text \n$displayName, ${StringUtils.getString(R.string.years_old, convertAge(birthdate))}.\n\niOS: https://itunes.apple.com/app/idYOUR_APP_ID" + "\n\n" +
                    "\nAndroid: https://play.google.com/store/apps/details?id=com.alnotra.alnotra")
            type = "text/plain"
        }
        // A null chooser title lets the system use its default title; the analytics event is
        // logged as soon as the chooser opens, whether or not anything is sent.
        ActivityUtils.startActivity(Intent.createChooser(sendIntent, null))
        analytics("share")
    }
}
