/*
 * Baby maker default gender as a stream plus a setter, with no one-shot getter.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.generation.GenderType

interface IBabyMakerParamsPrefsDataSource {

    val defaultGender: Flow<GenderType>

    suspend fun setDefaultGender(genderType: GenderType)
}
