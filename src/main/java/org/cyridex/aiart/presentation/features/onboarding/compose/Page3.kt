/*
 * Renders the third onboarding page by passing `false` and an empty content block to
 * `OnboardingPage`.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import components.OnboardingPage

@Composable
fun Page3() {
    OnboardingPage(false) { }
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun Page3Preview() {
    Page3()
}
