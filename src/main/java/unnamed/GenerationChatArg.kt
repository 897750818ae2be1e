/*
 * Parcelable navigation argument whose four optional inputs all default to null; InsertPrompt
 * needs both prompts, a style id and an aspect ratio.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationImage
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio

@Parcelize
data class GenerationChatArg(
    val insertPrompt: InsertPrompt? = null,
    val inputPrompt: GenerateInputPrompt? = null,
    val inputImage: GenerationImage? = null,
    val favoriteId: Long? = null,
) : Parcelable {

    @Parcelize
    data class InsertPrompt(
        val positivePrompt: String,
        val negativePrompt: String,
        val styleId: String,
        val aspectRatio: DynamicStyleAspectRatio,
    ) : Parcelable
}
