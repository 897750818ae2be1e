/*
 * Contract for app state setup through a single init call.
 */
package org.cyridex.aiart.app.data.interactors

interface IAppStateInteractor {
    fun init()
}
