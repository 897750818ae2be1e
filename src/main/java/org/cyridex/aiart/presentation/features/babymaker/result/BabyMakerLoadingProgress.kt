/*
 * Float provider that reads the delegate's current value on each invocation, never caching.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import v4.l_2

private class BabyMakerLoadingProgress(
    private val progressDelegate: l_2,
) : () -> Float {
    override fun invoke(): Float = progressDelegate.value
}
