/*
 * A closed result with two singleton cases, Skip and Continue.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

sealed interface InterstitialLaunchType {
    data object Skip : InterstitialLaunchType
    data object Continue : InterstitialLaunchType
}
