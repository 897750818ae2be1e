/*
 * Displays one image in a photo editor, lets the user draw on it with a brush, and lets them zoom
 * and pan it with more than one finger. A slider sets the brush size. The AndroidView factory
 * creates a ZoomLayout that wraps a PhotoEditorView and stores both in remembered state. That
 * state change starts the effects that build the PhotoEditor, load the image, switch on brush mode
 * and attach the zoom listener. Slider changes reach the editor through snapshotFlow and are
 * divided by the current zoom, so the brush keeps the same size on screen. The remembered state
 * holders are shared with the top-level helpers below.
 */
package org.cyridex.aiart.presentation.features.image_editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import coil.imageLoader
import coil.request.ImageRequest
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType
import kotlin.math.round
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.getDp

/**
 * ARGB colour int that enableBrushMode passes to withShapeColor.
 */
private const val DEFAULT_BRUSH_COLOR: Int = -65536

private const val DEFAULT_DEFAULT_OPACITY: Int = 128

/**
 * Edge length in pixels for both the square placeholder bitmap and the Coil decode size.
 */
private const val DEFAULT_SIZE_IMAGE: Int = 1024

private const val POSITION_BRUSH: Int = 0

private const val POSITION_ERASER: Int = 1

/**
 * Lays out a toolbar, a square zoomable editor and a size slider. A circular preview of the brush
 * size appears over the centre while the slider is touched; ui picks the image and onBackButton
 * runs from the close button.
 */
