/*
 * Builds the list for the inspire screen, a favourites section followed by one section per prompt
 * category, and sends prompt clicks to the item screen. When the view model is created, it
 * combines the styles and categories streams. The first time both have sent a non-empty list, it
 * reads each category's prompts from the repository and keeps only the prompts whose style matches
 * a known style. It then publishes the result once through a state flow, and later emissions are
 * ignored.
 */
package org.cyridex.aiart.app.view.inspire

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ai.generated.art.maker.image.picture.photo.generator.painting.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor
import org.cyridex.aiart.app.data.interactors.IPromptsDataInteractor
import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper
import org.cyridex.aiart.app.data.model.DynamicPromptWrapper
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.repository.IDynamicPromptsRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.inspire.item.InspireItemFragment
import org.cyridex.aiart.app.view.main.IMainFragmentState
import org.cyridex.aiart.app.view.util.toImageLocalUi
import org.cyridex.aiart.app.view.util.toTextUi

class InspireViewModel(
    private val mainFragmentState: IMainFragmentState,
    private val savedState: SavedStateHandle,
    private val promptsDataInteractor: IPromptsDataInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val dynamicPromptsRepository: IDynamicPromptsRepository,
) : BaseViewModel() {

    /**
     * Stays empty until the first build, so a non-empty value also marks the list as already
     * built.
     */
    private val _categoriesUi = MutableStateFlow<List<InspireItemUi>>(emptyList())
    val categoriesUi: StateFlow<List<InspireItemUi>> = _categoriesUi.asStateFlow()

    init {
        collectStylesAndCategoriesPrompts()
    }

    private fun collectStylesAndCategoriesPrompts() {
        viewModelScope.launch {
            // Combine waits until both filtered flows have emitted. Because empty lists are
            // dropped, building waits for real styles and categories.
            combine(
                flow = generationDataInteractor.styles.filterNot { it.isEmpty() },
                flow2 = promptsDataInteractor.categories.filterNot { it.isEmpty() },
            ) { styles: List<DynamicStyle>, categories: List<DynamicPromptCategoryWrapper> ->
                // The list is built only once.
                if (_categoriesUi.value.isNotEmpty()) return@combine
                // A prompt whose style is missing from this set is left out of both favourites and
                // its category. For example, with styles A and B, prompts styled A and C keep only
                // A.
                val styleNames = styles.map { it.serverIdName }.toSet()
                val favouritePrompts = mutableListOf<PromptUi>()
                val categoryItems = mutableListOf<InspireItemUi.CategoryPromptsUi>()
                // Favourites are collected across all categories in category order, and each one
                // keeps its own category id.
                categories.forEach { category ->
                    val prompts = dynamicPromptsRepository.getPromptsByCategoryId(category.categoryId)
                    val filteredPrompts =
                        prompts.filter { styleNames.contains(it.dynamicPrompt.style) }
                    val favouritesPrompts = filteredPrompts.filter { it.dynamicPrompt.favourite }
                    favouritePrompts.addAll(favouritesPrompts.map { it.toUi(category.categoryId) })
                    // A category with no matching prompts still gets a section, with an empty
                    // prompt list.
                    categoryItems.add(category.toUi(filteredPrompts))
                }
                val result = buildList<InspireItemUi> {
                    // The favourites section always comes first, even when it holds no prompts.
                    add(InspireItemUi.FavoritePromptsUi(favouritePrompts))
                    addAll(categoryItems)
                }
                _categoriesUi.emit(result)
            }.collect()
        }
    }

    /**
     * Only the English title text is shown.
     */
    private fun DynamicPromptCategoryWrapper.toUi(prompts: List<DynamicPromptWrapper>): InspireItemUi.CategoryPromptsUi {
        return InspireItemUi.CategoryPromptsUi(
            title = title.en.toTextUi(),
            prompts = prompts.map { it.toUi(categoryId) },
        )
    }

    fun onItemPromptClick(promptId: Long, categoryId: String?) {
        navigateTo(
            actionResId = R.id.action_mainFragment_to_inspireItemFragment,
            args = InspireItemFragment.buildArgs(
                promptId = promptId,
                categoryId = categoryId,
            ),
        )
    }

    private fun DynamicPromptWrapper.toUi(categoryId: String): PromptUi {
        return PromptUi(
            promptId = dynamicPrompt.id,
            categoryId = categoryId,
            imageLocalUi = dynamicPrompt.previewPath.toImageLocalUi(),
        )
    }


}
