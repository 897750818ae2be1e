/*
 * Contract for saving the steps and cfgScale integers. Only steps can report whether a value was
 * saved.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

interface IGenerationParamsPrefsDataSource {
    suspend fun setSteps(steps: Int)
    suspend fun getSteps(): Int
    suspend fun wasSavedSteps(): Boolean

    suspend fun setCfgScale(cfgScale: Int)
    suspend fun getCfgScale(): Int
}