@Composable
private fun ImageEditor(ui: ImageUi, onBackButton: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        val defaultBitmap = remember {
            Bitmap.createBitmap(DEFAULT_SIZE_IMAGE, DEFAULT_SIZE_IMAGE, Bitmap.Config.ARGB_8888)
        }
        // These four hold null until the AndroidView factory or the LaunchedEffects assign them,
        // so every reader checks for null.
        val imageEditor = remember { mutableStateOf<PhotoEditor?>(null) }
        val shapeBuilder = remember { mutableStateOf<ShapeBuilder?>(null) }
        val zoomView = remember { mutableStateOf<ZoomLayout?>(null) }
        val imageEditorView = remember { mutableStateOf<PhotoEditorView?>(null) }
        // Decides which per-mode slider value the collector below writes back to.
        val typeOperation = remember { mutableStateOf(TypeOperation.BRUSH) }
        val sliderValue = remember { mutableFloatStateOf(50f) }
        // The shared slider keeps one value per mode here, so enableBrushMode can restore the
        // brush value into sliderValue.
        val brushSliderValue = remember { mutableStateOf(50f) }
        val eraseSliderValue = remember { mutableStateOf(50f) }
        // Unzoomed brush size. onIdle divides it by the zoom, so if getDp gave 40 at zoom 2, the
        // shape size becomes 20 and covers 40 on screen.
        val shapeSizeBeforeZoom = remember { mutableStateOf(0f) }
        // Used as the preview diameter, which is treated as pixels and converted with
        // density.toDp.
        val brushSize = remember { mutableStateOf(50f) }
        val isBrushPreviewVisible = remember { mutableStateOf(false) }

        val context = LocalContext.current
        val density = LocalDensity.current
        // Keeps the brush shape in sync with the slider and the current zoom
        LaunchedEffect(Unit) {
            // snapshotFlow emits the current value at once and then only on changes, so repeated
            // equal values do not reapply the shape.
            snapshotFlow { sliderValue.floatValue }
                .collect { value ->
                    val builder = shapeBuilder.value
                    val zoomContainer = zoomView.value

                    // Values emitted before the editor and zoom layout exist are dropped;
                    // enableBrushMode later reads sliderValue directly instead.
                    if (builder != null && zoomContainer != null) {
                        imageEditor.value?.setShape(
                            builder.withShapeSize(getDp(value) / zoomContainer.engine.zoom)
                        )
                        shapeSizeBeforeZoom.value = getDp(value)
                        brushSize.value = getDp(value)
                        if (typeOperation.value == TypeOperation.BRUSH) brushSliderValue.value = value else eraseSliderValue.value = value
                    }
                }
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ArtaTheme.dimens.toolbarHeight)
                    .background(brush = ArtaTheme.colors.backgroundGradient)
                    .zIndex(1f)
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackButton(
                    iconPainter = painterResource(R.drawable.ic_cross),
                    onClick = onBackButton
                )
            }

            // Keyed on the view, so the block runs again once the factory publishes the
            // PhotoEditorView; on the first composition it finds null and does nothing.
            LaunchedEffect(imageEditorView.value) {
                imageEditorView.value?.let {
                    // The PhotoEditor must exist before enableBrushMode, because that function
                    // calls setBrushDrawingMode and setShape on it.
                    imageEditor.value = PhotoEditor.Builder(context, it).build()
                    // The image goes into the editor view's inner source ImageView; for local
                    // files this happens asynchronously.
                    it.source.specialLoadImageUI(ui, context)
                    enableBrushMode(imageEditor, shapeBuilder, zoomView, typeOperation, brushSliderValue, sliderValue, shapeSizeBeforeZoom)
                }
            }

            // Registers one listener for each ZoomLayout instance that is stored in zoomView.
            LaunchedEffect(zoomView.value) {
                zoomView.value?.engine?.addListener(object : ZoomEngine.Listener {
                    // Rescales the brush after zooming so that its size on screen stays the same
                    override fun onIdle(engine: ZoomEngine) {
                        shapeBuilder.value?.let { builder ->
                            imageEditor.value?.setShape(
                                builder.withShapeSize(shapeSizeBeforeZoom.value / engine.zoom)
                            )
                        }
                    }

                    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
                    }
                })
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .zIndex(0f),
            ) {
                // The factory runs once and publishes both views into state, which triggers the
                // keyed effects above.
                AndroidView(
                    factory = { ctx ->
                        ZoomLayout(ctx).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            imageEditorView.value = PhotoEditorView(ctx).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                            setAlignment(1)
                            setAnimationDuration(280L)
                            setFlingEnabled(true)
                            setHasClickableChildren(true)
                            setHorizontalPanEnabled(true)
                            // Zoom stays between 1 and 2.5, so the brush shape size ranges from
                            // the full getDp value down to 0.4 of it.
                            setMaxZoom(2.5f)
                            setMinZoom(1f)
                            // One-finger touches are left for drawing, while panning uses two or
                            // three fingers.
                            setOneFingerScrollEnabled(false)
                            setOverPinchable(true)
                            setOverScrollHorizontal(false)
                            setOverScrollVertical(false)
                            setScrollEnabled(true)
                            setThreeFingersScrollEnabled(true)
                            setTransformation(0)
                            setTwoFingersScrollEnabled(true)
                            setVerticalPanEnabled(true)
                            setZoomEnabled(true)
                            this.addView(imageEditorView.value)
                            // Published only after all configuration and addView, so the zoom
                            // effect sees a fully set-up layout.
                            zoomView.value = this
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(0f)
                )
            }

            SideEffect { }

            val scope = rememberCoroutineScope()
            val interactionSource = remember { MutableInteractionSource() }
            var isClicked by remember { mutableStateOf(false) }
            val isPressed by interactionSource.collectIsPressedAsState()
            val isDragged by interactionSource.collectIsDraggedAsState()
            // Recomputed on every recomposition from the click flag and the slider's press and
            // drag states.
            isBrushPreviewVisible.value = isClicked || isPressed || isDragged

            Row(
                modifier = Modifier
                    .height(200.dp)
                    .padding(bottom = ArtaTheme.dimens.largeMargin)
                    .zIndex(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // round keeps the value whole within 1 to 100, so 37.6 becomes 38 before the
                // collector sees it.
                Slider(
                    value = sliderValue.floatValue,
                    onValueChange = {
                        isClicked = true
                        sliderValue.floatValue = round(it)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = ArtaTheme.dimens.largeMargin),
                    enabled = true,
                    valueRange = 1f..100f,
                    steps = 0,
                    onValueChangeFinished = {
                        scope.launch {
                            // Keeps the preview visible for 150 ms after release before the click
                            // flag clears.
                            delay(150L)
                            isClicked = false
                        }
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = Color.White,
                        activeTrackColor = ArtaTheme.colors.tint,
                        inactiveTrackColor = ArtaTheme.colors.text30,
                    ),
                    interactionSource = interactionSource,
                )
            }
        }

        // Drawn last in the outer Box, so the circle sits above both the editor and the toolbar.
        if (isBrushPreviewVisible.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(with(density) { brushSize.value.toDp() })
                    .background(ArtaTheme.colors.accentText, ArtaTheme.shapes.cornerFull)
            )
        }
    }
}

