/*
 * Declares a single parameterless init call with no result.
 */
package org.cyridex.aiart.interactors.interactors

/**
 * Single entry point to start app-state tracking.
 */
interface IAppStateInteractor {
    fun init()
}
