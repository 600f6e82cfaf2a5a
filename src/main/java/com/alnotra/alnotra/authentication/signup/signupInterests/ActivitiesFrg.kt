/*
 * Runs one signup step where the user toggles twelve food and drink buttons and then continues.
 * Each button has its own boolean flag and handler: a tap flips the flag, restyles that button,
 * logs an event, and then re-checks whether the Next button should be enabled. The view binding
 * and context are captured in onViewCreated, and every handler depends on both, so handlers only
 * work after the view exists. Tapping Next disables itself, moves to TimesFrg, and stores all
 * flags as one map in the current user's document under DB.interestsRef. Back moves to
 * OrientationFrg.
 */
package com.alnotra.alnotra.authentication.signup.signupInterests

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.SignupActivitiesFragmentBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment

/**
 * Fragment with one state per button: a flag, a visual style kept in step with that flag, and an
 * aggregate enabled state on Next that is derived from all flags.
 */
class ActivitiesFrg: Fragment(){

    /**
     * Set in onViewCreated from the inflated view; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activities: SignupActivitiesFragmentBinding
    private var currentView: View?= null

    //to change text color and color of buttons when clicking an activity
    private var activitiesContext: Context? = null

    //to check which actitvities have been selected, if all is false you can't click on the "continue" button
    private var italianSelected = false
    /**
     * These are plain fields and are not written to savedInstanceState, so a new instance of the
     * fragment starts with every flag false.
     */
    private var mexicanSelected = false
    private var japaneseSelected = false
    private var indianSelected = false
    private var thaiSelected = false
    private var chineseSelected = false
    private var coffeeSelected = false
    private var teaSelected = false
    private var smoothiesSelected = false
    private var beerSelected = false
    private var wineSelected = false
    private var cocktailsSelected = false


