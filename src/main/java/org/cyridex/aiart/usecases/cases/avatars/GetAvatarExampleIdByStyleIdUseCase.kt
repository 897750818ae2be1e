/*
 * Resolves a nullable avatar style id to an example id string on the IO dispatcher. It checks pose
 * control first on the id itself, then on the style container found with meta content, and only
 * then asks the examples repository. A missing piece at any step ends the lookup with null.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.repositories.api.IAvatarExamplesRepository
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetAvatarExampleIdByStyleIdUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarExamplesRepository: IAvatarExamplesRepository,
    private val avatarSmallPackStylesRepository: IAvatarSmallPackStylesRepository,
    private val metaContentRepository: IMetaContentRepository,
) : IGetAvatarExampleIdByStyleIdUseCase {

    override suspend fun invoke(id: AvatarStyleId?): String? = withContext(dispatchersProvider.io) {
        if (id == null) {
            return@withContext null
        }

        // A pose-controlled id skips every repository call and is returned as its own raw value.
        if(id.isPoseControlled()){
            return@withContext id.value
        }
        // A failed or empty meta content result returns null, because the style lookup below needs
        // meta content.
        val metaContent = metaContentRepository.getMetaContent().getOrNull() ?: return@withContext null
        val container = avatarSmallPackStylesRepository.getAvatarSmallPackStyle(id.value, metaContent) ?: return@withContext null

        // A pose-controlled container returns the fixed "pose_controlled" marker instead of an
        // example id.
        if(container.info.isPoseControlled){
            return@withContext "pose_controlled"
        }
        return@withContext avatarExamplesRepository.getAvatarExampleByStyleId(id.value)?.id
    }
}
