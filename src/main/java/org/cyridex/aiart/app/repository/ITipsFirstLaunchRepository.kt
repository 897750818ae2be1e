/*
 * Contract with one suspend call to reset tutorial and tip state.
 */
package org.cyridex.aiart.app.repository

interface ITipsFirstLaunchRepository {

    suspend fun resetAllTutorialsAndTips()
}
