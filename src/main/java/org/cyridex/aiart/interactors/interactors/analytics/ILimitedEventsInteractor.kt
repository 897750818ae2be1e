/*
 * Declares a check of whether the user is in the limited-events cohort, together with the possible
 * cohort values.
 */
package org.cyridex.aiart.interactors.interactors.analytics

interface ILimitedEventsInteractor {
    fun isLimited(): Boolean

    enum class ILimitCohort {
        UNLIMITED,
        LIMITED,
        UNKNOWN,
    }
}
