/*
 * Lets the signed-in user edit one profile field at a time inside a bottom sheet: the bio, height,
 * location, job, relationship status or food and drink interests. The caller sets exactly one of
 * the public mode flags before showing the sheet, and onViewCreated reveals the matching container
 * and fills it from the shared currentUser or interestsCurrentUser objects. Edits stay in the
 * views, or in the private selection flags, until the close button runs saveField. saveField then
 * updates the shared in-memory user, writes the changed field to the backing store, calls the
 * ChangesListener so the screen underneath can refresh, and may call updateTokens and
 * removeAdminLike.
 */
package com.alnotra.alnotra.account.profile

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.EditProfileBsBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.hideKeyboard
import com.alnotra.alnotra.utils.interestsCurrentUser
import com.alnotra.alnotra.utils.removeMatchesInterests
import com.alnotra.alnotra.utils.showKeyboard
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.updateTokens

/**
 * Two sets of state work together here: the six public mode flags pick which editor is built and
 * which save branch runs, and the eighteen private selection flags mirror the interest buttons
 * between building and saving. Both if-else chains check the mode flags in the same order: bio,
 * height, location, profession, relationship, activities. The first true flag wins, so if a caller
 * sets two, only the earlier one is edited and saved. If none is set, no container is made visible
 * and saveField only dismisses.
 */
class EditProfileBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated and used only to create the binding, so reading it before the view
     * exists throws the lateinit error.
     */
    lateinit var currentView: View
    /**
     * Captured once from the fragment's context when the view is created. Every colour lookup and
     * keyboard call below unwraps it with !!, so those calls rely on the fragment having been
     * attached when the view was created.
     */
    private var editContext: Context? = null
    /**
     * Mode flags, public so the caller can set one before showing the sheet. Each is read twice:
     * once to build the editor and once again in saveField to choose the save branch, so changing
     * a flag while the sheet is open would save a different field from the one on screen.
     */
    var bio = false
    var height = false
    var location = false
    var profession = false
    var relationship = false
    var activities = false
    /**
     * View binding for the inflated layout. Every widget reference in this class goes through it,
     * so it must be bound before any listener can fire.
     */
    private lateinit var edit: EditProfileBsBinding

    //Listener
    private var listener: ChangesListener? = null

    /**
     * Per-item selection state for the eighteen interest buttons. onViewCreated seeds each flag
     * from interestsCurrentUser, each click toggles one, and saveField copies all of them back to
     * interestsCurrentUser and the stored document. The flags, not the button colours, are what is
     * saved.
     */
    private var italianSelected = false
    private var mexicanSelected = false
    private var japaneseSelected = false
    private var indianSelected = false
    private var thaiSelected = false
    private var greekSelected = false
    private var spanishSelected = false
    private var chineseSelected = false
    private var coffeeSelected = false
    private var teaSelected = false
    private var lebaneseSelected = false
    private var argentinianSelected = false
    private var americanSelected = false
    private var koreanSelected = false
    private var smoothiesSelected = false
    private var beerSelected = false
    private var wineSelected = false
    private var cocktailsSelected = false

    /**
     * Stores the single receiver of refresh callbacks. A later call replaces the earlier one, and
     * when none is set, every listener?. call in saveField is skipped.
     */
    fun setOnChangesListener(listener: ChangesListener) {
        this.listener = listener
    }

    /**
     * Only inflates the layout. Binding and all wiring happen in onViewCreated, where the view
     * already exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.edit_profile_bs, container, false)
    }

    /**
     * Binds the view, tints the host activity's status bar, then builds only the editor chosen by
     * the mode flags. Each branch fills its widgets from the current in-memory user and attaches
     * the click or touch listeners that keep the on-screen state until saveField reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        edit = EditProfileBsBinding.bind(currentView)
        // context can be null for a fragment that is not attached. Here it is read while the view
        // is being created, and the !! uses below all depend on that value.
        editContext = context

        //Set status bar color
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.primaryLight)

        // The close button is the only place in this class that calls saveField. Other ways of
        // closing the sheet do not reach saveField here, so edits made on the sheet are only saved
        // through this button.
        edit.closeBtn.setOnClickListener { saveField() }

        // The bio editor shows the stored bio and opens the keyboard straight away, so the user
        // can type without tapping the field first.
        if(bio) {
            edit.title.setText(R.string.bio_profile)
            edit.bioContainer.visibility = View.VISIBLE
            edit.bioText.setText(currentUser.bio)
            edit.bioTextView.requestFocus()
            showKeyboard(editContext!!,edit.bioText)
        } else if(height) {
            edit.title.setText(R.string.add_height)
            edit.heightContainer.visibility = View.VISIBLE
            // A stored height of 0 means it was never set, so the slider starts at 175 rather than
            // at the lower end.
            if(currentUser.height == 0) {
                edit.heightSlider.value = 175f
                edit.heightValue.text = StringUtils.getString(R.string.cms, 175)
            } else if (currentUser.height <= 140) {
                edit.heightSlider.value = 140f
                edit.heightValue.text = StringUtils.getString(R.string.cms, 140)
            } else if (currentUser.height >= 220) {
                edit.heightSlider.value = 220f
                edit.heightValue.text = StringUtils.getString(R.string.cms, 220)
            } else {
                // Any value strictly between 140 and 220 is shown as it is. For example, a stored
                // 182 puts the slider at 182 and the label at 182 cms.
                edit.heightSlider.value = currentUser.height.toFloat()
                edit.heightValue.text = StringUtils.getString(R.string.cms, currentUser.height)
            }
            // The label is refreshed only when the finger lifts, not while the thumb is dragged,
            // so the number shown can lag behind the slider during a drag. saveField reads the
            // slider value, not the label.
            edit.heightSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    // Responds to when slider's touch event is being started
                }

                // slider.value is a Float. toInt drops the fraction, so a value of 176.9 would be
                // shown as 176, the same truncation saveField applies before storing.
                override fun onStopTrackingTouch(slider: Slider) {
                    edit.heightValue.text = StringUtils.getString(R.string.cms, slider.value.toInt())
                }
            })
        } else if(location) {
            edit.title.setText(R.string.add_location)
            edit.locationContainer.visibility = View.VISIBLE
            // isNotEmpty guards against putting an empty string into the field. Otherwise the
            // field would end up the same as when nothing is stored.
            if(currentUser.livesIn.isNotEmpty()) edit.locationText.setText(currentUser.livesIn)
            edit.locationText.requestFocus()
            showKeyboard(editContext!!,edit.locationText)
        } else if(profession) {
            edit.title.setText(R.string.add_profession)
            edit.jobContainer.visibility = View.VISIBLE
            if(currentUser.job.isNotEmpty()) edit.jobText.setText(currentUser.job)
            edit.jobText.requestFocus()
            showKeyboard(editContext!!,edit.jobText)
        } else if(relationship) {
            edit.title.setText(R.string.add_relationship)
            edit.relationshipContainer.visibility = View.VISIBLE

            // The status codes are 0 to 4, in this order: single, relationship, married, divorced,
            // open relationship. Any other stored value leaves every box unchecked, and all five
            // keep the tint from the layout, because only the chosen box is tinted here.
            when (currentUser.relationshipStatus) {
                0 -> {
                    edit.singleCheckbox.isChecked = true
                    edit.singleCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!,
                        R.color.primary
                    )
                }
                1 -> {
                    edit.relationshipCheckbox.isChecked = true
                    edit.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!,
                        R.color.primary
                    )
                }
                2 -> {
                    edit.marriedCheckbox.isChecked = true
                    edit.marriedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!,
                        R.color.primary
                    )
                }
                3 -> {
                    edit.divorcedCheckbox.isChecked = true
                    edit.divorcedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!,
                        R.color.primary
                    )
                }
                4 -> {
                    edit.openRelationshipCheckbox.isChecked = true
                    edit.openRelationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!,
                        R.color.primary
                    )
                }
            }


            // A CheckBox toggles itself before its click listener runs. Each helper then forces
            // the tapped box back to checked, so tapping the box that is already checked cannot
            // leave the group empty.
            edit.singleCheckbox.setOnClickListener {
                singleSelected()
            }

            edit.relationshipCheckbox.setOnClickListener {
                relationshipSelected()
            }

            edit.marriedCheckbox.setOnClickListener {
                marriedSelected()
            }

            edit.divorcedCheckbox.setOnClickListener {
                divorcedSelected()
            }

            edit.openRelationshipCheckbox.setOnClickListener {
                openRelationshipSelected()
            }

        } else if(activities) {
            edit.title.setText(R.string.add_food)
            edit.activitiesContainer.visibility = View.VISIBLE

            // The selected style is applied only to interests that are already true. False ones
            // keep the style from the layout, which the click handlers below assume matches their
            // own unselected style.
            if(interestsCurrentUser.italian) {
                edit.italian.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.italian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.italian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                italianSelected = true
            }
            if(interestsCurrentUser.mexican) {
                edit.mexican.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.mexican.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.mexican.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                mexicanSelected = true
            }
            if(interestsCurrentUser.japanese) {
                edit.japanese.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.japanese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.japanese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                japaneseSelected = true
            }
            if(interestsCurrentUser.indian) {
                edit.indian.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.indian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.indian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                indianSelected = true
            }
            if(interestsCurrentUser.thai) {
                edit.thai.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.thai.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.thai.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                thaiSelected = true
            }
            if(interestsCurrentUser.greek) {
                edit.greek.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.greek.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.greek.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                greekSelected = true
            }
            if(interestsCurrentUser.spanish) {
                edit.spanish.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.spanish.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.spanish.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                spanishSelected = true
            }
            if(interestsCurrentUser.chinese) {
                edit.chinese.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.chinese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.chinese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                chineseSelected = true
            }
            if(interestsCurrentUser.lebanese) {
                edit.lebanese.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.lebanese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.lebanese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                lebaneseSelected = true
            }
            if(interestsCurrentUser.argentinian) {
                edit.argentinian.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.argentinian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.argentinian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                argentinianSelected = true
            }
            if(interestsCurrentUser.american) {
                edit.american.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.american.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.american.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                americanSelected = true
            }
            if(interestsCurrentUser.korean) {
                edit.korean.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.korean.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.korean.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                koreanSelected = true
            }
            // The flags are seeded here and in the click handlers in a different order from their
            // declarations. Only the name pairs matter, because each flag is read and written by
            // its own name.
            if(interestsCurrentUser.coffee) {
                edit.coffee.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.coffee.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.coffee.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                coffeeSelected = true
            }
            if(interestsCurrentUser.tea) {
                edit.tea.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.tea.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.tea.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                teaSelected = true
            }
            if(interestsCurrentUser.smoothies) {
                edit.smoothies.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.smoothies.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.smoothies.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                smoothiesSelected = true
            }
            if(interestsCurrentUser.beer) {
                edit.beer.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.beer.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.beer.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                beerSelected = true
            }
            if(interestsCurrentUser.wine) {
                edit.wine.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.wine.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.wine.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                wineSelected = true
            }
            if(interestsCurrentUser.cocktails) {
                edit.cocktails.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                edit.cocktails.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                edit.cocktails.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                cocktailsSelected = true
            }

            // Every interest handler works the same way: it flips its flag first, then repaints
            // from the new value. For example, italianSelected going from false to true gives
            // white text on a primary fill, and a second tap restores primary text on white.
            edit.italian.setOnClickListener {
                italianSelected = !italianSelected
                if(italianSelected) {
                    edit.italian.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.italian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.italian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.italian.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.italian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.italian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            // The remaining handlers repeat the italian pattern for their own button and flag. A
            // new interest needs a flag, seeding code, a handler, a line copying it to
            // interestsCurrentUser and a key in the stored map in saveField.
            edit.mexican.setOnClickListener {
                mexicanSelected = !mexicanSelected
                if(mexicanSelected) {
                    edit.mexican.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.mexican.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.mexican.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.mexican.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.mexican.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.mexican.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.japanese.setOnClickListener {
                japaneseSelected = !japaneseSelected
                if(japaneseSelected) {
                    edit.japanese.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.japanese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.japanese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.japanese.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.japanese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.japanese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.indian.setOnClickListener {
                indianSelected = !indianSelected
                if(indianSelected) {
                    edit.indian.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.indian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.indian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.indian.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.indian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.indian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.thai.setOnClickListener {
                thaiSelected = !thaiSelected
                if(thaiSelected) {
                    edit.thai.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.thai.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.thai.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.thai.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.thai.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.thai.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.greek.setOnClickListener {
                greekSelected = !greekSelected
                if(greekSelected) {
                    edit.greek.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.greek.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.greek.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.greek.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.greek.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.greek.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.spanish.setOnClickListener {
                spanishSelected = !spanishSelected
                if(spanishSelected) {
                    edit.spanish.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.spanish.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.spanish.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.spanish.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.spanish.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.spanish.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.chinese.setOnClickListener {
                chineseSelected = !chineseSelected
                if(chineseSelected) {
                    edit.chinese.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.chinese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.chinese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.chinese.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.chinese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.chinese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.lebanese.setOnClickListener {
                lebaneseSelected = !lebaneseSelected
                if(lebaneseSelected) {
                    edit.lebanese.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.lebanese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.lebanese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.lebanese.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.lebanese.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.lebanese.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.argentinian.setOnClickListener {
                argentinianSelected = !argentinianSelected
                if(argentinianSelected) {
                    edit.argentinian.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.argentinian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.argentinian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.argentinian.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.argentinian.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.argentinian.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.american.setOnClickListener {
                americanSelected = !americanSelected
                if(americanSelected) {
                    edit.american.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.american.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.american.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.american.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.american.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.american.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.korean.setOnClickListener {
                koreanSelected = !koreanSelected
                if(koreanSelected) {
                    edit.korean.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.korean.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.korean.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.korean.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.korean.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.korean.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            // The drink buttons (coffee, tea, smoothies, beer, wine, cocktails) use the same
            // toggle code as the cuisines and are saved in the same map.
            edit.coffee.setOnClickListener {
                coffeeSelected = !coffeeSelected
                if(coffeeSelected) {
                    edit.coffee.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.coffee.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.coffee.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.coffee.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.coffee.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.coffee.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.tea.setOnClickListener {
                teaSelected = !teaSelected
                if(teaSelected) {
                    edit.tea.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.tea.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.tea.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.tea.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.tea.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.tea.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.smoothies.setOnClickListener {
                smoothiesSelected = !smoothiesSelected
                if(smoothiesSelected) {
                    edit.smoothies.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.smoothies.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.smoothies.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.smoothies.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.smoothies.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.smoothies.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.beer.setOnClickListener {
                beerSelected = !beerSelected
                if(beerSelected) {
                    edit.beer.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.beer.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.beer.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.beer.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.beer.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.beer.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.wine.setOnClickListener {
                wineSelected = !wineSelected
                if(wineSelected) {
                    edit.wine.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.wine.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.wine.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.wine.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.wine.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.wine.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }

            edit.cocktails.setOnClickListener {
                cocktailsSelected = !cocktailsSelected
                if(cocktailsSelected) {
                    edit.cocktails.setTextColor(ContextCompat.getColor(editContext!!, R.color.white))
                    edit.cocktails.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                    edit.cocktails.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.white)
                } else {
                    edit.cocktails.setTextColor(ContextCompat.getColor(editContext!!, R.color.primary))
                    edit.cocktails.backgroundTintList = ContextCompat.getColorStateList(editContext!!, R.color.white)
                    edit.cocktails.strokeColor = ContextCompat.getColorStateList(editContext!!, R.color.primary)
                }
            }
        }
    }

    /**
     * Commits the open editor's value. It dismisses first, then follows the same mode-flag order
     * as onViewCreated. Each branch updates the in-memory user before writing to the store, so the
     * listener callbacks that follow read the new value. Fields are written one by one, and the
     * shown code has no completion or failure handling on any write.
     */
    private fun saveField() {
        // The dismiss override below also passes "close edit profile" to events, so that call runs
        // before any of the field-specific events calls in this method.
        dismiss()
        // The bio branch drops focus and hides the keyboard before reading the text.
        if(bio) {

            edit.bioText.clearFocus()
            hideKeyboard(this)

            // Empty input never overwrites the bio. The listener is handed something to show
            // instead: the R.string.bio_profile text when no bio is stored, otherwise the existing
            // bio, so the profile screen stays as it was.
            if(edit.bioText.text.toString().isEmpty()) {
                if(currentUser.bio.isEmpty()) {
                    listener?.updateTextView(StringUtils.getString(R.string.bio_profile))
                } else {
                    listener?.updateTextView(currentUser.bio)
                }
            } else {
                // Non-empty input is saved even when it equals the current bio. No comparison is
                // made, unlike the location and job branches.
                currentUser.bio = edit.bioText.text.toString()
                listener?.updateTextView(currentUser.bio)

                // Sends a one-field map for the bio to the current user's document.
                // currentUserId()!! requires a signed-in user id here.
                DB.usersRef.document(currentUserId()!!).update(
                    mapOf("bio" to currentUser.bio)
                )

                // Any saved bio change also calls removeAdminLike, described below.
                removeAdminLike()

                // tokensCurrentUser keeps one flag per field, so updateTokens with 5 and the "bio"
                // key runs only the first time that flag is false. The flag is then set in memory.
                if(!tokensCurrentUser.bio) {
                    updateTokens(edit.rootEdit,5, "bio", editContext!!, false)
                    tokensCurrentUser.bio = true
                }

                events("bio updated")

            }
        } else if(height) {
            currentUser.height = edit.heightSlider.value.toInt()

            DB.usersRef.document(currentUserId()!!).update(
                mapOf("height" to currentUser.height)
            )

            // Height refresh goes through its own callback with no argument. The listener is
            // expected to read currentUser.height, which was updated two steps earlier.
            listener?.updateHeight()

            // Same one-time pattern as the bio, using the height token flag and the same amount of
            // 5.
            if(!tokensCurrentUser.height) {
                updateTokens(edit.rootEdit,5, "height", editContext!!, false)
                tokensCurrentUser.height = true
            }

            events("height updated")

        } else if(location) {
            edit.locationText.clearFocus()
            hideKeyboard(this)
            if(edit.locationText.text.toString() != currentUser.livesIn) {
                if(edit.locationText.text.toString().length >= 2) {
                    currentUser.livesIn = edit.locationText.text.toString()

                    DB.usersRef.document(currentUserId()!!).update(
                        mapOf("lives_in" to currentUser.livesIn)
                    )

                    // The location callback runs after both the in-memory value and the write
                    // request are in place.
                    listener?.updateLocation()

                    removeAdminLike()

                    if(!tokensCurrentUser.livesIn) {
                        updateTokens(edit.rootEdit,5, "livesIn", editContext!!, false)
                        tokensCurrentUser.livesIn = true
                    }

                    events("live in updated")
                }
            }
        } else if(profession) {
            edit.jobText.clearFocus()
            hideKeyboard(this)

            if(edit.jobText.text.toString() != currentUser.job) {
                if(edit.jobText.text.toString().length >= 2) {
                    currentUser.job = edit.jobText.text.toString()

                    DB.usersRef.document(currentUserId()!!).update(
                        mapOf("job" to currentUser.job)
                    )

                    // removeAdminLike runs both before and after the listener callback in this
                    // branch, so its removeValue is issued twice for a single job change.
                    removeAdminLike()

                    listener?.updateJob()

                    removeAdminLike()

                    // The one-time job token also uses the amount of 5, keyed "job".
                    if(!tokensCurrentUser.job) {
                        updateTokens(edit.rootEdit,5, "job", editContext!!, false)
                        tokensCurrentUser.job = true
                    }

                    events("job updated")
                }
            }
        } else if(relationship) {
            // If no box is checked, which happens only when the stored status was outside 0 to 4
            // and nothing was tapped, the status keeps its old value and that old value is still
            // written below.
            when {
                edit.singleCheckbox.isChecked -> {
                    currentUser.relationshipStatus = 0
                }
                edit.relationshipCheckbox.isChecked -> {
                    currentUser.relationshipStatus = 1
                }
                edit.marriedCheckbox.isChecked -> {
                    currentUser.relationshipStatus = 2
                }
                edit.divorcedCheckbox.isChecked -> {
                    currentUser.relationshipStatus = 3
                }
                edit.openRelationshipCheckbox.isChecked -> {
                    currentUser.relationshipStatus = 4
                }
            }

            // Writes the status code under the "relationshipStatus" key whether or not it changed,
            // then notifies the listener.
            DB.usersRef.document(currentUserId()!!).update(
                mapOf("relationshipStatus" to currentUser.relationshipStatus)
            )

            listener?.updateRelationship()

            // The relationship token passes 10 to updateTokens, not the 5 used by the other
            // fields, and also runs only while its flag is false.
            if(!tokensCurrentUser.relationshipStatus) {
                updateTokens(edit.rootEdit,10, "relationshipStatus", editContext!!, false)
                tokensCurrentUser.relationshipStatus = true
            }

            events("relationship status updated")

        } else if(activities) {

            if(italianSelected || mexicanSelected || japaneseSelected || indianSelected || thaiSelected ||
                greekSelected || spanishSelected || chineseSelected || coffeeSelected || teaSelected ||
                lebaneseSelected || argentinianSelected || americanSelected || koreanSelected || smoothiesSelected ||
                beerSelected || wineSelected || cocktailsSelected) {
                // prefs is nullable, so both change markers are skipped when it is null. The
                // in-memory copy and the remote write below happen either way.
                prefs?.profileChanged = true
                prefs?.activitiesChanged = true
                // The shared interests object is updated before the remote write, so code reading
                // interestsCurrentUser sees the new choices at once.
                interestsCurrentUser.italian = italianSelected
                interestsCurrentUser.mexican = mexicanSelected
                interestsCurrentUser.japanese = japaneseSelected
                interestsCurrentUser.indian = indianSelected
                interestsCurrentUser.thai = thaiSelected
                interestsCurrentUser.greek = greekSelected
                interestsCurrentUser.spanish = spanishSelected
                interestsCurrentUser.chinese = chineseSelected
                interestsCurrentUser.coffee = coffeeSelected
                interestsCurrentUser.tea = teaSelected
                interestsCurrentUser.lebanese = lebaneseSelected
                interestsCurrentUser.argentinian = argentinianSelected
                interestsCurrentUser.american = americanSelected
                interestsCurrentUser.korean = koreanSelected
                interestsCurrentUser.smoothies = smoothiesSelected
                interestsCurrentUser.beer = beerSelected
                interestsCurrentUser.wine = wineSelected
                interestsCurrentUser.cocktails = cocktailsSelected

                // set sends all eighteen keys, the false ones included, so the stored interests
                // document holds the full current selection rather than only the items the user
                // tapped.
                DB.interestsRef.document(currentUserId()!!).set(mapOf(
                    "italian" to italianSelected,
                    "mexican" to mexicanSelected,
                    "japanese" to japaneseSelected,
                    "indian" to indianSelected,
                    "thai" to thaiSelected,
                    "greek" to greekSelected,
                    "spanish" to spanishSelected,
                    "chinese" to chineseSelected,
                    "coffee" to coffeeSelected,
                    "tea" to teaSelected,
                    "lebanese" to lebaneseSelected,
                    "argentinian" to argentinianSelected,
                    "american" to americanSelected,
                    "korean" to koreanSelected,
                    "smoothies" to smoothiesSelected,
                    "beer" to beerSelected,
                    "wine" to wineSelected,
                    "cocktails" to cocktailsSelected
                ))

                events("activities updated")

                // Called after the interests write is issued. Nothing here waits for that write to
                // finish first.
                removeMatchesInterests()

            }
        }
    }

    /**
     * Makes "single" the only checked box: it is tinted primary and checked, and the other four
     * are tinted dark and unchecked. The four helpers below do the same for their own box, so the
     * last tap always decides the status that saveField reads.
     */
    private fun singleSelected() {
        edit.singleCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
        edit.singleCheckbox.isChecked = true

        edit.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.relationshipCheckbox.isChecked = false

        edit.marriedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.marriedCheckbox.isChecked = false

        edit.divorcedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.divorcedCheckbox.isChecked = false

        edit.openRelationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.openRelationshipCheckbox.isChecked = false
    }

    /**
     * Keeps only the "relationship" box (status 1) checked and tinted primary.
     */
    private fun relationshipSelected() {
        edit.singleCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.singleCheckbox.isChecked = false

        edit.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
        edit.relationshipCheckbox.isChecked = true

        edit.marriedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.marriedCheckbox.isChecked = false

        edit.divorcedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.divorcedCheckbox.isChecked = false

        edit.openRelationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.openRelationshipCheckbox.isChecked = false
    }

    /**
     * Keeps only the "married" box (status 2) checked and tinted primary.
     */
    private fun marriedSelected() {
        edit.singleCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.singleCheckbox.isChecked = false

        edit.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.relationshipCheckbox.isChecked = false

        edit.marriedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
        edit.marriedCheckbox.isChecked = true

        edit.divorcedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.divorcedCheckbox.isChecked = false

        edit.openRelationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.openRelationshipCheckbox.isChecked = false
    }

    /**
     * Keeps only the "divorced" box (status 3) checked and tinted primary.
     */
    private fun divorcedSelected() {
        edit.singleCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.singleCheckbox.isChecked = false

        edit.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.relationshipCheckbox.isChecked = false

        edit.marriedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.marriedCheckbox.isChecked = false

        edit.divorcedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
        edit.divorcedCheckbox.isChecked = true

        edit.openRelationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.openRelationshipCheckbox.isChecked = false
    }

    /**
     * Keeps only the "open relationship" box (status 4) checked and tinted primary.
     */
    private fun openRelationshipSelected() {
        edit.singleCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.singleCheckbox.isChecked = false

        edit.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.relationshipCheckbox.isChecked = false

        edit.marriedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.marriedCheckbox.isChecked = false

        edit.divorcedCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.dark)
        edit.divorcedCheckbox.isChecked = false

        edit.openRelationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editContext!!, R.color.primary)
        edit.openRelationshipCheckbox.isChecked = true
    }

    /**
     * Every call to dismiss() on this sheet, including the one at the start of saveField, passes
     * "close edit profile" to events after the superclass closes the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        events("close edit profile")
    }

    /**
     * Reads the ADMIN_UID entry from the application's manifest meta-data and removes the current
     * user's uid child from that uid's likes. It is called after saved bio, location and job
     * changes.
     */
    private fun removeAdminLike() {
        //Remove Admin Like
        //Get the admin uid from the application meta-data
        val ai: ApplicationInfo? = requireContext().packageManager.getApplicationInfo(requireContext().packageName, PackageManager.GET_META_DATA)
        // metaData is null when the application declares no meta-data, and the safe calls then
        // turn the whole removal into a no-op.
        val value = ai?.metaData
        // getString returns null when the key is missing or holds a non-string value, and in that
        // case the removal is skipped.
        val adminUid = value?.getString("ADMIN_UID")
        // The child key is currentUser.uid, so only the current user's entry under the admin's
        // likes is removed, and any other entries are not touched.
        adminUid?.let {
            DB.userLikesRef(it).child(currentUser.uid).removeValue()
        }
    }

    /**
     * TAG holds the class name as a string, so callers can refer to it without an instance of the
     * sheet.
     */
    companion object {
        const val TAG = "EditProfileBottomSheet"
    }
}
