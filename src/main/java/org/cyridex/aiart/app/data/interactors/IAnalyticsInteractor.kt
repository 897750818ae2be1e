/*
 * Contract for analytics setup through a single init call.
 */
package org.cyridex.aiart.app.data.interactors

interface IAnalyticsInteractor {
    fun init()
}
