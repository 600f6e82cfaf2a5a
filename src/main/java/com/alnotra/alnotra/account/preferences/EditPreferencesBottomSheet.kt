/*
 * A bottom sheet that edits one of four match preferences (orientation, age range, looking-for or
 * wanted height), chosen by boolean flags that the caller sets before the view is created. In
 * onViewCreated, the first true flag shows its container and fills it from currentUser. Tapping a
 * choice calls a helper that keeps exactly one box checked and tinted. The close button calls
 * saveField, which dismisses the sheet, copies the chosen value into currentUser, notifies the
 * listener and writes the field to the user's document in DB.usersRef. If no flag is true, the
 * sheet shows only its title area, and closing it saves nothing.
 */
package com.alnotra.alnotra.account.preferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.EditPreferencesBsBinding
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.updateTokens
import androidx.core.content.ContextCompat
import kotlin.collections.mapOf

class EditPreferencesBottomSheet : BottomSheetDialogFragment() {

    /**
     * Bound in onViewCreated. saveField still reads it after calling dismiss(), because the field
     * keeps the same view objects.
     */
    private lateinit var editPreferences: EditPreferencesBsBinding
    /**
     * Captured once in onViewCreated. Every !! use assumes the view was created while the fragment
     * had a context.
     */
    private var editPreferencesContext: Context? = null

    lateinit var currentView: View
    /**
     * Optional. Each listener call in saveField goes through ?., so with no listener the change is
     * still stored and written but nobody is told.
     */
    private var listener: ChangesPreferencesListener? = null
    /**
     * Set only by the height slider's listener. saveField uses it to tell an untouched default of
     * 150 apart from a value the user picked.
     */
    private var heightMoved = false

    /**
     * Mode flags, tested in the order orientation, age, lookingFor, height, in both onViewCreated
     * and saveField. Only the first true one takes effect, so set exactly one before the sheet is
     * shown.
     */
    var orientation = false
    var age = false
    var lookingFor = false
    var height = false

    companion object {
        const val TAG = "EditPreferencesBottomSheet"
    }

