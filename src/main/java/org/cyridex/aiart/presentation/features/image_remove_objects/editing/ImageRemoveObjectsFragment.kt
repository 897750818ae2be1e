/*
 * Runs the object-removal editing screen around a drawing editor laid over the image view. When a
 * brush stroke ends, the drawing layer is rendered through the inverse of the image view's matrix
 * into a white-on-black bitmap at the image file's pixel size. That bitmap goes to the view model
 * with the stroke geometry, and the drawing layer is then cleared. The view model's screen state
 * chooses the image to load, the progress overlay and the undo/redo buttons. Its brush-size flow
 * resizes the brush against the current zoom. The editor and the shown path are dropped in
 * onDestroyView.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.editing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import drawshape.BrushShapeBuilder
import editorbuilder.DrawEditorBuilder
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.PointF as ModelPointF
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.core.extensions.getParcelableCompat
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.global_args.ImageRemoveObjectsArgs
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.image_remove_objects.R
import org.cyridex.aiart.presentation.features.image_remove_objects.databinding.FragmentImageRemoveObjectsBinding
import org.cyridex.aiart.presentation.uikit.compose.SliderSimple
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setupViewForSystemBarsInsetsOnApply
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import photoeditor.DrawEditorImpl
import photoeditor.EditorViewType
import photoeditor.OnEditorChangeListener

/**
 * The user paints over the objects to remove; each finished stroke becomes a mask that the view
 * model sends for removal. Undo/redo step through the results, the original button shows the
 * first image while held, and Next opens the result screen.
 */
