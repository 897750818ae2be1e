/*
 * Exposes favorite messages as a flow and toggles a removal marker by message id and position.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.chat.MessageItemFavorite

interface IMessageFavoritesInteractor {
    val favorites: Flow<List<MessageItemFavorite>>

    fun doToggleMarkerForRemove(messageId: Long, position: Int)
}
