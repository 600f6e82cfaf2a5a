/*
 * Builds a bottom sheet that suggests up to three meeting times and up to five places for one
 * match. onViewCreated starts the chain. setupTimes reads both users' availability and picks slots
 * on the next three days. It then always moves on to setupPlaces, either directly or through
 * noTimes. setupPlaces settles the interests that apply to the match and calls searchPlaces around
 * the two users' geographic midpoint. searchPlaces starts one background search per interest, and
 * those searches share the places list, which addPlaces and noPlaces use to fill or hide the place
 * rows.
 */
package com.alnotra.alnotra.recyclerview.item

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.MeetingBsBinding
import com.alnotra.alnotra.model.Meeting
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.convertWeekDays
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.interestsCurrentUser
import com.alnotra.alnotra.utils.timesCurrentUser
import com.alnotra.alnotra.utils.tomorrowFormatted
import com.alnotra.alnotra.utils.userInterestsSet
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * The Meeting passed to the constructor supplies matchId, the other user's userId and that user's
 * coordinates. Every database read in this sheet is keyed from those values.
 */
class MeetingBottomSheet(private val meeting: Meeting) : BottomSheetDialogFragment() {
    /**
     * The view binding is assigned in onViewCreated. Every method that touches the UI depends on
     * that having happened first, because it is lateinit.
     */
    private lateinit var meetingbs: MeetingBsBinding
    private lateinit var currentView: View
    /**
     * This context is captured once in onViewCreated and never cleared. searchPlaces and addPlaces
     * dereference it with !!, so they must only run after the view has been created.
     */
    private var meetingbsContext: Context? = null
    /**
     * This flag makes addPlaces act only once. Later calls, for example from other finishing
     * searches, leave the already populated rows untouched.
     */
    private var placesLoaded: Boolean = false
    companion object {
        const val TAG = "MeetingBottomSheet"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.meeting_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        // The binding is built from the inflated view because onCreateView inflates the layout
        // directly and does not create the binding itself.
        this.meetingbs = MeetingBsBinding.bind(view)
        meetingbsContext = this.context
        meetingbs.closeBtn.setOnClickListener {
            dismiss()
        }

        // Loading starts here. Times are resolved first, and the places step is triggered from
        // inside setupTimes or noTimes, never from here.
        setupTimes()
    }

    /**
     * Collects the keys from Values.listOfAvailabilities whose boolean field is true in the other
     * user's times document. For example, if only "week_lunch" is true, the callback receives
     * ["week_lunch"]. Those keys must match the slot names that setupTimes builds, such as
     * "week_lunch" or "weekend_night", or the intersection there is always empty.
     */
    private fun getOtherUserAvailabilities(uid: String, callback: (List<String>) -> Unit) {
        DB.timesRef.document(uid)
            .get()
            .addOnSuccessListener {
                var times = ArrayList<String>()
                Values.listOfAvailabilities.forEach { time ->
                    if (it?.getBoolean(time) == true) {
                        times.add(time)
                    }
                }
                callback(times)
            }
            .addOnFailureListener {
                // A failed read is reported as an empty list, so setupTimes takes the noTimes path
                // instead of waiting forever.
                callback(arrayListOf())
            }
    }

    /**
     * Each of these five helpers produces "<date> <Slot>". setupTimes later splits on spaces,
     * parses token 0 with the pattern dd-MM-yyyy and compares token 1 with these English words. So
     * tomorrowFormatted must return a date in that form with no spaces.
     */
    private fun dayMorning(daysToAdd: Int): String {
        return tomorrowFormatted(daysToAdd) + " Morning"
    }
    private fun dayLunch(daysToAdd: Int): String {
        return tomorrowFormatted(daysToAdd) + " Lunch"
    }
    private fun dayAfternoon(daysToAdd: Int): String {
        return tomorrowFormatted(daysToAdd) + " Afternoon"
    }
    private fun dayDinner(daysToAdd: Int): String {
        return tomorrowFormatted(daysToAdd) + " Dinner"
    }
    private fun dayNight(daysToAdd: Int): String {
        return tomorrowFormatted(daysToAdd) + " Night"
    }

