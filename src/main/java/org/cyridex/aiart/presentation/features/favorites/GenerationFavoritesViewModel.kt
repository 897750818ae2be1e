/*
 * Publishes the favorites screen state by collecting the interactor's favorites flow and mapping
 * each emitted list into UI items. Collection starts once, at construction, and runs in
 * viewModelScope, so it ends when the view model is cleared. The two click handlers do not touch
 * the state themselves. One navigates to the result screen with a message id and result position,
 * and the other forwards a remove-mark toggle to the interactor. The screen changes only when the
 * flow emits again.
 */
package org.cyridex.aiart.presentation.features.favorites

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IMessageFavoritesInteractor
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.GenerationFavoritesArgs
import org.cyridex.aiart.presentation.features.favorites.results.GenerationFavoriteResultArgs
import org.cyridex.aiart.presentation.features.generation_favorites.R
import org.cyridex.aiart.presentation.uikit.util.toImageUi

class GenerationFavoritesViewModel(
    private val args: GenerationFavoritesArgs,
    private val messageFavoritesInteractor: IMessageFavoritesInteractor
) : BaseViewModel() {

    /**
     * Holds Default until the first emission; each later emission replaces the whole Favorites
     * list rather than merging it.
     */
    private val _screenStateUi = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Default)
    internal val screenStateUi: StateFlow<ScreenStateUi> = _screenStateUi.asStateFlow()

    init {
        // Must run here so the state fills without any call from the fragment; calling it again
        // would start a second collector writing the same state.
        collectExampleImages()
    }
    
    private fun collectExampleImages() {

        viewModelScope.launch {
            messageFavoritesInteractor.favorites
                .collect { items ->
                    _screenStateUi.value = ScreenStateUi.Favorites(items.toModelUi())
                }
        }
    }

    // Favorites whose result position has no generated file are skipped
    private fun List<MessageItemFavorite>.toModelUi() = mapNotNull { item ->
        val resultImage = item.result.generationFiles.getOrNull(item.parentMessageResultPosition)

        // For example, a result with two generated files and position 2 makes getOrNull return
        // null, so mapNotNull drops that favorite.
        resultImage?.let {
            FavoriteItemUi(
                parentMessageId = item.parentMessageId,
                messagePosition = item.parentMessageResultPosition,
                image = it.filePath.toImageUi(),
                removeMarkIsShow = item.isMarkForRemove
            )
        }
    }

    /**
     * The id and position are packed with GenerationFavoriteResultArgs.buildArgs and passed to
     * BaseViewModel.navigateTo with the fixed action to the result fragment.
     */
    internal fun onItemClick(parentMessageId: Long, parentMessagePosition: Int) {

        val actionId = R.id.action_generationFavoritesFragment_to_GenerationFavoriteResultFragment
        val actionParams = GenerationFavoriteResultArgs.buildArgs(
            parentMessageId,
            parentMessagePosition,
        )
        navigateTo(actionId, actionParams)
    }

    /**
     * Leaves screenStateUi unchanged; the mark appears only if the interactor's favorites flow
     * later emits an item with isMarkForRemove updated.
     */
    internal fun onItemLikeClick(messageId: Long, messagePosition: Int) {
        messageFavoritesInteractor.doToggleMarkerForRemove(messageId, messagePosition)
    }
}
