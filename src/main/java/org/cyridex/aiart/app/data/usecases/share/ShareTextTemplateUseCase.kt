/*
 * Builds the share message from a resource text, on the default dispatcher, and places the user's
 * text in quotes above it when one is given.
 */
package org.cyridex.aiart.app.data.usecases.share

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IResourcesRepository

class ShareTextTemplateUseCase(
    private val resourceRepository: IResourcesRepository
) : IShareTextTemplateUseCase {

    private fun buildShareText(userText: String?): String {
        val shareTextWithLink = resourceRepository.getResourceText(ResTextName.SHARE_APP_TEXT_WITH_LINK)
        // Null and empty input both give the bare resource text; for userText hi the result is hi
        // in double quotes, a newline, then the resource text.
        return if (userText.isNullOrEmpty()) {
            shareTextWithLink
        } else {
            "\"$userText\"\n$shareTextWithLink"
        }
    }

    override suspend fun invoke(userText: String?) = withContext(Dispatchers.Default) {
        buildShareText(userText)
    }
}