    /**
     * Only inflates the layout; binding happens in onViewCreated. attachToRoot is false because
     * the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signup_activities_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view

        //view items
        activities = SignupActivitiesFragmentBinding.bind(view)

        // Every styling call below dereferences this with !!, so it must be non-null whenever a
        // click handler or enableNext runs.
        activitiesContext = context

        // Paints the status bar white each time this view is created; requireActivity throws if
        // the fragment is not attached.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)



        //Back button, go back to previous page
        activities.back.setOnClickListener {
            // activity may be null, so the transaction is nullable, and goToFragment is given
            // the nullable value as is.
            val ft = activity?.supportFragmentManager?.beginTransaction()
            // Passes the container id R.id.fragment and a fresh OrientationFrg to goToFragment. No
            // flags are saved on this path, so choices made here are not stored when going back.
            goToFragment(ft, R.id.fragment, OrientationFrg())
            // Analytics label for the back navigation; the other handlers log with the same events
            // call.
            events("back to gender and age interests page")
        }

        //If clicking continue, go to the next page
        activities.btnNext.setOnClickListener {
            // Next only reaches onTapNext while btnNext.isEnabled is true, and enableNext keeps
            // that property in step with the flags.
            onTapNext()
        }


        //When clicking an activity, change color and text color
        //font color when selected, background color when selected, border color when selected
        //also call the interestsButton function to check if any activity is selected and then change the button

        activities.italian.setOnClickListener { italianClicked() }

        // Each listener maps to exactly one toggle handler. Adding a button needs a new flag, a
        // handler, a clause in atLeastOneInterest and a key in the map written by onTapNext, or it
        // will not count toward Next or will not be saved.
        activities.mexican.setOnClickListener { mexicanClicked() }

        activities.japanese.setOnClickListener { japaneseClicked() }

        activities.indian.setOnClickListener { indianClicked() }

        activities.thai.setOnClickListener { thaiClicked() }

        activities.chinese.setOnClickListener { chineseClicked() }

        activities.coffee.setOnClickListener { coffeeClicked() }

        activities.tea.setOnClickListener { teaClicked() }

        activities.smoothies.setOnClickListener { smoothiesClicked() }

        activities.beer.setOnClickListener { beerClicked() }

        activities.wine.setOnClickListener { wineClicked() }

        activities.cocktails.setOnClickListener { cocktailsClicked() }

    }


    //function that check if at least one interest/activity is selected
    private fun atLeastOneInterest(): Boolean{
        // The result is false only when all twelve flags are false. Example: select italian
        // (true), then deselect it (false) with nothing else on, and every term is false, so Next
        // is disabled. Selecting any one button makes the result true.
        return italianSelected          ||
               mexicanSelected          ||
               japaneseSelected         ||
               indianSelected           ||
               thaiSelected             ||
               chineseSelected          ||
               coffeeSelected           ||
               teaSelected              ||
               smoothiesSelected        ||
               beerSelected             ||
               wineSelected             ||
               cocktailsSelected

    }


    //when clicking the italian button
    private fun italianClicked() {
        // Flips the state, so two taps return the button to its original state. Example: false
        // becomes true and the selected style is applied; the next tap gives false and the
        // unselected style.
        italianSelected = !italianSelected

        //if it has just been selected, correct color
        if(italianSelected) {
            // change font color and button background's color
            activities.italian.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            // In the selected style the fill is primary with white text and a white stroke. The
            // unselected branch swaps these to a white fill, black text and a primary stroke.
            activities.italian.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            // change border color
            activities.italian.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            // Logs the new state, so the event trail shows the order of every toggle.
            events("italian selected")
        }

        //if italian activity is deselected, refresh so that it has the correct color
        else{
            // Restores the unselected colors explicitly, because the selected branch overwrote
            // text, tint and stroke, and nothing else resets them.
            activities.italian.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.italian.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.italian.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("italian deselected")
        }
        // Runs after the flag change on both branches, so Next reflects the new state of all flags
        // and not the previous one.
        interestsButton()
    }

    /**
     * Same flip, restyle, log and re-check sequence as italianClicked, applied to the mexican
     * button and flag.
     */
    private fun mexicanClicked(){
        mexicanSelected = !mexicanSelected
        if(mexicanSelected) {
            activities.mexican.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.mexican.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.mexican.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("mexican selected")
        }
        else{
            activities.mexican.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.mexican.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.mexican.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("mexican deselected")
        }
        // Re-evaluates Next after every toggle, including deselection, which can disable it again.
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the japanese button; only the flag, view and event label differ.
     */
    private fun japaneseClicked(){
        japaneseSelected = !japaneseSelected
        if(japaneseSelected) {
            activities.japanese.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.japanese.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.japanese.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)

            events("japanese selected")
        }
        else{
            activities.japanese.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.japanese.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.japanese.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("japanese deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the indian button.
     */
    private fun indianClicked(){
        indianSelected = !indianSelected
        if(indianSelected) {
            activities.indian.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.indian.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.indian.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("indian selected")
        }
        else{
            activities.indian.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.indian.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.indian.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("indian deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the thai button.
     */
    private fun thaiClicked(){
        thaiSelected = !thaiSelected
        if(thaiSelected) {
            activities.thai.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.thai.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.thai.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("thai selected")
        }
        else{
            activities.thai.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.thai.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.thai.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("thai deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the chinese button.
     */
    private fun chineseClicked(){
        chineseSelected = !chineseSelected
        if(chineseSelected) {
            activities.chinese.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.chinese.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.chinese.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("chinese selected")
        }
        else{
            activities.chinese.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.chinese.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.chinese.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("chinese deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the coffee button. From here on the handlers cover drinks, but
     * the styling and the Next logic are the same.
     */
    private fun coffeeClicked(){
        coffeeSelected = !coffeeSelected
        if(coffeeSelected) {
            activities.coffee.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.coffee.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.coffee.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("coffee selected")
        }
        else{
            activities.coffee.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.coffee.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.coffee.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("coffee deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the tea button.
     */
    private fun teaClicked(){
        teaSelected = !teaSelected
        if(teaSelected) {
            activities.tea.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.tea.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.tea.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("tea selected")
        }
        else{
            activities.tea.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.tea.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.tea.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("tea deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the smoothies button.
     */
    private fun smoothiesClicked(){
        smoothiesSelected = !smoothiesSelected
        if(smoothiesSelected) {
            activities.smoothies.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.smoothies.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.smoothies.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("smoothies selected")
        }
        else{
            activities.smoothies.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.smoothies.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.smoothies.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("smoothies deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the beer button.
     */
    private fun beerClicked(){
        beerSelected = !beerSelected
        if(beerSelected) {
            activities.beer.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.beer.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.beer.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("beer selected")
        }
        else{
            activities.beer.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.beer.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.beer.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("beer deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the wine button.
     */
    private fun wineClicked(){
        wineSelected = !wineSelected
        if(wineSelected) {
            activities.wine.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.wine.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.wine.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("wine selected")
        }
        else{
            activities.wine.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.wine.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.wine.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("wine deselected")
        }
        interestsButton()
    }

    /**
     * Mirrors italianClicked for the cocktails button, the last of the twelve toggles.
     */
    private fun cocktailsClicked(){
        cocktailsSelected = !cocktailsSelected
        if(cocktailsSelected) {
            activities.cocktails.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.white))
            activities.cocktails.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.cocktails.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            events("cocktails selected")
        }
        else{
            activities.cocktails.setTextColor(ContextCompat.getColor(activitiesContext!!, R.color.black))
            activities.cocktails.backgroundTintList =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.white)
            activities.cocktails.strokeColor =
                ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            events("cocktails deselected")
        }
        interestsButton()
    }


    //Used to know if at least one interest is clicked, if yes, then the next button is enabled
    private fun interestsButton() {
        // Same effect as enableNext(atLeastOneInterest()). Both the enabled state and the colors
        // are re-applied on every toggle, even when the result has not changed.
        if(atLeastOneInterest()) enableNext(true)
        else enableNext(false)
    }


    //Save user's activity preferences and go to the next page
    private fun onTapNext() {
        // Disabling Next first means its listener stops firing, so a repeated tap does not start a
        // second transaction or a second write while this one runs.
        enableNext(false)

        //Go to Favorite times page
        val ft = activity?.supportFragmentManager?.beginTransaction()
        // The transaction goes to goToFragment with a new TimesFrg before the preferences are
        // saved, so navigation does not depend on the save call.
        goToFragment(ft, R.id.fragment, TimesFrg())

        //Save user's preferences in firebase
        DB.interestsRef.document(currentUserId() ?: currentUser.uid).set(mapOf(
            "italian" to italianSelected,
            "mexican" to mexicanSelected,
            "japanese" to japaneseSelected,
            "indian" to indianSelected,
            "thai" to thaiSelected,
            "greek" to false,
            "spanish" to false,
            "chinese" to chineseSelected,
            "coffee" to coffeeSelected,
            "tea" to teaSelected,
            "lebanese" to false,
            "argentinian" to false,
            "american" to false,
            "korean" to false,
            "smoothies" to smoothiesSelected,
            "beer" to beerSelected,
            "wine" to wineSelected,
            "cocktails" to cocktailsSelected
        ))
        // Logged after both the navigation call and the save call have been made.
        events("go to times  page")
    }


    //change the color of the next button
    private fun enableNext(enabled: Boolean) {
        // isEnabled alone decides whether the listener fires. The colors below are set by hand, so
        // the look and the enabled state only stay in step when they change through this method.
        activities.btnNext.isEnabled = enabled

        if(enabled){
            // Enabled look: primary fill with white text, the same palette a selected interest
            // button uses.
            activities.btnNext.backgroundTintList = ContextCompat.getColorStateList(activitiesContext!!, R.color.primary)
            activities.btnNext.setTextColor(ContextCompat.getColorStateList(activitiesContext!!, R.color.white))
        }

        else{
            // Disabled look: light fill with gray text. This is applied when no flag is set and
            // just before navigating away in onTapNext.
            activities.btnNext.backgroundTintList = ContextCompat.getColorStateList(activitiesContext!!, R.color.light)
            activities.btnNext.setTextColor(ContextCompat.getColorStateList(activitiesContext!!, R.color.gray))
        }
    }

}
