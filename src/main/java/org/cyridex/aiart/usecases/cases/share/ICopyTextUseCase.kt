/*
 * Functional interface, so a lambda taking the text can implement it.
 */
package org.cyridex.aiart.usecases.cases.share

fun interface ICopyTextUseCase {
    operator fun invoke(text: String)
}
