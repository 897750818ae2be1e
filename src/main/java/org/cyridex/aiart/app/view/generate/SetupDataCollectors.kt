/*
 * Connects the view model's streams to the screen. Each launch collects one stream and feeds it
 * into an adapter or an input field. All collectors share the given scope, so they stop together
 * when it is cancelled. style is collected twice. The second collector also widens the style
 * layout and can resubmit the list with a leading empty-style entry. After that list is applied,
 * it reports the kept selection back to the view model.
 */
package org.cyridex.aiart.app.view.generate

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts one collector per view model stream in the given scope.
public fun GenerateFragment.setupDataCollectors(scope: CoroutineScope) {
    scope.launch {
        viewModel.initTemplates.collect {
            templateAdapter.submitList(it)
        }
    }
    scope.launch {
        viewModel.tags.collect {
            tagsAdapter.submitList(it)
        }
    }
    scope.launch {
        viewModel.style.collect {
            styleAdapter.submitList(it)
        }
    }
    scope.launch {
        viewModel.currentLabel.collect {
            // Inserts the label at the cursor end, with a leading space, instead of appending it.
            binding.promptInput.text.insert(binding.promptInput.selectionEnd, " $it")
            // Shows every template except the one whose id matches previousLabelId.
            templateAdapter.submitList(
                viewModel.initTemplates.value.filter { item ->
                    item.id != viewModel.previousLabelId
                },
            )
        }
    }
    scope.launch {
        viewModel.negativePromptValue.collect {
            binding.negativeInput.text.insert(binding.negativeInput.selectionEnd, " $it")
            // Moves the cursor past the text just inserted.
            binding.negativeInput.setSelection(binding.negativeInput.selectionEnd)
        }
    }
    scope.launch {
        viewModel.initSelectedStyle.collect { (previous, new) ->
            styleAdapter.state.initFirstItem(getString(R.string.empty_text_style))
            if (previous.isNotEmpty()) {
                styleAdapter.removeStyleValue(previous)
            }
            if (new.isNotEmpty()) {
                styleAdapter.removeStyleValue(new)
            }
        }
    }
    scope.launch {
        viewModel.style.collect { values ->
            styleAdapter.state.clearFirstItem()
            values.firstOrNull { it.isNotEmpty() }?.let {
                binding.styleLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = dpToPxInt(88.0f)
                }
            }
            // drop(1) skips the leading empty-style entry. For example, 4 shown items and 3 values
            // match, so nothing is resubmitted.
            if (styleAdapter.state.currentList.drop(1).size != values.size) {
                // The style read here, before the list is replaced, is the selection that is kept.
                val newSelectedStyle = styleAdapter.state.currentStyle ?: initText
                styleAdapter.state.initFirstItem(getString(R.string.empty_text_style))
                styleAdapter.differ.submitList(
                    listOf(getString(R.string.empty_text_style)) + values,
                ) {
                    // Runs once the differ has applied the new list, and passes the kept style as
                    // both the previous and the new value.
                    viewModel.updateSelectedStyle(Pair(newSelectedStyle, newSelectedStyle))
                }
            }
        }
    }
    scope.launch {
        collectKeyboardVisible()
    }
}
