/*
 * Two decided cohorts, plus UNKNOWN as the undecided placeholder.
 */
package org.cyridex.aiart.models

/**
 * Analytics cohort of the user; UNKNOWN until one has been chosen and saved.
 */
enum class LimitedEventsCohort {
    UNKNOWN,
    LIMITED,
    UNLIMITED,
}
