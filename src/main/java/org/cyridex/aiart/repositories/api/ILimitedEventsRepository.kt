/*
 * Holds a LimitedEventsCohort that may be null when read or observed but is always written as a
 * non-null value.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.LimitedEventsCohort

interface ILimitedEventsRepository {
    val limitedCohortFlow: Flow<LimitedEventsCohort?>

    suspend fun getLimitedEventsCohort(): LimitedEventsCohort?

    suspend fun updateLimitedEventsCohort(value: LimitedEventsCohort)
}
