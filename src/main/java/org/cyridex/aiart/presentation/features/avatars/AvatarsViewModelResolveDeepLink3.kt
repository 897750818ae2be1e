/*
 * Another no-argument function object that does nothing when invoked.
 */
package org.cyridex.aiart.presentation.features.avatars

internal object AvatarsViewModelResolveDeepLink3 : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
