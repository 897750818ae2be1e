/*
 * Contract implemented by GetMessageItemFavoriteUseCase; null means no favorite has that id.
 */
package org.cyridex.aiart.usecases.cases.favorites

import org.cyridex.aiart.models.chat.MessageItemFavorite

interface IGetMessageItemFavoriteUseCase {
    suspend operator fun invoke(favoriteId: Long): MessageItemFavorite?
}
