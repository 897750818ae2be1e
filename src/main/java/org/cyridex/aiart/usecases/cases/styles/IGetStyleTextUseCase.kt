/*
 * Contract for getting a style's title from its raw server id string.
 */
package org.cyridex.aiart.usecases.cases.styles

interface IGetStyleTextUseCase {

    suspend operator fun invoke(
        styleServerId: String,
    ): String?
}
