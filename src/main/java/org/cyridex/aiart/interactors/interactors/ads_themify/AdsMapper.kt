package org.cyridex.aiart.interactors.interactors.ads_themify

import mb.c_2
import xb.b_2
import yb.a_2

/**
 * Fields a to f are passed positionally, so reordering either type's properties silently swaps
 * values.
 */
internal fun c_2.toAdImpression(): b_2 {
    return b_2(
        a,
        b,
        c,
        d,
        e,
        f
    )
}

/**
 * Only fields d and e are carried over, in that order; the others are dropped.
 */
internal fun c_2.toAdReward(): a_2 {
    return a_2(
        d,
        e
    )
}
