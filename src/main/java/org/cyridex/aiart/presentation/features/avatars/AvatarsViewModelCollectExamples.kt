/*
 * Chooses the examples state from two content update statuses and the example categories, then
 * emits it to the view model's examples flow. Loading takes priority over data, and data takes
 * priority over errors. If no case matches, nothing is emitted and the previous state remains.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.presentation.features.avatars.examples.toModelUi

internal class AvatarsViewModelCollectExamples(
    private val loadStatuses: List<IContentDataInteractor.ContentUpdateState>,
    private val model: AvatarsViewModel,
) {

    suspend operator fun invoke(
        statusSimple: IContentDataInteractor.ContentUpdateState,
        statusFormData: IContentDataInteractor.ContentUpdateState,
        avatarExamples: List<IAvatarsExamplesInteractor.CategoryData>,
    ) {
        // If either status is one of the given load statuses, the screen counts as loading, even
        // when examples are already present.
        val isLoading = statusSimple in loadStatuses || statusFormData in loadStatuses

        when {
            isLoading -> {
                model._examplesStateUi.emit(AvatarExamplesState.Default)
            }

            avatarExamples.isNotEmpty() -> {
                val examples = avatarExamples.map { example ->
                    example.toModelUi()
                }

                // Only the first category whose id is featured becomes the main-screen category;
                // if none is featured, it is null.
                val selectedExamples = avatarExamples.firstOrNull { example ->
                    example.id.isFeatured
                }?.toModelUi()

                val examplesState = AvatarExamplesState.Examples(
                    exampleCategories = examples,
                    mainScreenCategory = selectedExamples,
                )
                model._examplesStateUi.emit(examplesState)
            }

            model.errorStatuses.contains(statusSimple) || model.errorStatuses.contains(statusFormData) -> {
                model._examplesStateUi.emit(AvatarExamplesState.Error)
            }
        }
    }
}
