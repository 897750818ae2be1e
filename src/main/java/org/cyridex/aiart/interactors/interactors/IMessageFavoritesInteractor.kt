package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow

interface IMessageFavoritesInteractor {
    val favorites: Flow<ChatFavoritesContent>

    /**
     * Identifies the message by both messageId and its list position.
     */
    fun doToggleMarkerForRemove(messageId: Long, position: Int)
}
