/*
 * Contract for a suspending, directly invokable step that raises the avatar packs count.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

interface IIncrementAvatarPacksCountUseCase {
    suspend operator fun invoke()
}
