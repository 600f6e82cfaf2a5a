/*
 * Renders one person's card in the swipe deck as a Groupie item and splits the profile over up to
 * three slides that the user moves between by tapping the photo. bind fills every view once. It
 * records in boolean fields which optional rows have data, and it installs a touch listener that
 * moves imageShown between 0, 1 and 2. firstSlide, secondSlide and thirdSlide read those fields to
 * decide what to show, so bind must set them before any tap. Like, dislike, rewind and block all
 * go through the owning CardFrg, whose item lists make up the deck; after changing those lists the
 * code asks CardFrg to redraw.
 */
package com.alnotra.alnotra.recyclerview.item

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnotra.alnotra.R
import com.alnotra.alnotra.card.CardFrg
import com.alnotra.alnotra.databinding.UserCardBinding
import com.alnotra.alnotra.model.OtherUser
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.convertAge
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.util.Calendar
import java.util.Locale

/**
 * The distance is held in a var because bind clamps values below 2 down to 1. The other fields
 * belong to this item and not to the recycled view, so they describe this person whichever view
 * shows the card.
 */
class UserCard(private val person: OtherUser, private var distance: Int, private val context: Context, private val cardFrg: CardFrg): Item<GroupieViewHolder>()  {

    /**
     * Index of the current slide: 0 is the first photo with the header, 1 is the bio slide and 2
     * is the report and share slide. The touch listener reads it and changes it.
     */
    private var imageShown = 0
    /**
     * Replaced in bind by the age computed from the birthdate. shareUser parses it back with
     * toInt.
     */
    private var age = "30"
    /**
     * bind sets this and the flags below only to true, and the slide methods read them to restore
     * rows after a slide change. A row whose flag is false is always GONE, or INVISIBLE for the
     * label and badge.
     */
    private var showOnline = false
    private var distanceExists = false
    private var showLikeLabel = false
    private var showBadge = false
    private var locationExists = false
    private var jobExists = false
    private var heightExists = false
    private var availabilityExists = false
    private var relationshipExists = false
    private var lookingForExists = false


