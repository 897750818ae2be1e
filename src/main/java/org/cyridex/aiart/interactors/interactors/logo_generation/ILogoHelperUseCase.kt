/*
 * Declares the two suspend insert operations for logo generation, each returning a Long.
 */
package org.cyridex.aiart.interactors.interactors.logo_generation

import java.util.Calendar

interface ILogoHelperUseCase {

    suspend fun insertLogo(prompt: String, timestamp: Calendar): Long

    suspend fun insertErrorMessage(): Long
}
