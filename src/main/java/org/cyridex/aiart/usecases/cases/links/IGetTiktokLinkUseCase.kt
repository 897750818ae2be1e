/*
 * Contract for getting the TikTok link as a String, without suspending.
 */
package org.cyridex.aiart.usecases.cases.links

interface IGetTiktokLinkUseCase {
    operator fun invoke(): String
}
