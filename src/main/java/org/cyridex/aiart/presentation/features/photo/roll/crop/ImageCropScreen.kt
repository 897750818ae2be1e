/*
 * Shows a picture under a square frame, together with a gender switch and the action button, all
 * driven by the crop view model's flows. SquareCropper keeps zoom and offset as local state and
 * draws the bitmap with them. When the view model's crop flag turns true, it maps the frame back
 * into bitmap pixels, cuts that square out, scales it to the required side and passes it to
 * onCropSuccess. Drawing and cropping share one mapping: the bitmap is centred in the frame,
 * scaled by baseScale times zoom, then shifted by offset.
 */
package org.cyridex.aiart.presentation.features.photo.roll.crop

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.photo.R
import org.cyridex.aiart.presentation.features.photo.roll.BtnStateUi
import org.cyridex.aiart.presentation.features.photo.roll.CropParams
import org.cyridex.aiart.presentation.features.photo.roll.ImageStateUi
import org.cyridex.aiart.presentation.features.photo.roll.SegmentedButtonUi
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.SegmentedControl
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Crop screen: the picture under a square frame, moved and zoomed with the fingers; the gender
 * switch for selfies; the next/create button asks the view model for the crop, and the square
 * under the frame is handed back at the required side length.
 */
@Composable
internal fun ImageCropScreen(viewModel: ImageCropViewModel) {
    val imageState by viewModel.inputImageState.collectAsStateWithLifecycle()
    val segmentControlState by viewModel.segmentControlState.collectAsStateWithLifecycle()
    val selectedSegment by viewModel.selectedGenderState.collectAsStateWithLifecycle()
    val btnState by viewModel.btnState.collectAsStateWithLifecycle()
    // cropState is only read here; it is the flag that triggers the cut inside SquareCropper.
    val cropState by viewModel.cropState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .systemBarsPadding(),
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            BackButton(
                modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
                onClick = viewModel::onBackPressed,
            )
            TextUiCompose(
                text = R.string.photo_roll_title_crop_image.toTextUi(),
                modifier = Modifier.align(Alignment.Center),
                color = ArtaTheme.colors.text,
                style = ArtaTheme.typography.roboto17Bold,
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // Until a bitmap is loaded the centre area stays empty, and the action button below
            // stays disabled.
            when (val state = imageState) {
                is ImageStateUi.Loaded -> SquareCropper(
                    cropParams = state.cropParams,
                    isCropRequested = cropState,
                    onCropped = viewModel::onCropSuccess,
                )

                ImageStateUi.Undefined -> Unit
            }
        }

        // The gender switch appears only when the view model's state says so; each selection is
        // routed by gender type to the matching view model call.
        if (segmentControlState.isVisible) {
            SegmentedControl(
                items = segmentControlState.buttons,
                selectedItem = selectedSegment,
                onItemSelection = {
                    when (it.genderType) {
                        SegmentedButtonUi.GenderType.WOMAN -> viewModel.onUpdateGenderToWoman()
                        SegmentedButtonUi.GenderType.MAN -> viewModel.onUpdateGenderToMan()
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = ArtaTheme.dimens.mediumMargin),
                content = segmentedButtonContent,
            )
        }

        // The icon comes only from the ad and unavailable states, and the second text only from
        // the ad state.
        AccentButton(
            mainText = btnState.mainText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ArtaTheme.dimens.bigMargin)
                .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            icon = when (val state = btnState) {
                is BtnStateUi.AvailableWithAds -> state.icon
                is BtnStateUi.NotAvailable -> state.icon
                is BtnStateUi.Available -> null
            },
            secondText = (btnState as? BtnStateUi.AvailableWithAds)?.secondText,
            enabled = imageState is ImageStateUi.Loaded,
            onClick = viewModel::onBtnNextClicked,
        )
    }
}

/**
 * The bitmap fills the square frame at least (zoom 1 = the short side fits the frame); dragging
 * moves it, pinching zooms up to [MAX_ZOOM]. The picture can never leave a gap inside the frame.
 */