    /**
     * Groupie calls this each time the item is attached to a view, which may still hold another
     * card's content, so every view is set here again.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        val binding = UserCardBinding.bind(viewHolder.itemView)

        //FIRST SLIDER//
        imageShown = 0
        firstSlide(viewHolder)
        loadFirstPic(viewHolder)
        // Starts a database read that finishes later and may show the liked label after bind
        // returns.
        showLiked(viewHolder)
        age = convertAge(person.birthdate).toString()
        // indicator1 to indicator3 form the three-dot row and indicator11 and indicator21 the
        // two-dot row. White marks the current slide.
        binding.indicator1.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        binding.indicator2.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator3.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator11.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        binding.indicator21.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        // Capitalises the first letter and adds a bullet and the age, so "anna" aged 27 gives
        // "Anna • 27".
        binding.title.text = person.username.replaceFirstChar { it.titlecase(Locale.getDefault()) } + " \u2022 " + age
        // Only the value 2 shows the badge. showBadge lets firstSlide show it again after a slide
        // change.
        if (person.verified == 2L) {
            binding.verifiedIcon.visibility = View.VISIBLE
            showBadge = true
        } else {
            binding.verifiedIcon.visibility = View.GONE
        }

        // The percentage is cut to an integer before formatting, so 62.7 shows as 62 followed by
        // "%".
        if (person.availabilityPercent > 0) {
            binding.availabilityContainer.visibility = View.VISIBLE
            binding.timeInCommon.text = StringUtils.getString(R.string.time_in_common, person.availabilityPercent.toInt()) + "%"
            availabilityExists = true
        } else {
            binding.availabilityContainer.visibility = View.GONE
        }
        if (person.job.isNotEmpty()) {
            binding.jobContainer.visibility = View.VISIBLE
            binding.job.text = person.job
            jobExists = true
        } else {
            binding.jobContainer.visibility = View.GONE
        }

        val height = person.height
        // Converts centimetres to metres with two decimals in the default locale, so 182 gives
        // "1.82", or "1,82" where a comma is the decimal mark. A null height falls back to 175,
        // shown as "1.75".
        val heightText: String = if (height != null) {
            String.format("%.2f", height / 100.0)
        } else {
            String.format("%.2f", 175 / 100.0)
        }
                // Only an exact 0 hides the row. A null height is not equal to 0L, so it shows the
                // 1.75 fallback.
                if (height != 0L) {
            binding.heightContainer.visibility = View.VISIBLE
            binding.height.text = StringUtils.getString(R.string.m_tall, heightText)
            heightExists = true
        } else {
            binding.heightContainer.visibility = View.GONE
        }

        // The place someone lives in is shown only when it is not empty and differs from the
        // locality once spaces are removed and letters are lowercased. So "New York" against
        // "newyork" counts as the same place and the row stays hidden.
        if (person.livesIn != "" && person.livesIn?.replace(" ", "")?.lowercase(Locale.ROOT) != person.locality?.replace(" ", "")?.lowercase(Locale.ROOT)) {
            binding.liveContainer.visibility = View.VISIBLE
            binding.live.text = person.livesIn
            locationExists = true
        } else {
            binding.liveContainer.visibility = View.GONE
        }

        // Three outcomes follow. hide_distance hides the row. A person not marked isOther who is
        // 100 km or less away gets locality plus distance. Anyone else gets the locality alone, or
        // no row when it is empty.
        if (person.hide_distance) {
            binding.locationContainer.visibility = View.GONE
        } else if (!person.isOther && distance <= 100) {
            var city_country = ""
            if (person.locality != "") {
                city_country = person.locality + " \u2022 "
            }
            // A distance of 0 or 1 is clamped to 1 and uses the singular string with no number. A
            // distance of 37 passes 37 to the plural string.
            if (distance < 2) {
                distance = 1
                binding.location.text = city_country + " " + StringUtils.getString(R.string.km_away)
            } else {
                binding.location.text = city_country + " " + StringUtils.getString(R.string.kms_away, distance)
            }
            binding.locationContainer.visibility = View.VISIBLE
            distanceExists = true
        } else if (person.locality != "") {
            binding.locationContainer.visibility = View.VISIBLE
            binding.location.text = person.locality
            distanceExists = true
        } else {
            binding.locationContainer.visibility = View.GONE
        }

        // Comparing with true means a null isOnline counts as offline.
        if (person.isOnline == true && !person.hide_online) {
            binding.online.text = "\u2022 " + StringUtils.getString(R.string.online)
            binding.online.visibility = View.VISIBLE
            showOnline = true
        } else {
            binding.online.visibility = View.GONE
        }

        //stars
        val scoreNum: Double = if (person.score != null) {
            person.score!!
        } else {
            5.0
        }
        // Each 0.5 step adds half a star. 4.3 gives four full stars and one half. 3.8 sets four
        // full stars and leaves star5 empty. A score of 0 or below shows no star at all. The
        // stars are emptied first, as a recycled view still shows the last card's.
        listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5).forEach { it.setImageDrawable(null) }
        // Each threshold is strict, so exactly 4.5 falls to the next branch and shows four full
        // stars and a half.
        if (scoreNum > 4.5) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star)
            binding.star3.setImageResource(R.drawable.ic_star)
            binding.star4.setImageResource(R.drawable.ic_star)
            binding.star5.setImageResource(R.drawable.ic_star)
        } else if (scoreNum > 4) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star)
            binding.star3.setImageResource(R.drawable.ic_star)
            binding.star4.setImageResource(R.drawable.ic_star)
            binding.star5.setImageResource(R.drawable.ic_star_half)
        } else if (scoreNum > 3.5) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star)
            binding.star3.setImageResource(R.drawable.ic_star)
            binding.star4.setImageResource(R.drawable.ic_star)
        } else if (scoreNum > 3) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star)
            binding.star3.setImageResource(R.drawable.ic_star)
            binding.star4.setImageResource(R.drawable.ic_star_half)
        } else if (scoreNum > 2.5) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star)
            binding.star3.setImageResource(R.drawable.ic_star)
        } else if (scoreNum > 2) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star)
            binding.star3.setImageResource(R.drawable.ic_star_half)
        } else if (scoreNum > 1.5) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star)
        } else if (scoreNum > 1) {
            binding.star1.setImageResource(R.drawable.ic_star)
            binding.star2.setImageResource(R.drawable.ic_star_half)
        } else if (scoreNum > 0.5) {
            binding.star1.setImageResource(R.drawable.ic_star)
        } else if (scoreNum > 0) {
            binding.star1.setImageResource(R.drawable.ic_star_half)
        }


        //SECOND SLIDER//
        if (person.lookingFor == 0L || person.lookingFor == 1L) {
            if (person.lookingFor == 0L) {
                binding.lookingFor.text = StringUtils.getString(R.string.relationship)
            } else {
                binding.lookingFor.text = StringUtils.getString(R.string.casual)
            }
            lookingForExists = true
        } else {
            binding.lookingForContainer.visibility = View.GONE
        }
        // The value 5 hides the row. The codes 0 to 4 each set a label. Any other value sets no
        // text here but still marks the row as present.
        if (person.relationshipStatus != 5L) {
            if (person.relationshipStatus == 0L) {
                binding.relationship.text = StringUtils.getString(R.string.single)
            }
            else if (person.relationshipStatus == 1L) {
                binding.relationship.text = StringUtils.getString(R.string.in_a_relationship)
            }
            else if (person.relationshipStatus == 2L) {
                binding.relationship.text = StringUtils.getString(R.string.married)
            }
            else if (person.relationshipStatus == 3L) {
                binding.relationship.text = StringUtils.getString(R.string.divorced)
            }
            else if (person.relationshipStatus == 4L) {
                binding.relationship.text = StringUtils.getString(R.string.in_an_open_relationship)
            }
            relationshipExists = true
        } else {
            binding.relationshipContainer.visibility = View.GONE
        }
        binding.bio.text = person.bio

        //INTERESTS IN COMMON
        if (person.interestsInCommon.isNotEmpty()){
            val otherUserInterestsInCommon = person.interestsInCommon.toMutableList().shuffled()
            binding.interest1.text = StringUtils.getString(context.resources.getIdentifier(otherUserInterestsInCommon[0], "string", context.packageName)).lowercase(Locale.getDefault())
            if (person.interestsInCommon.size >= 2) {
                binding.interest2.text = StringUtils.getString(context.resources.getIdentifier(otherUserInterestsInCommon[1], "string", context.packageName)).lowercase(Locale.getDefault())
                if (person.interestsInCommon.size >= 3) {
                    binding.interest3.text = StringUtils.getString(context.resources.getIdentifier(otherUserInterestsInCommon[2], "string", context.packageName)).lowercase(Locale.getDefault())
                }
            }
        }

        //THIRD SLIDER//
        if (person.profile_image_1 != "") {
            binding.threeIndicators.visibility = View.VISIBLE
            binding.twoIndicators.visibility = View.INVISIBLE
        } else {
            binding.twoIndicators.visibility = View.VISIBLE
            binding.threeIndicators.visibility = View.INVISIBLE
        }

        //Load slider
        binding.picture.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_UP -> {
                    // A tap on the left half goes back and a tap on the right half goes forward.
                    // With a width of 1000, a tap at x 400 gives section 0.
                    val pictureSection: Int = if (event.x < binding.picture.width / 2) {
                        0
                    } else {
                        1
                    }

                    // With one photo only slides 0 and 1 exist. Slide 1 keeps the first photo and
                    // also carries the report and share buttons.
                    if (!(person.profile_image_1 != "")) {

                        //only the first picture
                        if (pictureSection == 0) {
                            if (imageShown == 1) {
                                imageShown = 0
                                loadFirstPic(viewHolder)
                                firstSlide(viewHolder)
                            }
                        } else {
                            if (imageShown == 0) {
                                imageShown = 1
                                secondSlide(viewHolder)
                                // secondSlide hides these two buttons, so they are shown again
                                // here, since this case has no third slide.
                                binding.report.visibility = View.VISIBLE
                                binding.share.visibility = View.VISIBLE
                                showInterests(viewHolder)

                            }
                        }

                    } else if (!(person.profile_image_2 != "")) {

                        //first and second picture
                        if (pictureSection == 0) {
                            // With two photos, slide 2 keeps the second photo on screen and
                            // changes only the overlay, so moving back to slide 1 reloads the same
                            // image.
                            if (imageShown == 2) {
                                imageShown = 1
                                loadSecondPic(viewHolder)
                                secondSlide(viewHolder)
                                showInterests(viewHolder)
                            } else if (imageShown == 1) {
                                imageShown = 0
                                loadFirstPic(viewHolder)
                                firstSlide(viewHolder)
                            }
                        } else {
                            if (imageShown == 0) {
                                imageShown = 1
                                loadSecondPic(viewHolder)
                                secondSlide(viewHolder)
                                showInterests(viewHolder)
                                binding.report.visibility = View.INVISIBLE
                                binding.share.visibility = View.INVISIBLE
                            } else if (imageShown == 1) {
                                // The third slide reuses the second photo. thirdSlide leaves the
                                // interest chips alone, so they are hidden here.
                                imageShown = 2
                                thirdSlide(viewHolder)
                                binding.report.visibility = View.VISIBLE
                                binding.share.visibility = View.VISIBLE
                                binding.interest1.visibility = View.INVISIBLE
                                binding.interest2.visibility = View.INVISIBLE
                                binding.interest3.visibility = View.INVISIBLE
                            }
                        }

                    } else {

                        //three pictures
                        if (pictureSection == 0) {
                            // With three photos every slide has its own image. loadThirdPic also
                            // switches the overlay to the third slide.
                            if (imageShown == 2) {
                                imageShown = 1
                                loadSecondPic(viewHolder)
                                secondSlide(viewHolder)
                                showInterests(viewHolder)
                            } else if (imageShown == 1) {
                                imageShown = 0
                                loadFirstPic(viewHolder)
                                firstSlide(viewHolder)
                            }
                        } else {
                            if (imageShown == 0) {
                                imageShown = 1
                                loadSecondPic(viewHolder)
                                secondSlide(viewHolder)
                                showInterests(viewHolder)
                            } else if (imageShown == 1) {
                                imageShown = 2
                                loadThirdPic(viewHolder)
                                // thirdSlide does not touch the interest chips, so without these
                                // lines the chips from the bio slide would stay visible over the
                                // third photo.
                                binding.interest1.visibility = View.INVISIBLE
                                binding.interest2.visibility = View.INVISIBLE
                                binding.interest3.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
            // Returning true for every event, ACTION_DOWN included, keeps the gesture coming to
            // this view, and without it ACTION_UP would not arrive.
            true
        }

        //REPORT
        binding.report.setOnClickListener {
            reportModal(person.uid)
        }

        //SHARE
        binding.share.setOnClickListener {
            shareUser()
        }

        // The like, dislike and elite like buttons pass straight to the fragment, which works on
        // the deck rather than on this item.
        binding.likeButton.setOnClickListener {
            cardFrg.likeAction()
        }

        binding.dislikeButton.setOnClickListener {
            cardFrg.dislikeAction()
        }

        binding.eliteLikeButton.setOnClickListener {
            cardFrg.eliteLikeAction()
        }

        binding.rewindButton.setOnClickListener {
            rewindAction()
        }
    }

    /**
     * Works only when prefs records the last swipe as a left swipe, and does nothing when prefs is
     * null. A premium user gets the card back; anyone else is shown the price screen with the last
     * swiped person's name.
     */
    private fun rewindAction() {
        if (prefs?.isLastSwipeLeft == true) {
            events("rewind")
            if (currentUser.premium == 1) {
                doRewind()
                analytics("user_rewinded")
            } else {
                cardFrg.showPrices(cardFrg.lastSwiped.username)
                analytics("user_rewinded_without_premium")
            }
        }
    }

