/*
 * Declares a lookup that takes a nullable style id and returns a nullable example id string.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IGetAvatarExampleIdByStyleIdUseCase {
    suspend operator fun invoke(id: AvatarStyleId?): String?
}
