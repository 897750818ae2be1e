/*
 * Both insert operations return zero immediately and ignore the prompt and timestamp they receive.
 */
package org.cyridex.aiart.interactors.interactors.logo_generation

import java.util.Calendar

class LogoHelperUseCase(): ILogoHelperUseCase {

    override suspend fun insertLogo(prompt: String, timestamp: Calendar): Long = 0

    override suspend fun insertErrorMessage(): Long = 0
}
