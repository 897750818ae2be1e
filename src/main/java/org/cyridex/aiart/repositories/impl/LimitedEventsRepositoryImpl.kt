/*
 * Reads and writes the limited-events cohort through the preferences data source, either once or
 * as a flow, and passes a null cohort through unchanged.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.prefs.ILimitedEventsPrefsDataSource
import org.cyridex.aiart.models.LimitedEventsCohort
import org.cyridex.aiart.repositories.api.ILimitedEventsRepository

class LimitedEventsRepositoryImpl(
    private val limitedEventsPrefsDataSource: ILimitedEventsPrefsDataSource,
) : ILimitedEventsRepository {

    /**
     * Built once at construction, so all collectors share the flow returned by that single call.
     */
    override val limitedCohortFlow: Flow<LimitedEventsCohort?> =
        limitedEventsPrefsDataSource.limitedEventsCohortFlow()

    override suspend fun getLimitedEventsCohort(): LimitedEventsCohort? {
        return limitedEventsPrefsDataSource.getLimitedEventsCohort()
    }

    override suspend fun updateLimitedEventsCohort(value: LimitedEventsCohort) {
        limitedEventsPrefsDataSource.updateLimitedEventsCohort(value)
    }
}
