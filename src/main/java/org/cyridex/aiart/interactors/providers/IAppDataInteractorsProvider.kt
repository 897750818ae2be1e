/*
 * Provides the application's authority and id as read-only strings.
 */
package org.cyridex.aiart.interactors.providers

interface IAppDataInteractorsProvider {

    val appAuthority: String

    val appId: String
}
