// Stand-in for Google Mobile Ads' shared API (com.google.android.gms.ads): errors, requests and callbacks.
// No ad is ever served: every load fails as with no fill.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest {
    class Builder { fun build() = AdRequest() }

    companion object { const val ERROR_CODE_NO_FILL = 3 }
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
