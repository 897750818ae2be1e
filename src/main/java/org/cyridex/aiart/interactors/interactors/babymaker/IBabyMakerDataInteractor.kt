/*
 * Contract for observing and setting the baby maker default gender, and for deleting temporary
 * files.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.generation.GenderType

interface IBabyMakerDataInteractor {

    fun getDefaultGender(): Flow<GenderType>

    fun setDefaultGender(value: GenderType)

    fun deleteTemporaryFiles()
}
