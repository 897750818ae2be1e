/*
 * Contract for producing share text, optionally built around user-supplied text.
 */
package org.cyridex.aiart.app.data.usecases.share

interface IShareTextTemplateUseCase {
    suspend operator fun invoke(userText: String? = null): String
}
