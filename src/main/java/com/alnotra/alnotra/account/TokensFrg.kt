/*
 * Shows the account's token-rewards screen by filling a bound layout from the shared `currentUser`
 * and `tokensCurrentUser` objects plus a swipe count passed in the fragment arguments.
 * `onCreateView` only inflates the layout; `onViewCreated` then binds it and fills every text,
 * progress bar and highlight in a single pass. That data is read once per view creation, so later
 * changes to those objects appear only when the view is created again. The back button hands
 * control to `backToAccount`, which swaps `AccountFrg` into the account container and shows the
 * activity's tab bar again.
 */
package com.alnotra.alnotra.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.AccountTokensFragmentBinding
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.tokensCurrentUser

/**
 * Fragment with no screen logic beyond view setup and one navigation action; it has no factory, so
 * whoever creates it must supply an arguments bundle before `onViewCreated` runs.
 */
class TokensFrg : Fragment() {

	/**
	 * Root view from `onViewCreated`, kept for the fragment's lifetime; `lateinit`, so reading it
	 * before that callback throws.
	 */
	private lateinit var currentView: View
	/**
	 * View binding over the inflated layout, giving typed access to every label, indicator, image
	 * and coin view; `lateinit` and assigned only in `onViewCreated`, so no member may touch it
	 * before then.
	 */
	private lateinit var tokens: AccountTokensFragmentBinding

	/**
	 * Host context captured while the view is created; the highlight code unwraps it with `!!`, so
	 * those calls throw a `NullPointerException` if it is null at that moment.
	 */
	private var tokensContext: Context? = null
	/**
	 * Swipe total read from the arguments under the key `currentUserSwipes`; it feeds only the six
	 * swipe-count bars, while every other figure comes from `currentUser`.
	 */
	private var currentUserSwipes : Long = 0L

