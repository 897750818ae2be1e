// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry here
// does not serve. Written from the callers only: no ad or query signal is ever produced; a signal
// request reports failure to its callback.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
