/*
 * Holds state for a paged image gallery: the given image sources become a fixed list of UI images,
 * and the current page is shown as a one-based counter text. The position is kept in a
 * SavedStateHandle so it survives process death, and updatePosition writes both the flow and the
 * saved state.
 */
package org.cyridex.aiart.app.view.gallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.util.ImageUi
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.toTextUi
import kotlin.math.max

class GalleryViewModel(
    private val savedState: SavedStateHandle,
    selectedPosition: Int,
    imageSources: ArrayList<ImageSource>,
) : BaseViewModel() {

    /**
     * The list is built once at construction; with Eagerly sharing it replaces the empty initial
     * value as soon as collection starts.
     */
    val images: StateFlow<List<ImageUi.ImageComplex>> = flowOf(imageSources
        .map { ImageUi.ImageComplex(it) })
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Restores the last position after process death, falling back to the initially selected one
    private val _currentPosition: MutableStateFlow<Int> =
        MutableStateFlow(savedState.get<Int>(KEY_POSITION) ?: selectedPosition)
    val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

    /**
     * Shows position plus one over the image count, with the count floored at 1: position 0 of 3
     * images gives 1/3, and position 0 with no images gives 1/1.
     */
    val currentPositionUi: Flow<TextUi> = currentPosition
        .map { position ->
            "${position + 1}/${max(1, imageSources.size)}".toTextUi()
        }

    fun updatePosition(position: Int) {
        viewModelScope.launch {
            _currentPosition.emit(position)
            savedState[KEY_POSITION] = position
        }
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }
}
