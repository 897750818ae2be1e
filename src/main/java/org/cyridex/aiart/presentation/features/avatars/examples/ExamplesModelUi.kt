package org.cyridex.aiart.presentation.features.avatars.examples

import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.presentation.features.avatars.AvatarCategoryExampleUi
import org.cyridex.aiart.presentation.features.avatars.ExamplePackUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * A category of avatar examples as shown in the example lists; each example keeps the category's
 * orientation.
 */
fun IAvatarsExamplesInteractor.CategoryData.toModelUi(): AvatarCategoryExampleUi = AvatarCategoryExampleUi(
    id = id.value,
    title = title.toTextUi(),
    isPortrait = isPortrait,
    items = examples.map { example ->
        ExamplePackUi(
            id = example.id,
            name = example.title.toTextUi(),
            image = example.previewPath.toImageRemoteUi(),
            avatarsCount = TextUi.TextResFormatted(R.string.avatar_pack_count_avatars, listOf(example.avatarsCount)),
            isPortrait = isPortrait,
            isNew = false,
        )
    },
)
