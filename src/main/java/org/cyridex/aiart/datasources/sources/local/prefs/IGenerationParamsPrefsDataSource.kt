/*
 * Contract for generation settings: steps and CFG scale each have a suspend getter, a Flow and a
 * setter, while default gender is only observable.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.generation.Steps

interface IGenerationParamsPrefsDataSource {
    suspend fun getSteps(): Steps
    val stepsFlow: Flow<Steps>

    suspend fun setSteps(steps: Steps)

    suspend fun getCfgScale(): CfgScale
    val cfgScaleFlow: Flow<CfgScale>

    suspend fun setCfgScale(cfgScale: CfgScale)

    /**
     * Flow only; there is no suspend getter for gender.
     */
    val defaultGender: Flow<GenderType>

    /**
     * getSteps always yields a non-null Steps, so this Boolean is the member meant to report
     * whether steps were saved.
     */
    suspend fun wasSavedSteps(): Boolean

    suspend fun setDefaultGender(genderType: GenderType)
}