internal class ImageRemoveObjectsFragment :
    BaseFragment<ImageRemoveObjectsViewModel>(R.layout.fragment_image_remove_objects) {

    override val binding by viewBinding(FragmentImageRemoveObjectsBinding::bind)

    /**
     * The args are read from the ARGS key and handed to Koin as the view model's parameter;
     * requireArguments throws if the fragment has no arguments.
     */
    override val viewModel by viewModel<ImageRemoveObjectsViewModel> {
        parametersOf(requireArguments().getParcelableCompat<ImageRemoveObjectsArgs>(ARGS))
    }

    /**
     * Created in initImageEditor and cleared in onDestroyView; stroke handling and brush updates
     * do nothing while it is null.
     */
    private var imageEditor: DrawEditorImpl? = null
    /**
     * Path last handed to Coil; loadImage uses it to skip reloading the same file, and renderMask
     * decodes this file's size. While it is null no mask can be made.
     */
    private var shownImagePath: String? = null

    override fun setupSystemBarsOffsets() {
        // Pads the root by the system bar insets so the toolbar and the panel stay clear of the
        // status and navigation bars.
        binding.root.setupViewForSystemBarsInsetsOnApply {
            binding.root.updatePadding(top = top, bottom = bottom)
        }
    }

    override fun setupView() {
        super.setupView()
        initImageEditor()
        setupToolbar()
        setupInstrumentalPanel()
        setupOriginalButton()
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and starts over on each
            // return, so the current state is applied again after the view comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.screenStateUi.collect(::updateScreenState) }
                launch { viewModel.brushSize.collect(::updateBrushSize) }
                launch {
                    // Each Message error is shown as a short toast and then acknowledged through
                    // onErrorDismiss; other error kinds are ignored here.
                    viewModel.errorStateUi.collect { error ->
                        if (error is ErrorStateUi.Message) {
                            Toast.makeText(requireContext(), error.messageResId, Toast.LENGTH_SHORT).show()
                            viewModel.onErrorDismiss()
                        }
                    }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // A confirmed lost-progress alert is routed to onBackPressedForcibly instead of the normal
        // back path.
        setFragmentResultOkListener(FragmentResult.Key.RemoveObjectsLostProgress) {
            viewModel.onBackPressedForcibly()
        }
    }

    private fun initImageEditor() {
        // The brush is white because renderMask draws this drawing layer as is, so the stroke
        // colour becomes the mask colour over the black background.
        val editor = DrawEditorImpl(DrawEditorBuilder(requireContext(), binding.imageEditorView))
        editor.setShape(BrushShapeBuilder().apply { shapeColor = Color.WHITE })
        editor.enableBrushDrawing()
        editor.setOnPhotoEditorListener(object : OnEditorChangeListener {
            override fun onAddViewListener(viewType: EditorViewType?, numberOfAddedViews: Int) {
                // The add-view callback is the only one acted on; each time it fires, whatever is
                // on the drawing layer is turned into a mask.
                onStrokeFinished()
            }

            override fun onRemoveViewListener(viewType: EditorViewType?, numberOfAddedViews: Int) = Unit

            override fun onStartViewChangeListener(viewType: EditorViewType?) = Unit

            override fun onStopViewChangeListener(viewType: EditorViewType?) = Unit

            override fun onTouchSourceImage(event: MotionEvent?) = Unit
        })
        imageEditor = editor
    }

    // A finished stroke is sent as a mask at once and then taken off the drawing layer.
    private fun onStrokeFinished() {
        val editor = imageEditor ?: return
        // The first part of the returned pair holds the drawn line paths; null entries are
        // dropped.
        val linePaths = editor.drawingView.getDrawingPath().first.filterNotNull()
        // If no mask can be rendered (no path, a non-bitmap drawable or an unreadable file), the
        // method stops here and the strokes stay on screen.
        val mask = renderMask() ?: return
        // Copies each stroke's points, width and erase flag into model types; unlike the mask,
        // these are not mapped onto the image's pixels.
        val shapes = linePaths.map { linePath ->
            ImageEditorShape(
                linePath.shape.points.map { point: PointF -> ModelPointF(point.x, point.y) },
                linePath.paint.strokeWidth,
                linePath.isErase,
            )
        }
        // Undoes until the editor reports nothing left, which empties the drawing layer so the
        // next mask holds only the next stroke. This must come after renderMask, because the mask
        // is read from the drawing.
        while (editor.undo()) Unit
        viewModel.onMaskReadyDoRemoveObjects(mask, shapes)
    }

    /**
     * The strokes mapped from view coordinates onto the pixels of the shown image file: white on
     * black, at the file's own size.
     */
    private fun renderMask(): Bitmap? {
        val path = shownImagePath ?: return null
        val sourceView = binding.imageEditorView.source
        val drawable = sourceView.drawable as? BitmapDrawable ?: return null
        // Decoding with inJustDecodeBounds reads only the file's header, so the width and height
        // come without allocating the full bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // A file that cannot be decoded leaves non-positive sizes, so no mask is made.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val mask = Bitmap.createBitmap(bounds.outWidth, bounds.outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mask)
        // Unpainted pixels stay black, and only the pixels under strokes become white.
        canvas.drawColor(Color.BLACK)
        // Scales from the displayed bitmap's pixels to the file's pixels. For example, a 1024-wide
        // decoded bitmap of a 2048-wide file gives a factor of 2, so bitmap x=100 lands at mask
        // x=200.
        canvas.scale(
            bounds.outWidth / drawable.bitmap.width.toFloat(),
            bounds.outHeight / drawable.bitmap.height.toFloat(),
        )
        // The image view's matrix maps drawable pixels to view coordinates, so its inverse takes
        // the view-space strokes back onto drawable pixels. Because it is concatenated after the
        // scale, the inverse applies to each point first and the scale second.
        val viewToImage = Matrix()
        sourceView.imageMatrix.invert(viewToImage)
        canvas.concat(viewToImage)
        // Draws the editor's stroke layer through both transforms, so each white stroke lands at
        // its image position in the mask.
        imageEditor?.drawingView?.draw(canvas)
        return mask
    }

    private fun updateScreenState(state: ScreenStateUi) {
        // The progress overlay covers every state except Success.
        binding.progressLayout.isVisible = state !is ScreenStateUi.Success
        if (state is ScreenStateUi.Success) {
            loadImage(state.currentImage.localPath)
            updateUndoRedoButtons(undoEnabled = state.undoEnabled, redoEnabled = state.redoEnabled)
        } else {
            // Undo and redo are disabled in every state other than Success.
            updateUndoRedoButtons(undoEnabled = false, redoEnabled = false)
        }
    }

    private fun loadImage(localPath: String) {
        // The same path means this image is already shown, so state emissions that change only the
        // undo/redo flags cause no reload.
        if (shownImagePath == localPath) return
        shownImagePath = localPath
        val imageView = binding.imageEditorView.source
        val request = ImageRequest.Builder(requireContext())
            .data(localPath)
            .allowHardware(false)
            .target { result -> imageView.setImageDrawable(result) }
            .build()
        Coil.imageLoader(requireContext()).enqueue(request)
    }

    private fun updateBrushSize(size: Int) {
        // A zoom that is NaN or zero falls back to 1. Dividing by the zoom keeps the brush's
        // on-screen size fixed: at zoom 2, a 40 dp setting gives a brush half as wide in the
        // layer's own units, and the zoom scales it back to 40 dp.
        val zoom = binding.zoomContainer.engine.zoom.takeUnless { it.isNaN() || it == 0f } ?: 1f
        imageEditor?.setShape(
            BrushShapeBuilder().apply {
                shapeSize = size.getDp() / zoom
                // The colour is set again because the new builder replaces the whole shape, and
                // the mask depends on white strokes.
                shapeColor = Color.WHITE
            },
        )
    }

    /**
     * Each call replaces the Compose content of both buttons, so new enabled flags take effect on
     * every state update.
     */
    private fun updateUndoRedoButtons(undoEnabled: Boolean, redoEnabled: Boolean) {
        binding.ivUndo.setCycleButton(
            enabled = undoEnabled,
            onClick = viewModel::onBtnUndoClicked,
            content = ComposableSingletonsImageRemoveObjectsFragment.`lambda-1`,
        )
        binding.ivRedo.setCycleButton(
            enabled = redoEnabled,
            onClick = viewModel::onBtnRedoClicked,
            content = ComposableSingletonsImageRemoveObjectsFragment.`lambda-2`,
        )
    }

    /**
     * Sets this view's composable to a 44 dp round button with the given flag, click and icon
     * content, and disposes it when the view detaches.
     */
    private fun ComposeView.setCycleButton(
        enabled: Boolean,
        onClick: () -> Unit,
        content: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.(Boolean) -> Unit,
    ) {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            ArtaTheme {
                NormalButton(
                    modifier = Modifier.size(44.dp),
                    cornerShape = ArtaTheme.shapes.cornerFull,
                    enabled = enabled,
                    onClick = onClick,
                    content = content,
                )
            }
        }
    }

    // Holding the button shows the first image; releasing it shows the current step again.
    private fun setupOriginalButton() {
        binding.btnOriginalShow.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ArtaTheme {
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .pointerInput(Unit) {
                                // onPress suspends until the finger lifts or the gesture is
                                // cancelled. tryAwaitRelease returns in both cases, so released
                                // always follows pressed.
                                detectTapGestures(
                                    onPress = {
                                        viewModel.onBtnOriginalPressed()
                                        tryAwaitRelease()
                                        viewModel.onBtnOriginalReleased()
                                    },
                                )
                            },
                    ) {
                        ComposableSingletonsImageRemoveObjectsFragment.`lambda-3`(this, true)
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        // The close button uses the view model's normal back handling, and Next goes to
        // onBtnNextClicked.
        binding.toolbar.addView(
            ComposeView(requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    ArtaTheme {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            BackButton(
                                iconPainter = painterResource(R.drawable.ic_cross),
                                onClick = viewModel::onBackPressed,
                            )
                            AccentButton(
                                mainText = R.string.btn_next.toTextUi(),
                                modifier = Modifier
                                    .height(ArtaTheme.dimens.defaultAccentSmallButtonHeight)
                                    .width(100.dp),
                                mainTextStyle = ArtaTheme.typography.roboto15Bold,
                                onClick = viewModel::onBtnNextClicked,
                            )
                        }
                    }
                }
            },
        )
    }

    private fun setupInstrumentalPanel() {
        binding.instrumentalPanel.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ArtaTheme {
                    val brushSize = viewModel.brushSize.collectAsState()
                    // Seeded once from the current brush size; remember keeps this state, so later
                    // brushSize emissions do not write to it.
                    val sliderValue = remember { mutableFloatStateOf(brushSize.value.toFloat()) }
                    // The range is 10 to 100, before the dp conversion and the zoom division in
                    // updateBrushSize. Each change is truncated to Int before it reaches the view
                    // model, so 37.8 is sent as 37.
                    SliderSimple(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArtaTheme.dimens.bigMargin),
                        sliderValue = sliderValue,
                        valueRange = MIN_BRUSH_SIZE..MAX_BRUSH_SIZE,
                        onValueChange = { viewModel.onSliderValueUpdate(it.toInt()) },
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Drops the references tied to the destroyed view. A recreated view builds a new editor,
        // and because the path check no longer matches, the image loads again.
        imageEditor = null
        shownImagePath = null
        super.onDestroyView()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    /**
     * The brush slider bounds live here with the arguments key.
     */
    private companion object {
        const val ARGS = "args"
        const val MIN_BRUSH_SIZE = 10f
        const val MAX_BRUSH_SIZE = 100f
    }
}
