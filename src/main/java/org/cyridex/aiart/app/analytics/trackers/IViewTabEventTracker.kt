/*
 * Contract for tracking that the home tab was viewed.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IViewTabEventTracker {
    fun trackViewTabHome()
}
