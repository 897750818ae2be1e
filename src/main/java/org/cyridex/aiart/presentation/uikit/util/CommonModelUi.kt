/*
 * Converts raw strings, resource ids, annotated strings and Uris into the TextUi and ImageUi
 * wrappers that UI code renders, and toPath reads a path back out of an ImageUi. Null or empty
 * strings always become TextUi.NoText or ImageUi.NoImage, never a wrapper around an empty value.
 * The top-level functions at the end only forward to the extension forms.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.net.Uri
import org.cyridex.aiart.models.CropRegion
import org.cyridex.aiart.models.ImageSource
import androidx.compose.ui.text.AnnotatedString

fun String?.toTextUi(): TextUi = if (this.isNullOrEmpty()) TextUi.NoText else TextUi.Text(this)

fun Int.toTextUi(): TextUi = TextUi.TextId(this)

fun Int.toFormattedTextUi(args: List<Any>): TextUi = TextUi.TextResFormatted(this, args)

fun Int.toFormattedTextUi(vararg args: Any): TextUi = TextUi.TextResFormatted(this, args.toList())

fun Int.toPluralTextUi(value: Int): TextUi = TextUi.TextPluralWithValueId(this, value)

/**
 * Yields ImageComplex wrapping ImageSource.Remote. This is a different variant from the
 * ImageRemote that toImageRemoteUi builds, so the two never compare equal, even for the same url.
 */
fun String?.toImageUi(): ImageUi =
    if (this.isNullOrEmpty()) ImageUi.NoImage else ImageUi.ImageComplex(ImageSource.Remote(this))

fun Int.toImageUi(): ImageUi = ImageUi.ImageId(this)

fun Int.toImageUiPreview(): ImageUi = ImageUi.ImageIdPreview(this)

fun AnnotatedString.toTextUi(): TextUi = TextUi.TextAnnotated(this)

fun String?.toImageLocalUi(cropRegion: CropRegion?): ImageUi =
    if (this.isNullOrEmpty()) {
        ImageUi.NoImage
    } else {
        ImageUi.ImageComplex(
            ImageSource.Local(
                localPath = this,
                cropRegion = cropRegion,
            ),
        )
    }

fun String?.toImageLocalUi(): ImageUi =
    if (this.isNullOrEmpty()) {
        ImageUi.NoImage
    } else {
        ImageUi.ImageComplex(
            ImageSource.Local(
                localPath = this,
            ),
        )
    }

fun Uri.toImageUi(): ImageUi = ImageUi.ImageContent(this)

fun String?.toImageRemoteUi(): ImageUi =
    if (this.isNullOrEmpty()) {
        ImageUi.NoImage
    } else {
        ImageUi.ImageRemote(this)
    }

/**
 * Returns the local path or url for ImageComplex and ImageRemote. Resource ids, content Uris and
 * NoImage give null.
 */
fun ImageUi.toPath(): String? =
    when (this) {
        is ImageUi.ImageComplex ->
            when (val source = imageSource) {
                is ImageSource.Local -> source.localPath
                is ImageSource.Remote -> source.urlPath
            }

        is ImageUi.ImageRemote -> url
        else -> null
    }

/**
 * Function forms of the converters above, for callers that pass the value as an argument.
 */
@JvmName("textUiOfRes")
fun toTextUi(resourceId: Int): TextUi = resourceId.toTextUi()

/**
 * Each JvmName keeps a function form apart on the JVM from its extension twin. For example,
 * Int.toTextUi() also compiles to a static toTextUi(int).
 */
@JvmName("textUiOfString")
fun toTextUi(text: String?): TextUi = text.toTextUi()

@JvmName("imageUiOfRes")
fun toImageUi(resourceId: Int): ImageUi = resourceId.toImageUi()

@JvmName("imageUiOfString")
fun toImageUi(url: String?): ImageUi = url.toImageUi()

@JvmName("imageUiPreviewOfRes")
fun toImageUiPreview(resourceId: Int): ImageUi = resourceId.toImageUiPreview()