    /**
     * The match document is read only to gate the flow. If that read fails, neither the times nor
     * the places are ever set up. commonTimes collects the candidate slot strings in day order
     * and, within each day, in the order morning, lunch, afternoon, dinner, night.
     */
    private fun setupTimes() {
        val commonTimes = arrayListOf<String>()
        DB.matchesRef(meeting.matchId).get()
            .addOnSuccessListener {
                getOtherUserAvailabilities(meeting.userId) { otherUserTimes ->
                    val interestsSet = mutableListOf<String>()
                    // Turns the current user's ten availability flags into the same key names the
                    // other user's document uses, so that the two can be intersected directly.
                    if (timesCurrentUser.afternoon) {
                        interestsSet.add("week_afternoon")
                    }
                    if (timesCurrentUser.dinner) {
                        interestsSet.add("week_dinner")
                    }
                    if (timesCurrentUser.lunch) {
                        interestsSet.add("week_lunch")
                    }
                    if (timesCurrentUser.morning) {
                        interestsSet.add("week_morning")
                    }
                    if (timesCurrentUser.night) {
                        interestsSet.add("week_night")
                    }
                    if (timesCurrentUser.afternoonWeekend) {
                        interestsSet.add("weekend_afternoon")
                    }
                    if (timesCurrentUser.dinnerWeekend) {
                        interestsSet.add("weekend_dinner")
                    }
                    if (timesCurrentUser.lunchWeekend) {
                        interestsSet.add("weekend_lunch")
                    }
                    if (timesCurrentUser.morningWeekend) {
                        interestsSet.add("weekend_morning")
                    }
                    if (timesCurrentUser.nightWeekend) {
                        interestsSet.add("weekend_night")
                    }

                    // Only slots both users marked as free survive. For example, {week_lunch,
                    // weekend_night} intersected with {week_lunch} gives {week_lunch}.
                    val commonTimesLocal = interestsSet.intersect(otherUserTimes.toSet())

                    if (commonTimesLocal.isEmpty()) {
                        noTimes()
                    } else {
                        val currentDay = Calendar.getInstance().get(
                            Calendar.DAY_OF_WEEK)
                        // convertWeekDays maps the Calendar weekday into the 0..6 index range that
                        // the wrap logic and the when branches below expect.
                        val weekDay = convertWeekDays(currentDay)

                        // Weekday indices of the next three days, wrapped back into 0..6
                        var thirdDay = weekDay + 1
                        var fourthDay = weekDay + 2
                        var fifthDay = weekDay + 3

                        if (thirdDay > 6) {
                            thirdDay = 0
                        }

                        // Every wrap here is the same as taking the value modulo 7 when weekDay is
                        // within 0..6. For example, weekDay 5 gives days 6, 0 and 1.
                        if (fourthDay > 6) {
                            if (fourthDay == 7) {
                                fourthDay = 0
                            } else {
                                fourthDay = 1
                            }
                        }

                        if (fifthDay > 6) {
                            when (fifthDay) {
                                7 -> fifthDay = 0
                                8 -> fifthDay = 1
                                else -> fifthDay = 2
                            }
                        }
                        // The three indices stand for tomorrow, the day after and the day after
                        // that. The daysToAdd passed to the day helpers is therefore position + 1,
                        // that is 1, 2 or 3.
                        var commonWeekDaysList = listOf(thirdDay, fourthDay, fifthDay)
                        commonWeekDaysList.forEachIndexed { index, days ->
                            val realIndex = index + 1
                            // Indices 0..3 use only the weekday slot keys and 5..6 use only the
                            // weekend keys. Index 4 mixes them: weekday morning, lunch and
                            // afternoon, but weekend dinner and night. For example, with
                            // {week_lunch, weekend_night} and days [2,3,4], this yields lunch on
                            // days 1 and 2, and lunch plus night on day 3.
                            when (days) {
                                in 0..3 -> {
                                    if (commonTimesLocal.contains("week_morning")) {
                                        commonTimes.add(dayMorning(realIndex))
                                    }
                                    if (commonTimesLocal.contains("week_lunch")) {
                                        commonTimes.add(dayLunch(realIndex))
                                    }
                                    if (commonTimesLocal.contains("week_afternoon")) {
                                        commonTimes.add(dayAfternoon(realIndex))
                                    }
                                    if (commonTimesLocal.contains("week_dinner")) {
                                        commonTimes.add(dayDinner(realIndex))
                                    }
                                    if (commonTimesLocal.contains("week_night")) {
                                        commonTimes.add(dayNight(realIndex))
                                    }
                                }
                                4 -> {
                                    if (commonTimesLocal.contains("week_morning")) {
                                        commonTimes.add(dayMorning(realIndex))
                                    }
                                    if (commonTimesLocal.contains("week_lunch")) {
                                        commonTimes.add(dayLunch(realIndex))
                                    }
                                    if (commonTimesLocal.contains("week_afternoon")) {
                                        commonTimes.add(dayAfternoon(realIndex))
                                    }
                                    if (commonTimesLocal.contains("weekend_dinner")) {
                                        commonTimes.add(dayDinner(realIndex))
                                    }
                                    if (commonTimesLocal.contains("weekend_night")) {
                                        commonTimes.add(dayNight(realIndex))
                                    }
                                }
                                else -> {
                                    if (commonTimesLocal.contains("weekend_morning")) {
                                        commonTimes.add(dayMorning(realIndex))
                                    }
                                    if (commonTimesLocal.contains("weekend_lunch")) {
                                        commonTimes.add(dayLunch(realIndex))
                                    }
                                    if (commonTimesLocal.contains("weekend_afternoon")) {
                                        commonTimes.add(dayAfternoon(realIndex))
                                    }
                                    if (commonTimesLocal.contains("weekend_dinner")) {
                                        commonTimes.add(dayDinner(realIndex))
                                    }
                                    if (commonTimesLocal.contains("weekend_night")) {
                                        commonTimes.add(dayNight(realIndex))
                                    }
                                }
                            }

                        }

                        // The list can still be empty here. That happens when the shared keys only
                        // exist for day types that do not occur among the next three days, for
                        // example only weekend keys while all three days fall in 0..3.
                        if (commonTimes.isEmpty()) {
                            noTimes()
                        } else {
                            // Every matching slot is turned into a display label, but only the
                            // first three labels reach the screen.
                            meetingbs.timeLabel.text = StringUtils.getString(R.string.suggested_times)
                            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            calendar.firstDayOfWeek = Calendar.MONDAY
                            val dateNow = LocalDate.now()

                            val dates: ArrayList<String> = ArrayList()
                            for (time in commonTimes) {
                                // Token 0 is the date and token 1 is the slot word written by
                                // dayMorning and the other helpers. Any slot word that matches
                                // none of the checks keeps the morning label.
                                val dateStr = time.split(" ")[0]
                                val date = LocalDate.parse(dateStr, DateTimeFormat.forPattern("dd-MM-yyyy"))
                                var timeStr = StringUtils.getString(R.string.morning)
                                if (time.split(" ")[1] == "Lunch") {
                                    timeStr = StringUtils.getString(R.string.lunch)
                                } else if (time.split(" ")[1] == "Afternoon") {
                                    timeStr = StringUtils.getString(R.string.afternoon)
                                } else if (time.split(" ")[1] == "Dinner") {
                                    timeStr = StringUtils.getString(R.string.dinner)
                                } else if (time.split(" ")[1] == "Night") {
                                    timeStr = StringUtils.getString(R.string.night)
                                }

                                // A slot dated tomorrow is labelled with the tomorrow_date string
                                // rather than a weekday name. A slot dated today gets no label at
                                // all, so dates can end up shorter than commonTimes.
                                if (date == dateNow.plusDays(1)) {
                                    val name = StringUtils.getString(R.string.tomorrow_date) + " • " + timeStr
                                    dates.add(name)
                                } else if (date != dateNow) {
                                    // Joda's dayOfWeek gives 1 for Monday through 7 for Sunday.
                                    val days= date.dayOfWeek

                                    // Joda weekdays run Monday=1..Sunday=7; DateFormatSymbols has Sunday at index 1
                                    if (days >= 0 && days < 7) {
                                        // For example, Wednesday is 3 and maps to weekdays[4],
                                        // which is Wednesday in the default locale. Sunday, 7,
                                        // fails the range check and goes to the else branch.
                                        val dayOfWeek = DateFormatSymbols.getInstance().weekdays
                                        val name = dayOfWeek[days + 1] + " • " + timeStr
                                        dates.add(name)
                                    } else {
                                        // weekdays[1] is Sunday in DateFormatSymbols.
                                        val name = DateFormatSymbols.getInstance().weekdays[1] + " • " + timeStr
                                        dates.add(name)
                                    }
                                }
                            }
                            // The three date rows are filled in list order. Rows beyond the number
                            // of labels are hidden by the nested size checks.
                            meetingbs.firstDateLabel.text = dates[0]
                            if (dates.size > 1) {
                                meetingbs.secondDateLabel.text = dates[1]
                                if (dates.size > 2) {
                                    meetingbs.thirdDateLabel.text = dates[2]
                                } else {
                                    meetingbs.thirdDateLabel.visibility = View.GONE
                                }
                            } else {
                                meetingbs.secondDateLabel.visibility = View.GONE
                            }
                            // Places are searched only after the time rows are settled, so the two
                            // steps never write to the sheet at the same time.
                            setupPlaces()
                        }
                    }
                }
            }
    }

