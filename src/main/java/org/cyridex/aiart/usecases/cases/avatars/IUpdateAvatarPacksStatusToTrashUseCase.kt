/*
 * Declares a suspending call with no input and no result, unlike the single-pack variant.
 */
package org.cyridex.aiart.usecases.cases.avatars

interface IUpdateAvatarPacksStatusToTrashUseCase {
  suspend operator fun invoke()
}
