/*
 * Contract for building shareable video text around optional text from the user.
 */
package org.cyridex.aiart.usecases.cases.share.templates

/**
 * Returns ready-to-share text for a video; null or empty userText yields the template alone.
 */
interface IShareVideoTextTemplateUseCase {
    operator fun invoke(userText: String? = null): String
}
