/*
 * Declares the events of the remove-objects flow: the tap, the request, a success with its time in
 * seconds, and the result being shared or saved.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IRemoveObjectsEventsTracker {

    fun trackRemoveObjectsTapped()

    fun trackRemoveObjectsRequest()

    fun trackRemoveObjectsRequestSuccessful(timeSec: Int)

    fun trackRemoveObjectsResultSaved(type: Type)

    fun trackRemoveObjectsFinalizedEvent()

    enum class Type {
        SHARE,
        SAVE,
    }
}