    /**
     * Clearing the flag first means a second tap does nothing, since rewindAction checks it, so
     * the same card is not put back twice. The slide index is reset before the card is rebuilt.
     */
    private fun doRewind() {
        prefs?.isLastSwipeLeft = false
        imageShown = 0
        rewindCard()
    }

    /**
     * Puts the last swiped person back at index 0 of the fragment's three lists so the card is on
     * top again. It builds a new UserCard with its own fields, then redraws the deck from items.
     */
    private fun rewindCard() {
        cardFrg.usersAdded.add(0, cardFrg.lastSwiped)
        cardFrg.usersAddedTmp.add(0, cardFrg.lastSwiped)
        cardFrg.items.add(0, UserCard(cardFrg.lastSwiped, cardFrg.lastSwiped.distance, cardFrg.requireContext(), cardFrg))
        cardFrg.updateRecyclerView(cardFrg.items)
    }

    /**
     * The dialog offers three reasons and a fourth choice. Index 3 matches no branch, so it closes
     * the dialog without writing anything. The event is logged when the dialog opens, not when a
     * choice is made.
     */
    private fun reportModal(uid: String) {

        val report = arrayOf<CharSequence>(StringUtils.getString(R.string.inappropriate_pictures), StringUtils.getString(R.string.inappropriate_biography), StringUtils.getString(R.string.spam), StringUtils.getString(R.string.do_not_report))
        MaterialAlertDialogBuilder(context)
                .setTitle(StringUtils.getString(R.string.what_happened))
                .setItems(report) { _, which ->
                    when (which) {
                        0 -> {
                            reportHelp("Inappropriate pictures", currentUser.uid, uid)
                        }
                        1 -> {
                            reportHelp("Inappropriate biography", currentUser.uid, uid)
                        }
                        2 -> {
                            reportHelp("Spam", currentUser.uid, uid)
                        }
                    }
                }
                .show()
        events("report user cards")
    }

