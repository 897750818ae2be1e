/*
 * Exposes avatar-service availability as a StateFlow, with a call to refresh it.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.StateFlow

interface IAvatarsServiceAvailableInteractor {
    val isServiceAvailableState: StateFlow<Boolean>
    fun doUpdateAvatarServiceIsAvailable()
}
