/*
 * Declares session set-up and the call made per new session.
 */
package org.cyridex.aiart.interactors.interactors

/**
 * Counts app sessions and reports session launches.
 */
interface IAppSessionInteractor {
    fun init()
    fun doLaunchNewSession()
}