    /**
     * The listener must be set before the user closes the sheet; a change saved earlier is not
     * replayed.
     */
    fun setOnChangesListener(listener: ChangesPreferencesListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.edit_preferences_bs, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        editPreferences = EditPreferencesBsBinding.bind(currentView)
        editPreferencesContext = this.context

        // Changes the hosting activity's window, not the sheet's own dialog.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.primaryLight)

        // This is the only caller of saveField, so this button is the only place changes are
        // stored.
        editPreferences.closeBtn.setOnClickListener { saveField() }

        if (orientation){
            editPreferences.title.setText(R.string.add_orientation)
            editPreferences.orientationContainer.visibility = View.VISIBLE

            //check current
            when (currentUser.interested_in) {
                0 -> {
                    editPreferences.men.isChecked = true
                    editPreferences.men.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
                }
                1 -> {
                    editPreferences.women.isChecked = true
                    editPreferences.women.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
                }
                2 -> {
                    editPreferences.any.isChecked = true
                    editPreferences.any.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
                }
            }

            // Clicks go through the helpers rather than the default toggle, so a second tap on a
            // checked box keeps it checked.
            editPreferences.men.setOnClickListener { menSelected() }
            editPreferences.women.setOnClickListener { womenSelected() }
            editPreferences.any.setOnClickListener { anySelected() }



        } else if (age) {
            editPreferences.title.setText(R.string.add_age)
            editPreferences.ageContainer.visibility = View.VISIBLE

            // These labels show the stored range and are not updated while dragging; saveField
            // rewrites them.
            editPreferences.ageStart.text = currentUser.interested_in_age_from.toString()
            editPreferences.ageEnd.text = currentUser.interested_in_age_to.toString()

            editPreferences.ageSlider.values = mutableListOf(
                currentUser.interested_in_age_from.toFloat(),
                currentUser.interested_in_age_to.toFloat()
            )

            // Keeps the two thumbs at least 10 apart, with the lower thumb kept at 18 or more and
            // the upper at 60 or less. For example, [30, 35]: 30 >= 25, so the lower thumb moves
            // to 25, giving [25, 35]; 35 <= 35, so the upper is set to 25 + 10 = 35 and stays. For
            // [20, 25]: the lower becomes 15, then is raised to 18, giving [18, 25]; the upper
            // then becomes 28, giving [18, 28].
            editPreferences.ageSlider.addOnChangeListener { slider, value, fromUser ->
                if (slider.values[0] >= slider.values[1] - 10) {
                    // Despite its name, this holds the new lower value.
                    var end = slider.values[1] - 10
                    if (end < 18) {
                        end = 18f
                    }
                    slider.values = mutableListOf(
                        end,
                        slider.values[1]
                    )
                }

                // Uses the lower value already corrected by the block above.
                if (slider.values[1] <= slider.values[0] + 10){
                    var end = slider.values[0] + 10
                    if (end > 60){
                        end = 60f
                    }
                    slider.values = mutableListOf(
                        slider.values[0],
                        end
                    )
                }
            }


        } else if (lookingFor){
            editPreferences.title.setText(R.string.add_looking_for)
            editPreferences.lookingForContainer.visibility = View.VISIBLE

            //check current
            when (currentUser.lookingFor) {
                0 -> {
                    editPreferences.relationshipCheckbox.isChecked = true
                    editPreferences.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
                }
                1 -> {
                    editPreferences.casualCheckbox.isChecked = true
                    editPreferences.casualCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
                }
                2 -> {
                    editPreferences.otherCheckbox.isChecked = true
                    editPreferences.otherCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
                }
            }

            editPreferences.relationshipCheckbox.setOnClickListener { relationshipSelected() }
            editPreferences.casualCheckbox.setOnClickListener { casualSelected() }
            editPreferences.otherCheckbox.setOnClickListener { otherSelected() }

        } else if (height) {
            editPreferences.title.setText(R.string.height_wanted)
            editPreferences.heightContainer.visibility = View.VISIBLE
            // A stored 0 means no height is set. The slider sits at 150 while the label reads 0,
            // and saving without moving the slider keeps 0, because saveField only reads the
            // slider value once it has been moved.
            if (currentUser.height_wanted == 0) {
                editPreferences.heightSlider.value = 150f
                editPreferences.heightValue.text = StringUtils.getString(R.string.cms, 0)
            } else {
                editPreferences.heightSlider.value = currentUser.height_wanted.toFloat()
                editPreferences.heightValue.text = StringUtils.getString(R.string.cms, currentUser.height_wanted)
            }

            // Added after the initial value is set at 158 or 161, so only later changes mark the
            // slider as moved.
            editPreferences.heightSlider.addOnChangeListener { slider, value, fromUser ->
                heightMoved = true
                // The float value is truncated toward zero for the label.
                editPreferences.heightValue.text = StringUtils.getString(R.string.cms, slider.value.toInt())
            }
        }
    }

    //orientation

    private fun menSelected() {
        editPreferences.men.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
        editPreferences.men.isChecked = true

        editPreferences.women.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.women.isChecked = false

        editPreferences.any.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.any.isChecked = false

        events("orientation men selected")
    }

    private fun womenSelected() {
        editPreferences.men.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.men.isChecked = false

        editPreferences.women.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
        editPreferences.women.isChecked = true

        editPreferences.any.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.any.isChecked = false
        events("orientation women selected")
    }

    private fun anySelected() {
        editPreferences.men.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.men.isChecked = false

        editPreferences.women.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.women.isChecked = false

        editPreferences.any.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
        editPreferences.any.isChecked = true
        events("orientation all selected")
    }

    //looking for

    private fun relationshipSelected() {
        editPreferences.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
        editPreferences.relationshipCheckbox.isChecked = true

        editPreferences.casualCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.casualCheckbox.isChecked = false

        editPreferences.otherCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.otherCheckbox.isChecked = false

        events("looking for relationship selected")
    }

