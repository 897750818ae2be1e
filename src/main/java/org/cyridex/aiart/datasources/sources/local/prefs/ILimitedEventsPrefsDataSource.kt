/*
 * Contract for a LimitedEventsCohort, readable once or as a Flow.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.LimitedEventsCohort

interface ILimitedEventsPrefsDataSource {

    fun limitedEventsCohortFlow(): Flow<LimitedEventsCohort?>
    /**
     * Nullable, while the update method only accepts a non-null cohort.
     */
    suspend fun getLimitedEventsCohort(): LimitedEventsCohort?
    suspend fun updateLimitedEventsCohort(value: LimitedEventsCohort)
}
