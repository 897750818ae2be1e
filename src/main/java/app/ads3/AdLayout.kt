/*
 * Draws a bitmap scaled to its layout constraints in Compose, and holds small helpers for ad
 * logging, zoom snapshots, proto-to-descriptor enum mapping and string interleaving.
 * DrawLabeledImage adds optional accessibility text, reads the incoming constraints, scales the
 * bitmap size with the given ContentScale and passes it to DrawSizedImage. DrawSizedImage builds a
 * SizedImageScope and, when radius is true, draws the bitmap through DrawImage before running the
 * caller's content. The other functions stand alone.
 */
package app.ads3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.descriptors.CallableMemberKind
import app.descriptors.DescriptorVisibilities
import app.descriptors.DescriptorVisibility
import app.diagnostics.flushLogs
import app.geometry.offsetOf
import app.image.SizedImageScope
import app.logging.Logger
import app.modifiers.canvasBounds
import app.proto.ProtoMemberKind
import app.proto.ProtoVisibility
import app.serialization.ProtoEnumFlags
import app.sizing.scaledSize
import app.snapshot.ZoomSnapshot
import app.zoom.ZoomState

@Composable
fun DrawImage(
    modifier: Modifier,
    image: ImageBitmap,
    width: Int,
    height: Int,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
) {
    // The bitmap size is read once, outside the draw lambda, and becomes srcSize, so the whole
    // bitmap is the source and is stretched to width by height.
    val imageWidth = image.width
    val imageHeight = image.height
    Canvas(modifier.canvasBounds()) {
        drawImage(
            image = image,
            srcSize = IntSize(imageWidth, imageHeight),
            dstSize = IntSize(width, height),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }
}

@Composable
fun DrawLabeledImage(
    modifier: Modifier,
    imageBitmap: ImageBitmap,
    contentAlignment: Alignment,
    contentScale: ContentScale,
    contentDescription: String?,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality,
    radius: Boolean,
    content: @Composable SizedImageScope.() -> Unit,
) {
    // Starts as the empty Modifier so that a null description adds nothing to the semantics tree.
    var semantics: Modifier = Modifier
    if (contentDescription != null) {
        semantics = Modifier.semantics {
            this.contentDescription = contentDescription
        }
    }
    Box(
        modifier = modifier.then(semantics),
        contentAlignment = contentAlignment,
    ) {
        BoxWithConstraints {
            val imageSize = Size(imageBitmap.width.toFloat(), imageBitmap.height.toFloat())
            // The scale is computed against the largest allowed box: ContentScale.Fit with a 200
            // by 100 bitmap and max constraints of 400 by 400 gives min(2, 4) = 2, so a width of
            // 400 and a height of 200 are passed on.
            val scaleFactor = contentScale.computeScaleFactor(
                imageSize,
                Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat()),
            )
            DrawSizedImage(
                constraints = constraints,
                image = imageBitmap,
                layoutDirection = LocalLayoutDirection.current,
                width = imageSize.width * scaleFactor.scaleX,
                height = imageSize.height * scaleFactor.scaleY,
                maxWidth = constraints.maxWidth,
                maxHeight = constraints.maxHeight,
                alpha = alpha,
                colorFilter = colorFilter,
                filterQuality = filterQuality,
                radius = radius,
                content = content,
            )
        }
    }
}

@Composable
fun DrawSizedImage(
    constraints: Constraints,
    image: ImageBitmap,
    layoutDirection: LayoutDirection,
    width: Float,
    height: Float,
    maxWidth: Int,
    maxHeight: Int,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
    radius: Boolean,
    content: @Composable SizedImageScope.() -> Unit,
) {
    val density = LocalDensity.current
    // Each target size goes through scaledSize against its matching max constraint, then is turned
    // from pixels into Dp with the current density; these Dp values size both the scope and the
    // canvas.
    val scaledWidth = with(density) { scaledSize(width, maxWidth).toDp() }
    val scaledHeight = with(density) { scaledSize(height, maxHeight).toDp() }
    val sized = SizedImageScope(density, constraints, scaledWidth, scaledHeight, layoutDirection)
    // The bitmap is drawn only when radius is true; content runs either way, and because it is
    // emitted after DrawImage it sits above the bitmap.
    if (radius) {
        // Drawing uses the unscaled float sizes truncated to Int (199.7 becomes 199), while the
        // canvas is sized from the scaledSize results, so the two can differ.
        DrawImage(
            modifier = Modifier.size(scaledWidth, scaledHeight),
            image = image,
            width = width.toInt(),
            height = height.toInt(),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    sized.content()
}

fun logAds(message: String) {
    // Each message is logged at debug level under the ADS: tag, and the log is flushed right
    // after, so every call pays for a flush.
    Logger.tag("ADS:").d(message)
    flushLogs()
}

fun ProtoEnumFlags.descriptorVisibility(visibility: ProtoVisibility?): DescriptorVisibility {
    // Null, or any visibility not listed here, falls back to PRIVATE.
    return when (visibility) {
        ProtoVisibility.INTERNAL -> DescriptorVisibilities.INTERNAL
        ProtoVisibility.PRIVATE -> DescriptorVisibilities.PRIVATE
        ProtoVisibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
        ProtoVisibility.PROTECTED -> DescriptorVisibilities.PROTECTED
        ProtoVisibility.PUBLIC -> DescriptorVisibilities.PUBLIC
        ProtoVisibility.LOCAL -> DescriptorVisibilities.LOCAL
        else -> DescriptorVisibilities.PRIVATE
    }
}

fun sameValue(value: Int, other: Int): Boolean = value == other

/**
 * Reads scale, both offsets and rotation through .value at call time, and packs them with the
 * layout and content sizes into one ZoomSnapshot.
 */
fun ZoomState.toSnapshot(): ZoomSnapshot {
    return ZoomSnapshot(
        scale.value,
        offsetOf(offsetX.value, offsetY.value),
        rotation.value,
        layoutSize(),
        contentSize(),
    )
}

fun ProtoEnumFlags.memberKind(kind: ProtoMemberKind?): CallableMemberKind {
    // Null or unlisted kinds fall back to DECLARATION.
    return when (kind) {
        ProtoMemberKind.DECLARATION -> CallableMemberKind.DECLARATION
        ProtoMemberKind.FAKE_OVERRIDE -> CallableMemberKind.FAKE_OVERRIDE
        ProtoMemberKind.DELEGATION -> CallableMemberKind.DELEGATION
        ProtoMemberKind.SYNTHESIZED -> CallableMemberKind.SYNTHESIZED
        else -> CallableMemberKind.DECLARATION
    }
}

// Alternates the characters of both strings, starting with [first]; [first] may be one character longer.
fun interleave(first: String, second: String): String {
    val difference = first.length - second.length
    // Only accepts a first string that is equal in length to second or one longer. For example,
    // "abc" and "de" pass with a difference of 1 and give "adbec".
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (index in first.indices) {
        builder.append(first[index])
        // When first is one longer, second has no character at the last index, so that step
        // appends only from first.
        if (second.length > index) {
            builder.append(second[index])
        }
    }
    return builder.toString()
}
