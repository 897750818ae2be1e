/*
 * Contract for getting the Instagram link as a String, without suspending.
 */
package org.cyridex.aiart.usecases.cases.links

interface IGetInstagramLinkUseCase {
    operator fun invoke(): String
}