    private fun casualSelected() {
        editPreferences.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.relationshipCheckbox.isChecked = false

        editPreferences.casualCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
        editPreferences.casualCheckbox.isChecked = true

        editPreferences.otherCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.otherCheckbox.isChecked = false

        events("looking for casual selected")
    }

    private fun otherSelected() {
        editPreferences.relationshipCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.relationshipCheckbox.isChecked = false

        editPreferences.casualCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.dark)
        editPreferences.casualCheckbox.isChecked = false

        editPreferences.otherCheckbox.buttonTintList = ContextCompat.getColorStateList(editPreferencesContext!!, R.color.primary)
        editPreferences.otherCheckbox.isChecked = true

        events("looking for not sure selected")
    }

    /**
     * Dismisses first, then reads the still-bound views. Because the overridden dismiss logs
     * "close edit preferences", that event always comes before the save event.
     */
    private fun saveField(){
        dismiss()
        if (orientation){
            // The first checked box wins. If none is checked, interested_in keeps its old value,
            // and that old value is still written below.
            when {
                editPreferences.men.isChecked -> {
                    currentUser.interested_in = 0
                }
                editPreferences.women.isChecked -> {
                    currentUser.interested_in = 1
                }
                editPreferences.any.isChecked -> {
                    currentUser.interested_in = 2
                }
            }
            listener?.updateOrientation()
            prefs?.profileChanged = true

            // Throws if currentUserId() returns null. The returned update task is not observed,
            // and currentUser has already been changed locally whatever the outcome.
            DB.usersRef.document(currentUserId()!!).update(
                mapOf("interested_in" to currentUser.interested_in)
            )
        } else if (age){
            // Truncates each thumb with toInt, so the stored bounds match these labels exactly.
            editPreferences.ageStart.text = editPreferences.ageSlider.values[0].toInt().toString()
            editPreferences.ageEnd.text = editPreferences.ageSlider.values[1].toInt().toString()

            currentUser.interested_in_age_from = editPreferences.ageSlider.values[0].toInt()
            currentUser.interested_in_age_to = editPreferences.ageSlider.values[1].toInt()
            listener?.updateAge()
            prefs?.profileChanged = true

            DB.usersRef.document(currentUserId()!!).update(
                mapOf(
                    "interested_in_age_from" to currentUser.interested_in_age_from,
                    "interested_in_age_to" to currentUser.interested_in_age_to
                )
            )

            events("looking for age changed")

        } else if (lookingFor){
            // If no box is checked, lookingFor keeps its old value, and that value is still
            // written below.
            when {
                editPreferences.relationshipCheckbox.isChecked -> {
                    currentUser.lookingFor = 0
                }
                editPreferences.casualCheckbox.isChecked -> {
                    currentUser.lookingFor = 1
                }
                editPreferences.otherCheckbox.isChecked -> {
                    currentUser.lookingFor = 2
                }
            }
            listener?.updateLookingFor()

            // The reward call runs once per tokensCurrentUser state: after the first save the flag
            // is true, so later saves skip updateTokens with 5 and "lookingFor".
            if (!tokensCurrentUser.lookingFor) {
                updateTokens(editPreferences.rootEditPreferences, 5, "lookingFor", editPreferencesContext!!, false)
                tokensCurrentUser.lookingFor = true
            }

            DB.usersRef.document(currentUserId()!!).update(
                mapOf("lookingFor" to currentUser.lookingFor)
            )
        } else if (height) {
            // Stored 0 and slider untouched keeps 0. Stored 0 and slider moved to 172 stores 172.
            // Stored 165 and untouched stores 165, read back from the slider.
            if (currentUser.height_wanted != 0 || heightMoved) {
                currentUser.height_wanted = editPreferences.heightSlider.value.toInt()
            }
            listener?.updateHeight()
            prefs?.profileChanged = true

            DB.usersRef.document(currentUserId()!!).update(
                mapOf("height_wanted" to currentUser.height_wanted)
            )

            events("height wanted updated")
        }
    }

    /**
     * Logs the close event on every dismiss call, including the one made by saveField.
     */
    override fun dismiss() {
        super.dismiss()
        events("close edit preferences")
    }

}