	/**
	 * Inflates without attaching (`attachToRoot` false), because the fragment manager adds the
	 * returned view to `container` itself.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.account_tokens_fragment, container, false)

	/**
	 * Does all the screen filling in one pass: binding, status bar colour, arguments, the back
	 * click, summary counters, goal labels, progress bars and earned-reward highlights, in that
	 * order.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		currentView = view
		// Binds to the view already inflated in `onCreateView` instead of inflating again; every
		// later step in this method relies on this being assigned first.
		tokens = AccountTokensFragmentBinding.bind(view)

		// Stored here and not read lazily, so the highlight block further down has a context to
		// resolve colour state lists.
		tokensContext = context
		// Recolours the whole activity's status bar, not just this fragment's area, and nothing
		// here restores it on leaving, so the next screen must set its own colour if it differs.
		requireActivity().window.statusBarColor = ContextCompat.getColor(
			requireActivity(),
			R.color.primaryLight
		)

		// `requireArguments` throws `IllegalStateException` when the fragment was created without
		// a bundle, so a caller that forgets to set arguments crashes here rather than showing
		// zeros.
		val activityArguments = requireArguments()
		// Falls back to 0 when the key is absent; a zero count gives every unearned swipe bar a
		// progress of 0.
		currentUserSwipes = activityArguments.getLong("currentUserSwipes", 0)

		// The click delegates to `backToAccount`, which is the only navigation this fragment
		// performs.
		tokens.back.setOnClickListener {
			backToAccount()
		}

		// Fill UI
		tokens.tokensNumber.text = StringUtils.getString(R.string.earned, currentUser.tokens + currentUser.tokensPurchased, currentUser.tokensPurchased + 3856)
		// Usable tokens are computed as owned minus used, so purchased tokens are not part of this
		// figure. Example: 1000 owned and 300 used give 700. Nothing here stops the value from
		// going negative if `tokensUsed` exceeds `tokens`.
		tokens.usableTokensNumber.text = StringUtils.getString(R.string.usable, currentUser.tokens - currentUser.tokensUsed)
		// Converting to float before dividing avoids integer division, which would give 0 for any
		// total under 3856. Example: 1928 tokens give 1928 / 3856 = 0.5, then × 100 = 50. `toInt`
		// truncates toward zero, and the result is not capped at 100 here.
		tokens.indicator.progress = ((currentUser.tokens.toFloat() / 3856) * 100).toInt()

		// Goal labels share a single format string per goal family and differ only in the
		// threshold number inserted; each threshold here matches the divisor its progress bar uses
		// below.
		tokens.login7Label.text = StringUtils.getString(R.string.login_days, 7)
		tokens.login14Label.text = StringUtils.getString(R.string.login_days, 14)
		tokens.login30Label.text = StringUtils.getString(R.string.login_days, 30)
		tokens.login90Label.text = StringUtils.getString(R.string.login_days, 90)
		tokens.login180Label.text = StringUtils.getString(R.string.login_days, 180)
		tokens.login365Label.text = StringUtils.getString(R.string.login_days, 365)

		// Swipe-count labels follow the same pattern as the login ones, with thresholds 10 through
		// 1000.
		tokens.swipe10Label.text = StringUtils.getString(R.string.swipe_people, 10)
		tokens.swipe50Label.text = StringUtils.getString(R.string.swipe_people, 50)
		tokens.swipe100Label.text = StringUtils.getString(R.string.swipe_people, 100)
		tokens.swipe250Label.text = StringUtils.getString(R.string.swipe_people, 250)
		tokens.swipe500Label.text = StringUtils.getString(R.string.swipe_people, 500)
		tokens.swipe1000Label.text = StringUtils.getString(R.string.swipe_people, 1000)

		// Match labels are filled for thresholds 3, 5, 10 and 25 only; the layout's text for the
		// one-match goal is used as it stands.
		tokens.match3Label.text = StringUtils.getString(R.string.match_people, 3)
		tokens.match5Label.text = StringUtils.getString(R.string.match_people, 5)
		tokens.match10Label.text = StringUtils.getString(R.string.match_people, 10)
		tokens.match25Label.text = StringUtils.getString(R.string.match_people, 25)

		// Swipe-streak labels reuse the same day thresholds as the login-streak goals.
		tokens.swipeDays7Label.text = StringUtils.getString(R.string.swipe_days, 7)
		tokens.swipeDays14Label.text = StringUtils.getString(R.string.swipe_days, 14)
		tokens.swipeDays30Label.text = StringUtils.getString(R.string.swipe_days, 30)
		tokens.swipeDays90Label.text = StringUtils.getString(R.string.swipe_days, 90)
		tokens.swipeDays180Label.text = StringUtils.getString(R.string.swipe_days, 180)
		tokens.swipeDays365Label.text = StringUtils.getString(R.string.swipe_days, 365)

		// Progress
		if (tokensCurrentUser.login7) {
			tokens.login7Indicator.progress = 100
		} else {
			// Each goal bar shows 100 once its reward flag in `tokensCurrentUser` is set;
			// otherwise it shows the live ratio of the counter to the threshold, as a percentage.
			// Example: a login streak of 5 against the 7-day goal gives 5 / 7 ≈ 0.714, × 100 =
			// 71.4, truncated to 71. A streak past the threshold whose flag is still false yields
			// more than 100, which is not capped here.
			tokens.login7Indicator.progress = ((currentUser.loginStreak.toFloat() / 7) * 100).toInt()
		}
		if (tokensCurrentUser.login14) {
			tokens.login14Indicator.progress = 100
		} else {
			tokens.login14Indicator.progress = ((currentUser.loginStreak.toFloat() / 14) * 100).toInt()
		}
		if (tokensCurrentUser.login30) {
			tokens.login30Indicator.progress = 100
		} else {
			tokens.login30Indicator.progress = ((currentUser.loginStreak.toFloat() / 30) * 100).toInt()
		}
		if (tokensCurrentUser.login90) {
			tokens.login90Indicator.progress = 100
		} else {
			tokens.login90Indicator.progress = ((currentUser.loginStreak.toFloat() / 90) * 100).toInt()
		}
		if (tokensCurrentUser.login180) {
			tokens.login180Indicator.progress = 100
		} else {
			tokens.login180Indicator.progress = ((currentUser.loginStreak.toFloat() / 180) * 100).toInt()
		}
		if (tokensCurrentUser.login365) {
			tokens.login365Indicator.progress = 100
		} else {
			tokens.login365Indicator.progress = ((currentUser.loginStreak.toFloat() / 365) * 100).toInt()
		}

		// Swipe goals take their counter from the argument-supplied `currentUserSwipes` rather
		// than from `currentUser`, so the bars below depend on what the caller put in the bundle.
		if (tokensCurrentUser.swipe10) {
			tokens.swipe10Indicator.progress = 100
		} else {
			tokens.swipe10Indicator.progress = ((currentUserSwipes.toFloat() / 10) * 100).toInt()
		}
		if (tokensCurrentUser.swipe50) {
			tokens.swipe50Indicator.progress = 100
		} else {
			tokens.swipe50Indicator.progress = ((currentUserSwipes.toFloat() / 50) * 100).toInt()
		}
		if (tokensCurrentUser.swipe100) {
			tokens.swipe100Indicator.progress = 100
		} else {
			// Dividing the `Long` by the float literal `100.0f` already produces a `Float`, so the
			// result matches the `toFloat()` form used by the other bars. Example: 37 swipes give
			// 0.37 × 100 = 37.
			tokens.swipe100Indicator.progress = ((currentUserSwipes / 100.0f) * 100.0f).toInt()
		}
		if (tokensCurrentUser.swipe250) {
			tokens.swipe250Indicator.progress = 100
		} else {
			tokens.swipe250Indicator.progress = ((currentUserSwipes.toFloat() / 250) * 100).toInt()
		}
		if (tokensCurrentUser.swipe500) {
			tokens.swipe500Indicator.progress = 100
		} else {
			tokens.swipe500Indicator.progress = ((currentUserSwipes.toFloat() / 500) * 100).toInt()
		}
		if (tokensCurrentUser.swipe1000) {
			tokens.swipe1000Indicator.progress = 100
		} else {
			tokens.swipe1000Indicator.progress = ((currentUserSwipes.toFloat() / 1000) * 100).toInt()
		}

		// The 1-match bar divides by 1, so unless the flag is set it shows `totalMatches` × 100.
		// Any single match therefore reads 100, and two matches read 200.
		if (tokensCurrentUser.match1) {
			tokens.match1Indicator.progress = 100
		} else {
			tokens.match1Indicator.progress = ((currentUser.totalMatches.toFloat() / 1) * 100).toInt()
		}
		if (tokensCurrentUser.match3) {
			tokens.match3Indicator.progress = 100
		} else {
			tokens.match3Indicator.progress = ((currentUser.totalMatches.toFloat() / 3) * 100).toInt()
		}
		if (tokensCurrentUser.match5) {
			tokens.match5Indicator.progress = 100
		} else {
			tokens.match5Indicator.progress = ((currentUser.totalMatches.toFloat() / 5) * 100).toInt()
		}
		if (tokensCurrentUser.match10) {
			tokens.match10Indicator.progress = 100
		} else {
			tokens.match10Indicator.progress = ((currentUser.totalMatches.toFloat() / 10) * 100).toInt()
		}
		if (tokensCurrentUser.match25) {
			tokens.match25Indicator.progress = 100
		} else {
			tokens.match25Indicator.progress = ((currentUser.totalMatches.toFloat() / 25) * 100).toInt()
		}

		// Swipe-streak goals use `currentUser.swipeStreak`, an independent counter from
		// `loginStreak`, but keep the same 7 to 365 thresholds and the same flag-or-ratio rule.
		// Example: a streak of 45 against the 90-day goal gives 50.
		if (tokensCurrentUser.swipeDays7) {
			tokens.swipeDays7Indicator.progress = 100
		} else {
			tokens.swipeDays7Indicator.progress = ((currentUser.swipeStreak.toFloat() / 7) * 100).toInt()
		}
		if (tokensCurrentUser.swipeDays14) {
			tokens.swipeDays14Indicator.progress = 100
		} else {
			tokens.swipeDays14Indicator.progress = ((currentUser.swipeStreak.toFloat() / 14) * 100).toInt()
		}
		if (tokensCurrentUser.swipeDays30) {
			tokens.swipeDays30Indicator.progress = 100
		} else {
			tokens.swipeDays30Indicator.progress = ((currentUser.swipeStreak.toFloat() / 30) * 100).toInt()
		}
		if (tokensCurrentUser.swipeDays90) {
			tokens.swipeDays90Indicator.progress = 100
		} else {
			tokens.swipeDays90Indicator.progress = ((currentUser.swipeStreak.toFloat() / 90) * 100).toInt()
		}
		if (tokensCurrentUser.swipeDays180) {
			tokens.swipeDays180Indicator.progress = 100
		} else {
			tokens.swipeDays180Indicator.progress = ((currentUser.swipeStreak.toFloat() / 180) * 100).toInt()
		}
		if (tokensCurrentUser.swipeDays365) {
			tokens.swipeDays365Indicator.progress = 100
		} else {
			tokens.swipeDays365Indicator.progress = ((currentUser.swipeStreak.toFloat() / 365) * 100).toInt()
		}

		// From here on, each earned reward gets the same four changes: its image is tinted with
		// `secondary`, its token number is coloured `primary`, and its coin gets the `ic_token`
		// background tinted `primary`. Rewards whose flag is false keep the layout's default look,
		// because no branch resets them.
		if (tokensCurrentUser.pictures == true) {
			// Each `getColorStateList` call looks the colour up again through the captured
			// context; every `!!` here depends on `tokensContext` being non-null when this method
			// runs.
			tokens.picturesImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.picturesTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.picturesCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.picturesCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		// The profile-field rewards here use plain `Boolean` checks, whereas the pictures check
		// above uses `== true`; both branch only on a true value.
		if (tokensCurrentUser.bio) {
			tokens.bioImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.bioTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.bioCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.bioCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.height) {
			tokens.heightImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.heightTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.heightCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.heightCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.livesIn) {
			tokens.liveInImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.liveInTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.liveInCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.liveInCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.relationshipStatus) {
			tokens.relationshipImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.relationshipTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.relationshipCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.relationshipCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.job) {
			tokens.jobImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.jobTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.jobCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.jobCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.lookingFor) {
			tokens.lookingForImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.lookingForTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.lookingForCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.lookingForCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.email) {
			tokens.emailImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.emailTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.emailCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.emailCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.verify) {
			tokens.verifyImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.verifyTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.verifyCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.verifyCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.rate) {
			tokens.rateImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.rateTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.rateCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.rateCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.photoChat) {
			tokens.photoImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.photoTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.photoCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.photoCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.recommend) {
			tokens.recommendImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.recommendTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.recommendCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.recommendCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.instagram) {
			tokens.instagramImage.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.instagramTokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.instagramCoin.setBackgroundResource(R.drawable.ic_token)
			tokens.instagramCoin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		// The login, swipe, match and swipe-streak flags tested here are the same ones that forced
		// the matching bars to 100 above, so an earned goal shows both a full bar and a
		// highlighted coin.
		if (tokensCurrentUser.login7) {
			tokens.login7Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.login7TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.login7Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.login7Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.login14) {
			tokens.login14Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.login14TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.login14Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.login14Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.login30) {
			tokens.login30Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.login30TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.login30Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.login30Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.login90) {
			tokens.login90Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.login90TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.login90Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.login90Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.login180) {
			tokens.login180Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.login180TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.login180Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.login180Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.login365) {
			tokens.login365Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.login365TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.login365Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.login365Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		// Swipe-count highlights are keyed on `tokensCurrentUser` flags alone; the
		// argument-supplied swipe count has no effect on them.
		if (tokensCurrentUser.swipe10) {
			tokens.swipe10Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipe10TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipe10Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipe10Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipe50) {
			tokens.swipe50Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipe50TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipe50Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipe50Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipe100) {
			tokens.swipe100Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipe100TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipe100Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipe100Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipe250) {
			tokens.swipe250Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipe250TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipe250Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipe250Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipe500) {
			tokens.swipe500Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipe500TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipe500Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipe500Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipe1000) {
			tokens.swipe1000Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipe1000TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipe1000Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipe1000Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		// The 1-match reward is highlighted only when its flag is set; a bar reading 100 or more
		// from `totalMatches` does not highlight it by itself.
		if (tokensCurrentUser.match1) {
			tokens.match1Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.match1TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.match1Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.match1Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.match3) {
			tokens.match3Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.match3TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.match3Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.match3Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.match5) {
			tokens.match5Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.match5TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.match5Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.match5Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.match10) {
			tokens.match10Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.match10TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.match10Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.match10Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.match25) {
			tokens.match25Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.match25TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.match25Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.match25Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		// The swipe-streak highlights close the pass, and the method does nothing after them; no
		// flag is watched, so nothing repaints the highlights later.
		if (tokensCurrentUser.swipeDays7) {
			tokens.swipeDays7Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipeDays7TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipeDays7Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipeDays7Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipeDays14) {
			tokens.swipeDays14Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipeDays14TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipeDays14Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipeDays14Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipeDays30) {
			tokens.swipeDays30Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipeDays30TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipeDays30Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipeDays30Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipeDays90) {
			tokens.swipeDays90Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipeDays90TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipeDays90Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipeDays90Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipeDays180) {
			tokens.swipeDays180Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipeDays180TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipeDays180Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipeDays180Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
		if (tokensCurrentUser.swipeDays365) {
			tokens.swipeDays365Image.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.secondary)
			tokens.swipeDays365TokensNumber.setTextColor(ContextCompat.getColorStateList(tokensContext!!, R.color.primary))
			tokens.swipeDays365Coin.setBackgroundResource(R.drawable.ic_token)
			tokens.swipeDays365Coin.backgroundTintList = ContextCompat.getColorStateList(tokensContext!!, R.color.primary)
		}
	}

	/**
	 * Returns to the account screen and undoes the hidden tab bar; it has one caller, the back
	 * button's click listener.
	 */
	private fun backToAccount() {
		// Starts a new transaction on the activity's fragment manager, not the child manager, and
		// passes it to `goToFragment` with the `rootViewAccount` container id and a fresh
		// `AccountFrg`. Any state the previous `AccountFrg` held is not reused.
		goToFragment(requireActivity().supportFragmentManager.beginTransaction(),
			R.id.rootViewAccount,
			AccountFrg()
		)
		// Looks up the tab bar through the activity, so it assumes the activity's layout contains
		// `tabBar`. A missing view would make this line throw instead of returning quietly.
		requireActivity().findViewById<View>(R.id.tabBar).visibility = View.VISIBLE
	}
}