    /**
     * Hides all three date rows and still moves on to the place search, so places are suggested
     * even when there are no common times.
     */
    private fun noTimes() {
        meetingbs.timeLabel.text = StringUtils.getString(R.string.no_dates_available)
        meetingbs.firstDateLabel.visibility = View.GONE
        meetingbs.secondDateLabel.visibility = View.GONE
        meetingbs.thirdDateLabel.visibility = View.GONE
        setupPlaces()
    }
    /**
     * The match node is read again to find out whether interests were already stored for this
     * match. The midpoint is computed before either branch so that both use the same search
     * centre.
     */
    private fun setupPlaces() {
        DB.matchesRef(meeting.matchId).get()
            .addOnSuccessListener {
                val locationCurrentUser = Location("LocationA")
                locationCurrentUser.latitude = currentUser.location_lat.toDouble()
                locationCurrentUser.longitude = currentUser.location_long.toDouble()

                val locationOtherUser = Location("LocationB")
                locationOtherUser.latitude = meeting.locationLat.toDouble()
                locationOtherUser.longitude = meeting.locationLong.toDouble()

                // middleLocationWith takes both latitudes first and then both longitudes, not two
                // lat/long pairs, and the arguments are passed in that order here.
                val middleLocation = middleLocationWith(
                    locationCurrentUser.latitude,
                    locationOtherUser.latitude,
                    locationCurrentUser.longitude,
                    locationOtherUser.longitude
                )

                // When the match already has an interests child, only its stored values are used
                // and nothing new is written. This means the interest choice made the first time
                // the sheet opened for the match is reused afterwards.
                if (it.child("interests").value != null) {
                    val interests = it.child("interests").value as? Map<*, *>
                    val commonInterests = arrayListOf<String>()

                    interests?.forEach { (_, value) ->
                        commonInterests.add(value as String)
                    }

                    // An existing but empty set of stored interests falls back to the same three
                    // defaults used in the else branch. Those defaults are not written back in
                    // this branch.
                    if (commonInterests.isEmpty()) {
                        commonInterests.run {
                            add("italian")
                            add("coffee")
                            add("beer")
                        }
                        searchPlaces(middleLocation, commonInterests)
                    } else {
                        searchPlaces(middleLocation, commonInterests)
                    }
                } else {
                    // Builds the current user's interest names from the boolean flags. These names
                    // must match both the keys returned by userInterestsSet and the names
                    // searchPlaces checks for.
                    val interests = arrayListOf<String>()

                    if (interestsCurrentUser.chinese) {
                        interests.add("chinese")
                    }
                    if (interestsCurrentUser.coffee) {
                        interests.add("coffee")
                    }
                    if (interestsCurrentUser.indian) {
                        interests.add("indian")
                    }
                    if (interestsCurrentUser.italian) {
                        interests.add("italian")
                    }
                    if (interestsCurrentUser.japanese) {
                        interests.add("japanese")
                    }
                    if (interestsCurrentUser.mexican) {
                        interests.add("mexican")
                    }
                    if (interestsCurrentUser.tea) {
                        interests.add("tea")
                    }
                    if (interestsCurrentUser.thai) {
                        interests.add("thai")
                    }
                    if (interestsCurrentUser.greek) {
                        interests.add("greek")
                    }
                    if (interestsCurrentUser.spanish) {
                        interests.add("spanish")
                    }
                    if (interestsCurrentUser.lebanese) {
                        interests.add("lebanese")
                    }
                    if (interestsCurrentUser.argentinian) {
                        interests.add("argentinian")
                    }
                    if (interestsCurrentUser.american) {
                        interests.add("american")
                    }
                    if (interestsCurrentUser.korean) {
                        interests.add("korean")
                    }
                    if (interestsCurrentUser.smoothies) {
                        interests.add("smoothies")
                    }
                    if (interestsCurrentUser.beer) {
                        interests.add("beer")
                    }
                    if (interestsCurrentUser.wine) {
                        interests.add("wine")
                    }
                    if (interestsCurrentUser.cocktails) {
                        interests.add("cocktails")
                    }

                    // The other user's interests arrive asynchronously. The search and the
                    // write-back both happen inside this callback.
                    userInterestsSet(meeting.userId) { set ->
                        val common = interests.intersect(set)

                        // With no shared interests, the sheet searches italian, coffee and beer.
                        // It also pushes those three under the match so that later openings take
                        // the first branch.
                        if (common.isEmpty()) {
                            val commonSet = mutableListOf<String>().apply {
                                add("italian")
                                add("coffee")
                                add("beer")
                            }

                            searchPlaces(middleLocation, commonSet)
                            DB.matchesRef(meeting.matchId).child("interests").push().setValue("italian")
                            DB.matchesRef(meeting.matchId).child("interests").push().setValue("coffee")
                            DB.matchesRef(meeting.matchId).child("interests").push().setValue("beer")
                        } else {
                            // Each shared interest is searched and then pushed as its own child
                            // under the match's interests node.
                            searchPlaces(middleLocation, common.toMutableList())
                            common.forEach {  commonInterest ->
                                DB.matchesRef(meeting.matchId).child("interests").push().setValue(commonInterest)
                            }
                        }
                    }
                }
            }
    }

