/*
 * Names the two ad formats the app distinguishes.
 */
package org.cyridex.aiart.models

enum class AdsType {
    REWARDED,
    INTERSTITIAL
}
