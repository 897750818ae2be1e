/*
 * Suspending contract for reading and setting the text-to-image and image-to-image tutorial flags,
 * and for resetting all of them at once.
 */
package org.cyridex.aiart.repositories.api

interface ITutorialRepository {

    suspend fun isTutorialTextToImageEnabled(): Boolean
    suspend fun isTutorialImageToImageEnabled(): Boolean
    suspend fun setTutorialTextToImageEnabled(enable: Boolean)
    suspend fun setTutorialImageToImageEnabled(enable: Boolean)
    suspend fun resetAllTutorials()

}
