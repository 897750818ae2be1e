/*
 * Converts each emitted list of generation files into local-path GeneratedImageUi items and
 * publishes the full list on the view model's _images flow.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.GenerationFile
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.view.util.ImageUi

internal class ResultViewModelCollectGenerationImagesCollector constructor(
    private val model: ResultViewModel,
) : FlowCollector<List<GenerationFile>> {
    override suspend fun emit(value: List<GenerationFile>) {
        // Read once per emission, so all images in one list share one watermark flag.
        val watermarkEnabled = model.generationRepository.isWatermarkEnabled()
        // Every item gets isPicked false on each emission; an empty file list yields an empty
        // list.
        model._images.emit(
            value = value.map { file ->
                GeneratedImageUi(
                    name = file.name,
                    image = ImageUi.ImageComplex(
                        imageSource = ImageSource.Local(
                            image = file.file.path,
                        ),
                    ),
                    isPicked = false,
                    isWatermarkEnabled = watermarkEnabled,
                )
            },
        )
    }
}
