/*
 * Contract for building shareable text around optional text from the user.
 */
package org.cyridex.aiart.usecases.cases.share.templates

/**
 * Returns ready-to-share text; null or empty userText yields the template alone.
 */
interface IShareTextTemplateUseCase {
    operator fun invoke(userText: String? = null): String
}
