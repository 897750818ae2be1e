/*
 * Declares analytics start-up, two consent outcomes and a nullable user id lookup.
 */
package org.cyridex.aiart.interactors.interactors

/**
 * Starts analytics and forwards consent and identity data to the analytics SDKs.
 */
interface IAnalyticsInteractor {
    fun init()
    fun onConsentCollectionFinished()
    fun onConsentCollectionSkip()
    fun getUserIdQonversion(): String?
}