@Composable
private fun SquareCropper(
    cropParams: CropParams,
    isCropRequested: Boolean,
    onCropped: (ImageBitmap) -> Unit,
) {
    val bitmap = cropParams.bitmap
    // All three are keyed on the bitmap, so a new picture starts again at zoom 1 with no offset.
    val image = remember(bitmap) { bitmap.asImageBitmap() }
    var zoom by remember(bitmap) { mutableFloatStateOf(1f) }
    var offset by remember(bitmap) { mutableStateOf(Offset.Zero) }

    BoxWithConstraints(
        modifier = Modifier
            .padding(ArtaTheme.dimens.mediumMargin)
            .aspectRatio(1f),
    ) {
        // The smaller constraint is taken as the side of the square frame, in pixels.
        val frameSide = with(LocalDensity.current) { min(maxWidth.toPx(), maxHeight.toPx()) }
        // Scale at which the short side of the bitmap equals the frame side
        val baseScale = frameSide / min(bitmap.width, bitmap.height)

        // Limits the shift to half of the scaled bitmap's overhang on each axis, so no edge of the
        // picture can move inside the frame. Example: a 900 px frame and a 1200 x 1600 bitmap give
        // baseScale 0.75. At zoom 1 the bitmap is drawn at 900 x 1200, so x is pinned to 0 and y
        // may range from -150 to 150.
        fun clampOffset(value: Offset, scale: Float): Offset {
            val maxX = max(0f, (bitmap.width * scale - frameSide) / 2f)
            val maxY = max(0f, (bitmap.height * scale - frameSide) / 2f)
            return Offset(value.x.coerceIn(-maxX, maxX), value.y.coerceIn(-maxY, maxY))
        }

        // Keyed on the flag only. The cut runs once each time the flag becomes true, reading the
        // zoom and offset current at that moment; a false value does nothing.
        LaunchedEffect(isCropRequested) {
            if (!isCropRequested) return@LaunchedEffect
            // Worked through with the bitmap above at zoom 2 (scale 1.5) and offset (0, 100): side
            // = 900 / 1.5 = 600, left = 600 - 0 - 300 = 300, and top = 800 - 66.7 - 300, which
            // rounds to 433.
            val scale = baseScale * zoom
            // Frame in bitmap pixels: the frame centre sits at the bitmap centre minus the offset
            val side = (frameSide / scale).roundToInt().coerceAtMost(min(bitmap.width, bitmap.height))
            // side is capped at the short side, so bitmap.width - side and bitmap.height - side
            // are never negative and the coerceIn ranges stay valid. They keep the square inside
            // the bitmap when rounding pushes it past an edge.
            val left = (bitmap.width / 2f - offset.x / scale - side / 2f).roundToInt()
                .coerceIn(0, bitmap.width - side)
            val top = (bitmap.height / 2f - offset.y / scale - side / 2f).roundToInt()
                .coerceIn(0, bitmap.height - side)
            // Cuts the frame square from the source; createScaledBitmap then resizes it to
            // requiredImageSide on both axes with filtering, enlarging or shrinking as needed.
            val cropped = Bitmap.createBitmap(bitmap, left, top, side, side)
            val scaled = Bitmap.createScaledBitmap(
                cropped,
                cropParams.requiredImageSide,
                cropParams.requiredImageSide,
                true,
            )
            onCropped(scaled.asImageBitmap())
        }

        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
                .border(2.dp, ArtaTheme.colors.tint, ArtaTheme.shapes.corner4)
                .pointerInput(bitmap) {
                    // Zoom is updated first so the clamp uses the new scale; zooming out shrinks
                    // the allowed range and pulls the offset back in. Zoom is held between 1 and
                    // MAX_ZOOM, so the picture never gets smaller than the frame.
                    detectTransformGestures { _, pan, gestureZoom, _ ->
                        zoom = (zoom * gestureZoom).coerceIn(1f, MAX_ZOOM)
                        offset = clampOffset(offset + pan, baseScale * zoom)
                    }
                },
        ) {
            // Uses the same mapping as the crop: centred by half the size difference, then shifted
            // by offset. A positive offset moves the picture right or down, which is why the crop
            // subtracts it.
            val scale = baseScale * zoom
            val width = (bitmap.width * scale).roundToInt()
            val height = (bitmap.height * scale).roundToInt()
            drawImage(
                image = image,
                dstOffset = IntOffset(
                    x = ((size.width - width) / 2f + offset.x).roundToInt(),
                    y = ((size.height - height) / 2f + offset.y).roundToInt(),
                ),
                dstSize = IntSize(width, height),
            )
        }
    }
}

/**
 * At the top zoom the frame covers a quarter of the short side; with a 1200 px short side, a 300
 * px square is cut and then scaled to requiredImageSide.
 */
private const val MAX_ZOOM = 4f