    /**
     * Writes under the reporter's reports node, keyed by the reported uid, so a second report of
     * the same person replaces the first. The time is stored in seconds, so 12_345_678 ms becomes
     * 12_345. The block prompt follows.
     */
    private fun reportHelp(reason: String, reporter: String, reported: String) {
        DB.reportsRef(reporter).child(reported).setValue(mapOf(
            "reported_at" to Calendar.getInstance().timeInMillis / 1000L,
            "reason" to reason
        ))

        val block = arrayOf<CharSequence>(StringUtils.getString(R.string.block), StringUtils.getString(R.string.no_only_report_the_user))
        MaterialAlertDialogBuilder(context)
                .setTitle(StringUtils.getString(R.string.do_you_wanna_block_person))
                .setItems(block) { _, which ->
                    if (which == 0) {

                        // Blocking records the person as swiped and writes 0 for them in the
                        // current user's likes, then drops the top item of the deck and redraws.
                        cardFrg.currentUserSwipes.add(reported)
                        DB.userLikesRef(currentUserId()).updateChildren(mapOf(reported to 0))
                        cardFrg.items.removeAt(0)
                        cardFrg.updateRecyclerView(cardFrg.items)
                        // When fewer than three cards remain, the next queued person is tried
                        // first. When the queue and the deck are both empty, the sources are tried
                        // in order: same country, then neighbouring countries, then others, and
                        // finally nothing to show.
                        if (cardFrg.items.size < 3) {
                            if (cardFrg.usersQueue.isNotEmpty()) {
                                cardFrg.checkUsersToAdd(cardFrg.usersQueue.first())
                            } else {
                                if (cardFrg.items.isEmpty()) {
                                    if (cardFrg.countryCompleted) {
                                        if (cardFrg.neighboringCompleted) {
                                            if (cardFrg.othersCompleted) {
                                                cardFrg.nothingToShow()
                                            } else {
                                                // For the wider sources the global setting decides:
                                                // 0 asks the user, 1 loads the next source, and any
                                                // other value ends with nothingToShow(0L).
                                                when (currentUser.global) {
                                                    0 -> {
                                                        cardFrg.askGlobal()
                                                    }
                                                    1 -> {
                                                        cardFrg.addOtherUsers(cardFrg.firstOthers)
                                                    }
                                                    else -> {
                                                        cardFrg.nothingToShow(0L)
                                                    }
                                                }
                                            }
                                        } else {
                                            when (currentUser.global) {
                                                0 -> {
                                                    cardFrg.askGlobal()
                                                }
                                                1 -> {
                                                    cardFrg.addNeighboringCountries(cardFrg.firstNeighboring)
                                                }
                                                else -> {
                                                    cardFrg.nothingToShow(0L)
                                                }
                                            }
                                        }
                                    } else {
                                        cardFrg.addUsersSameCountry(cardFrg.firstCountry)
                                    }
                                }
                            }
                        }
                    }
                }
                .show()

    }

