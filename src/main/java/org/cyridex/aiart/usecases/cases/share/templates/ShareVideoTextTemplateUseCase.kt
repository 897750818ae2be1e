/*
 * Builds a video share message from the video-specific template. The user's text, if given, goes
 * before it in double quotes on its own line.
 */
package org.cyridex.aiart.usecases.cases.share.templates

import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IResourcesRepository

class ShareVideoTextTemplateUseCase(
    private val resourceRepository: IResourcesRepository,
) : IShareVideoTextTemplateUseCase {

    private fun buildShareText(userText: String?): String {
        val template = resourceRepository.getResourceText(ResTextName.SHARE_APP_VIDEO_TEXT_WITH_LINK)
        return if (userText.isNullOrEmpty()) {
            template
        } else {
            // For userText Nice, the result is the text wrapped in double quotes, a newline, then
            // the video template. Null or empty text never reaches this branch.
            StringBuilder().append("\"").append(userText).append("\"").append("\n").append(template)
                .toString()
        }
    }

    override fun invoke(userText: String?): String {
        return buildShareText(userText)
    }
}