    // Geographic midpoint of two coordinates on a sphere
    private fun middleLocationWith(latitudeA: Double, latitudeB: Double, longitudeA: Double, longitudeB: Double): Location {
        // Converts degrees to radians. For example, 90 degrees becomes PI / 2.
        val radiansPrLatA = latitudeA * PI / 180
        val radiansPrLatB = latitudeB * PI / 180
        val radiansPrLonA = longitudeA * PI / 180
        val radiansPrLonB = longitudeB * PI / 180
        val diffLong = radiansPrLonB - radiansPrLonA

        // x and y are B's position on the unit circle, measured relative to A's meridian.
        val x = cos(radiansPrLatB) * cos(diffLong)
        val y = cos(radiansPrLatB) * sin(diffLong)

        // Worked example: A is (0, 0) and B is (0, 90). Then x is 0 and y is 1, so latC = atan2(0,
        // sqrt(1 + 1)) = 0, and lonC = 0 + atan2(1, 1) = PI / 4, which is 45 degrees.
        val latC = atan2(sin(radiansPrLatA) + sin(radiansPrLatB), sqrt((cos(radiansPrLatA) + x) * (cos(radiansPrLatA) + x) + y * y))
        val lonC = radiansPrLonA + atan2(y, cos(radiansPrLatA) + x)

        // The provider name is empty because this Location only carries the computed coordinates.
        val middleLocation = Location("")
        middleLocation.latitude = Math.toDegrees(latC)
        middleLocation.longitude = Math.toDegrees(lonC)

        return middleLocation
    }