    /**
     * Sends plain text made of the feedback string, the capitalised name, the age and two store
     * links through the system chooser. Because the chooser is started with a null title, the
     * platform supplies the default title.
     */
    private fun shareUser() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            val text1 = StringUtils.getString(R.string.feedback)
            val text2 = person.username.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            val text3 = StringUtils.getString(R.string.years_old, age.toInt())
            val androidLink = "https://play.google.com/store/apps/details?id=com.alnotra.alnotra"
            val iosLink = "https://itunes.apple.com/app/idYOUR_APP_STORE_ID"
            putExtra(Intent.EXTRA_TEXT, "$text1\n$text2, $text3.\n\niOS: $iosLink\n\nAndroid: $androidLink")
            type = "text/plain"
        }
        ActivityUtils.startActivity(Intent.createChooser(sendIntent, null))
        analytics("share")
        events("share user cards")
    }

    /**
     * Reads what this person stored for the current user in their likes. A premium user sees the
     * label for both 1 and 2, and anyone else only for 2. showLikeLabel lets firstSlide show it
     * again after a slide change.
     */
    private fun showLiked(viewHolder: GroupieViewHolder) {
        val binding = UserCardBinding.bind(viewHolder.itemView)
        if (currentUser.premium == 1) {
            DB.userLikesRef(person.uid).child(currentUser.uid).get().addOnSuccessListener {
                // The read finishes later, when the view may already show another card, so the
                // label is set only while the view holder still belongs to this item.
                if (viewHolder.item === this@UserCard && it.exists() && (it.value == 1L || it.value == 2L)) {
                    if (it.value == 1L) {
                        binding.likedLabel.text = StringUtils.getString(R.string.liked_you)
                    } else {
                        binding.likedLabel.text = StringUtils.getString(R.string.elite_liked_you)
                    }
                    binding.likedLabel.visibility = View.VISIBLE
                    showLikeLabel = true
                }
            }
        } else {
            DB.userLikesRef(person.uid).child(currentUser.uid).get().addOnSuccessListener {
                if (viewHolder.item === this@UserCard && it.exists() && it.value == 2L) {
                    binding.likedLabel.text = StringUtils.getString(R.string.elite_liked_you)
                    binding.likedLabel.visibility = View.VISIBLE
                    showLikeLabel = true
                }
            }
        }
    }

    /**
     * hideNoShow true uses INVISIBLE, which hides a row but keeps its space in the layout. Rows
     * whose flag is false are set GONE on every call, whatever the argument.
     */
    private fun switchElements(viewHolder: GroupieViewHolder, hideNoShow: Boolean) {
        val binding = UserCardBinding.bind(viewHolder.itemView)
        val hideOrShow = if (hideNoShow) View.INVISIBLE else View.VISIBLE
        if (distanceExists) {
            binding.locationContainer.visibility = hideOrShow
        } else {
            binding.locationContainer.visibility = View.GONE
        }
        if (locationExists) {
            binding.liveContainer.visibility = hideOrShow
        } else {
            binding.liveContainer.visibility = View.GONE
        }
        if (jobExists) {
            binding.jobContainer.visibility = hideOrShow
        } else {
            binding.jobContainer.visibility = View.GONE
        }
        if (heightExists) {
            binding.heightContainer.visibility = hideOrShow
        } else {
            binding.heightContainer.visibility = View.GONE
        }
        if (availabilityExists) {
            binding.availabilityContainer.visibility = hideOrShow
        } else {
            binding.availabilityContainer.visibility = View.GONE
        }
    }

    /**
     * Brings back the header slide: name, stars, online dot, badge and liked label return
     * according to their flags, and the bio-slide rows and the buttons are hidden. It runs on
     * every bind, so it also clears what a recycled view showed.
     */
    private fun firstSlide(viewHolder: GroupieViewHolder) {
        val binding = UserCardBinding.bind(viewHolder.itemView)
        switchElements(viewHolder, false)
        if (showLikeLabel) {
            binding.likedLabel.visibility = View.VISIBLE
        } else {
            binding.likedLabel.visibility = View.INVISIBLE
        }
        binding.relationshipContainer.visibility = View.INVISIBLE
        binding.lookingForContainer.visibility = View.INVISIBLE
        binding.bio.visibility = View.INVISIBLE
        binding.report.visibility = View.INVISIBLE
        binding.share.visibility = View.INVISIBLE
        binding.titleContainer.visibility = View.VISIBLE
        binding.star1.visibility = View.VISIBLE
        binding.star2.visibility = View.VISIBLE
        binding.star3.visibility = View.VISIBLE
        binding.star4.visibility = View.VISIBLE
        binding.star5.visibility = View.VISIBLE
        if (showOnline) {
            binding.online.visibility = View.VISIBLE
        } else {
            binding.online.visibility = View.GONE
        }
        if (showBadge) {
            binding.verifiedIcon.visibility = View.VISIBLE
        } else {
            binding.verifiedIcon.visibility = View.INVISIBLE
        }
        binding.interest1.visibility = View.INVISIBLE
        binding.interest2.visibility = View.INVISIBLE
        binding.interest3.visibility = View.INVISIBLE
        binding.indicator1.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        binding.indicator2.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator3.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator11.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        binding.indicator21.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        events("first slide shown")
    }

    /**
     * Hides the header and shows the bio slide, with the relationship and looking-for rows shown
     * or set GONE by their flags. It leaves interest chips to showInterests and leaves report and
     * share hidden, so callers show them when needed.
     */
    private fun secondSlide(viewHolder: GroupieViewHolder) {
        val binding = UserCardBinding.bind(viewHolder.itemView)
        switchElements(viewHolder, true)
        binding.likedLabel.visibility = View.INVISIBLE
        binding.titleContainer.visibility = View.INVISIBLE
        binding.verifiedIcon.visibility = View.INVISIBLE
        binding.star1.visibility = View.INVISIBLE
        binding.star2.visibility = View.INVISIBLE
        binding.star3.visibility = View.INVISIBLE
        binding.star4.visibility = View.INVISIBLE
        binding.star5.visibility = View.INVISIBLE
        if (relationshipExists) {
            binding.relationshipContainer.visibility = View.VISIBLE
        } else {
            binding.relationshipContainer.visibility = View.GONE
        }
        if (lookingForExists) {
            binding.lookingForContainer.visibility = View.VISIBLE
        } else {
            binding.lookingForContainer.visibility = View.GONE
        }
        binding.bio.visibility = View.VISIBLE
        binding.report.visibility = View.INVISIBLE
        binding.share.visibility = View.INVISIBLE
        binding.online.visibility = View.INVISIBLE
        binding.indicator1.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator2.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        binding.indicator3.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator11.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator21.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        events("second slide shown")
    }

    /**
     * Hides everything but the report and share buttons and lights the third dot of the three-dot
     * row. It does not change the interest chips or the photo.
     */
    private fun thirdSlide(viewHolder: GroupieViewHolder) {
        val binding = UserCardBinding.bind(viewHolder.itemView)
        switchElements(viewHolder, true)
        binding.likedLabel.visibility = View.INVISIBLE
        binding.relationshipContainer.visibility = View.INVISIBLE
        binding.lookingForContainer.visibility = View.INVISIBLE
        binding.bio.visibility = View.INVISIBLE
        binding.report.visibility = View.VISIBLE
        binding.share.visibility = View.VISIBLE
        binding.titleContainer.visibility = View.INVISIBLE
        binding.verifiedIcon.visibility = View.INVISIBLE
        binding.star1.visibility = View.INVISIBLE
        binding.star2.visibility = View.INVISIBLE
        binding.star3.visibility = View.INVISIBLE
        binding.star4.visibility = View.INVISIBLE
        binding.star5.visibility = View.INVISIBLE
        binding.online.visibility = View.INVISIBLE
        binding.indicator1.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator2.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator3.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
        binding.indicator11.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        binding.indicator21.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
        events("third slide shown")
    }

    /**
     * Loads the URL into the photo with Glide, with a placeholder while loading. On failure the
     * same URL is requested once more as the error request. Both listener methods return false, so
     * Glide still updates the view itself.
     */
    private fun loadImage(viewHolder: GroupieViewHolder, img: String?) {
        val binding = UserCardBinding.bind(viewHolder.itemView)
        Glide.with(context)
                .load(img)
                .placeholder(R.drawable.placeholder)
                .error(Glide.with(context)
                        .load(img)
                        .placeholder(R.drawable.placeholder))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(binding.picture)
    }

    private fun loadFirstPic(viewHolder: GroupieViewHolder) {
        loadImage(viewHolder, person.profile_image_0)
    }

    private fun loadSecondPic(viewHolder: GroupieViewHolder) {
        loadImage(viewHolder, person.profile_image_1)
    }

    /**
     * Unlike the other two loaders, this one also switches the overlay to the third slide.
     */
    private fun loadThirdPic(viewHolder: GroupieViewHolder) {
        loadImage(viewHolder, person.profile_image_2)
        thirdSlide(viewHolder)
    }

    /**
     * Shows as many chips as there are shared interests, up to three. Chips past that count keep
     * the INVISIBLE state that firstSlide gave them.
     */
    private fun showInterests(viewHolder: GroupieViewHolder) {
        val binding = UserCardBinding.bind(viewHolder.itemView)
        if (person.interestsInCommon.isEmpty()) {
            binding.interest1.visibility = View.INVISIBLE
            binding.interest2.visibility = View.INVISIBLE
            binding.interest3.visibility = View.INVISIBLE
        } else {
            binding.interest1.visibility = View.VISIBLE
            if (person.interestsInCommon.size >= 2) {
                binding.interest2.visibility = View.VISIBLE
                if (person.interestsInCommon.size >= 3) {
                    binding.interest3.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Two cards count as the same item when they show the same uid, whatever the distance or slide
     * state.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is UserCard)
            return false
        if (this.person.uid != other.person.uid)
            return false
        return true
    }

    /**
     * The cast makes equals accept only UserCard arguments. Equality then comes down to the uid.
     */
    override fun equals(other: Any?): Boolean {
        return isSameAs(other as UserCard)
    }

    /**
     * Hashes the uid alone, matching equals, so equal cards hash alike.
     */
    override fun hashCode(): Int {
        return person.uid.hashCode()
    }

    override fun getLayout(): Int {
        return R.layout.user_card
    }
}
