/*
 * Contract that hands the app authority string to use cases.
 */
package org.cyridex.aiart.usecases.providers

/**
 * Supplies app identity strings so use cases never read build configuration directly.
 */
interface IAppDataUseCasesProvider {

    val appAuthority: String

}
