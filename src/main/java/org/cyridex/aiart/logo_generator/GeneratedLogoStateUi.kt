/*
 * A generated logo is either not ready yet or wraps the finished GeneratedLogoUi.
 */
package org.cyridex.aiart.logo_generator

sealed interface GeneratedLogoStateUi {

    data class GeneratedLogo(
        val generatedLogoUi: GeneratedLogoUi,
    ) : GeneratedLogoStateUi

    data object NotReady : GeneratedLogoStateUi
}
