/*
 * Locks or unlocks the anime style and exposes its unlocked state as a flow.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.Flow

interface IUnlockStyleInteractor {

    fun doLockAnimeStyle()
    fun doUnlockAnimeStyle()

    fun isAnimeStyleUnlockedFlow(): Flow<Boolean>
}
