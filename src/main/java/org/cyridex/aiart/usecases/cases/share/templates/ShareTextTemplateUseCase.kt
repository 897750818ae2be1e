/*
 * Builds a share message from a resource template. The user's own text, if given, goes before it
 * in quotes on its own line.
 */
package org.cyridex.aiart.usecases.cases.share.templates

import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IResourcesRepository

class ShareTextTemplateUseCase(
    private val resourceRepository: IResourcesRepository,
) : IShareTextTemplateUseCase {

    private fun buildShareText(userText: String?): String {
        val template = resourceRepository.getResourceText(ResTextName.SHARE_APP_TEXT_WITH_LINK)
        // Null and empty text both return the template alone. For userText hi, the result is "hi"
        // in quotes, then a newline, then the template.
        return if (userText.isNullOrEmpty()) {
            template
        } else {
            StringBuilder()
                .append("\"").append(userText).append("\"")
                .append("\n")
                .append(template)
                .toString()
        }
    }

    override fun invoke(userText: String?): String = buildShareText(userText)
}
