/*
 * Contract for copying a given text, suspending until it completes.
 */
package org.cyridex.aiart.app.data.usecases.share

interface ICopyTextUseCase {
    suspend operator fun invoke(text: String)
}