/**
 * Uses ImageIdPreview, which specialLoadImageUI loads synchronously with setImageResource.
 */
@Composable
private fun ImageEditorPreview() {
    ArtaTheme {
        ImageEditor(ui = ImageUi.ImageIdPreview(0), onBackButton = {})
    }
}

/**
 * Public entry point; the image to edit and the back action both come from the view model.
 */
@Composable
fun ImageEditorScreen(viewModel: ImageEditorViewModel) {
    return ImageEditor(
        ui = viewModel.getImage(),
        onBackButton = viewModel::onBackPressed
    )
}

/**
 * Turns on brush drawing and copies the stored brush value into the shared slider. It then sets a
 * fresh brush shape sized by getDp of that value divided by the zoom. Changing sliderValue also
 * wakes the collector, which reapplies the size with the new builder.
 */
private fun enableBrushMode(
    imageEditor: State<PhotoEditor?>,
    shapeBuilder: MutableState<ShapeBuilder?>,
    zoomLayout: State<ZoomLayout?>,
    typeOperation: MutableState<TypeOperation>,
    brushSliderValue: State<Float>,
    sliderValue: MutableState<Float>,
    shapeSizeBeforeZoom: MutableState<Float>,
) {
    imageEditor.value?.setBrushDrawingMode(true)
    typeOperation.value = TypeOperation.BRUSH
    sliderValue.value = brushSliderValue.value
    val zoom = getZoom(zoomLayout.value)
    val builder = ShapeBuilder()
    imageEditor.value?.setShape(
        builder
            .withShapeSize(getDp(sliderValue.value) / zoom)
            .withShapeType(ShapeType.Brush)
            .withShapeColor(DEFAULT_BRUSH_COLOR)
            .withShapeOpacity(DEFAULT_DEFAULT_OPACITY)
    )
    // Stored so later slider and zoom changes reuse this builder through withShapeSize.
    shapeBuilder.value = builder
    // Stored unzoomed so onIdle can rescale it against whatever zoom follows.
    shapeSizeBeforeZoom.value = getDp(sliderValue.value)
}

/**
 * Switches the editor to its eraser and marks the mode as ERASE. It sets a brush shape with a
 * fixed size of 50 that is not divided by the zoom, and it leaves the slider unchanged.
 */
private fun enableEraseMode(
    imageEditor: State<PhotoEditor?>,
    shapeBuilder: MutableState<ShapeBuilder?>,
    zoomLayout: State<ZoomLayout?>,
    typeOperation: MutableState<TypeOperation>
) {
    imageEditor.value?.brushEraser()
    typeOperation.value = TypeOperation.ERASE
    val builder = ShapeBuilder()
    imageEditor.value?.setShape(
        builder
            .withShapeSize(50f)
            .withShapeType(ShapeType.Brush)
    )
    shapeBuilder.value = builder
}

/**
 * Falls back to 1 when there is no layout or the engine reports NaN, so the size divisions keep
 * the raw size and never produce NaN.
 */
private fun getZoom(zoomContainer: ZoomLayout?): Float {
    if (zoomContainer == null) return 1f
    if (zoomContainer.engine.zoom.isNaN()) return 1f
    return zoomContainer.engine.zoom
}

/**
 * Preview ids are set at once. Any other ImageUi is cast to ImageComplex with a Local source, and
 * other types make the cast throw ClassCastException.
 */
private fun ImageView.specialLoadImageUI(image: ImageUi, context: Context) {
    if (image is ImageUi.ImageIdPreview) {
        this.setImageResource(image.image)
    } else {
        val uri = ((image as ImageUi.ImageComplex).imageSource as ImageSource.Local).localPath
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(uri)
            .allowHardware(false) // Disable hardware bitmaps
            .size(DEFAULT_SIZE_IMAGE, DEFAULT_SIZE_IMAGE)
            .target(
                onSuccess = { drawable ->
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    this.setImageBitmap(bitmap)
                }
            )
            .build()
        // Loads in the background; onSuccess casts to BitmapDrawable and sets the bitmap, and on
        // failure the view is left as it was because no error target is given.
        imageLoader.enqueue(request)
    }
}