    /**
     * One entry per found place. addPlaces reads index 0 as the name, index 1 both as the map URI
     * and as the address, index 2 as the rating and index 3 as the place id. It is internal so
     * that the search code can add to it from other threads.
     */
    internal var places: MutableList<MutableList<Any>> = mutableListOf()

    private fun searchPlaces(location: Location, interests: List<String>) {
        // The list is reset before any search is launched, so results from an earlier call are not
        // mixed with the new ones.
        this.places = mutableListOf()

        // The API key is read from the manifest meta-data entry PLACES_KEY of this app.
        val ai: ApplicationInfo = meetingbsContext!!.packageManager
            .getApplicationInfo(meetingbsContext!!.packageName, PackageManager.GET_META_DATA)
        val apiKey: String? = ai.metaData.getString("PLACES_KEY")
        val lang = Locale.getDefault().language

        // This one IntRef starting at 5 is passed to every launched search, so all of them share
        // it. amount is copied into a fresh IntRef for each search.
        val size = Ref.IntRef().apply { element = 5 }
        var amount = 5

        // This copy lets keywords be blanked or replaced while the original interest names still
        // go to searchPlacesFor.
        val commonInterests = arrayListOf<String>()
        for (interest in interests) {
            commonInterests.add(interest)
        }

        // Fewer results per interest when there are more interests to search
        if (interests.size == 1) {
            // The mapping is 1 interest to 5 results, 2 to 3, 3 to 2 and 4 or more to 1. An empty
            // list leaves amount at 5, but no search is launched.
            amount = 5
        } else if (interests.size == 2) {
            amount = 3
        } else if (interests.size == 3) {
            amount = 2
        } else if (interests.size > 3) {
            amount = 1
        }

        (0 until interests.size).forEach {
            // Most interests search the restaurant type with the interest itself as keyword, for
            // example keyword italian with type restaurant.
            var restaurantType = "restaurant"

            // Drink interests are searched by place type alone, with an empty keyword. Smoothies
            // keeps its keyword and sends an empty type.
            if (interests[it] == "beer" || interests[it] == "wine") {
                restaurantType = "bar"
                commonInterests[it] = ""
            } else if (interests[it] == "coffee" || interests[it] == "tea") {
                restaurantType = "cafe"
                commonInterests[it] = ""
            } else if (interests[it] == "smoothies") {
                restaurantType = ""
            } else if (interests[it] == "cocktails") {
                restaurantType = "night_club"
                commonInterests[it] = ""
            } else if (interests[it] == "american") {
                // The american interest is searched with the keyword burger.
                restaurantType = "restaurant"
                commonInterests[it] = "burger"
            }

            // For coffee at (51.5, -0.12), this gives location=51.5,-0.12, radius=5000, an empty
            // keyword, type=cafe and the language code of the default locale.
            val requestURL = Values.places + "json?location=" + location.latitude + "," +
                    location.longitude + "&radius=5000&keyword=" + commonInterests[it] +
                    "&language=" + lang + "&type=" + restaurantType + "&key=" + apiKey

            // Each interest runs on the IO dispatcher in GlobalScope. That scope is not tied to
            // this fragment's lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                // The loop index tells searchPlacesFor which interest this request is for. The
                // full interests list and the shared size counter go along with it.
                searchPlacesFor(requestURL, Ref.ObjectRef<String>().apply { element = restaurantType }, Ref.IntRef(), Ref.IntRef().apply { element = amount }, it, interests, size)
            }
        }
    }

    /**
     * Shows the no_places text, hides all five place rows and reveals the close button.
     */
    internal fun noPlaces() {
        meetingbs.placeLabel.text = StringUtils.getString(R.string.no_places)
        meetingbs.firstPlaceLabel.visibility = View.GONE
        meetingbs.secondPlaceLabel.visibility = View.GONE
        meetingbs.thirdPlaceLabel.visibility = View.GONE
        meetingbs.fourthPlaceLabel.visibility = View.GONE
        meetingbs.fifthPlaceLabel.visibility = View.GONE
        meetingbs.closeBtn.visibility = View.VISIBLE
    }

    /**
     * Assumes places already holds at least one entry, because places[0] is read without a check.
     * Each extra row is shown only when placesNum exceeds its position, and the first missing row
     * is hidden.
     */
    internal fun addPlaces() {
        if (!placesLoaded) {
            placesLoaded = true

            val placesNum = places.size

            meetingbs.placeLabel.text = StringUtils.getString(R.string.suggested_places)
            // Each button opens index 1 of its entry. An empty string is passed when that value is
            // not a String.
            meetingbs.firstPlaceLabel.text = places[0][0] as? String
            meetingbs.place1Button.visibility = View.VISIBLE
            meetingbs.place1Button.setOnClickListener {
                openMap(places[0][1] as? String ?: "")
            }

            if (placesNum > 1) {
                meetingbs.secondPlaceLabel.text = places[1][0] as? String
                meetingbs.place2Button.visibility = View.VISIBLE
                meetingbs.place2Button.setOnClickListener {
                    openMap(places[1][1] as? String ?: "")
                }

                if (placesNum > 2) {
                    meetingbs.thirdPlaceLabel.text = places[2][0] as? String
                    meetingbs.place3Button.visibility = View.VISIBLE
                    meetingbs.place3Button.setOnClickListener {
                        openMap(places[2][1] as? String ?: "")
                    }

                    if (placesNum > 3) {
                        meetingbs.fourthPlaceLabel.text = places[3][0] as? String
                        meetingbs.place4Button.visibility = View.VISIBLE
                        meetingbs.place4Button.setOnClickListener {
                            openMap(places[3][1] as? String ?: "")
                        }
                        if (placesNum > 4) {
                            meetingbs.fifthPlaceLabel.text = places[4][0] as? String
                            meetingbs.place5Button.visibility = View.VISIBLE
                            meetingbs.place5Button.setOnClickListener {
                                openMap(places[4][1] as? String ?: "")
                            }
                        } else {
                            meetingbs.fifthPlaceLabel.visibility = View.GONE
                        }
                    } else {
                        meetingbs.fourthPlaceLabel.visibility = View.GONE
                    }
                } else {
                    meetingbs.thirdPlaceLabel.visibility = View.GONE
                }
            } else {
                meetingbs.secondPlaceLabel.visibility = View.GONE
            }

            // The close button is revealed whether one or five places were shown.
            meetingbs.closeBtn.visibility = View.VISIBLE

            val ai: ApplicationInfo = meetingbsContext!!.packageManager
                .getApplicationInfo(meetingbsContext!!.packageName, PackageManager.GET_META_DATA)
            val apiKey: String? = ai.metaData.getString("PLACES_KEY")

            // After the rows are filled, each place with a non-empty id is checked against the
            // places collection.
            for (place in places) {
                if (place[3] != "") {
                    val name = place[0] as? String ?: ""
                    val address =  place[1] as? String ?: ""
                    val rating = place[2] as? String ?: ""
                    val placeId = place[3] as String
                    val country = currentUser.country
                    // All three photo references start empty and are handed to PlaceDetailsSaver
                    // together with the place fields.
                    val photo1 = Ref.ObjectRef<String>().apply { element = "" }
                    val photo2 = Ref.ObjectRef<String>().apply { element = "" }
                    val photo3 = Ref.ObjectRef<String>().apply { element = "" }

                    // Only fetch details for places not yet stored
                    DB.placesRef.document(placeId)
                        .get()
                        .addOnSuccessListener {
                            // A missing document leads to a details request keyed by the place id.
                            // Places that are already stored are skipped.
                            if (it == null || !it.exists()) {
                                val requestURL = Values.placesDetails + "json?reference=" + placeId + "&key=" + apiKey

                                // This runs on the IO dispatcher within the fragment's
                                // lifecycleScope, unlike the searches started in searchPlaces.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    PlaceDetailsSaver(requestURL, photo2, photo3, placeId, name, address, country, photo1, rating).execute()
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Records the "open map proposals places" event, then opens the given URI with an ACTION_VIEW
     * intent through ActivityUtils.startActivity.
     */
    private fun openMap(url: String) {
        events("open map proposals places")
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ActivityUtils.startActivity(mapIntent)
    }
}
