package com.alnotra.alnotra.card

import com.blankj.utilcode.util.StringUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.alnotra.alnotra.R
import com.alnotra.alnotra.utils.Alerts

class RewardedAdCallback(private val cardFrg: CardFrg) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        val msg = StringUtils.getString(R.string.got_likes)
        // Throws if cardsContext is null when the ad is dismissed.
        Alerts.snackBarSuccess(msg, cardFrg.cards.rootView, cardFrg.cardsContext!!)
        // A shown ad cannot be shown again, so the next one is loaded now.
        cardFrg.loadInterstitialRewarded()
        cardFrg.setRewardedShown(false)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Cleared so it is not shown again. No new ad is loaded here.
        cardFrg.rewardedInterstitialAd = null
    }

    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
    }
}
