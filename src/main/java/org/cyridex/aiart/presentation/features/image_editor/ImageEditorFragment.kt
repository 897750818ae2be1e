/*
 * Shows a local image inside a zoom container and lets the user paint or erase a mask over it,
 * then returns the image, the mask and the strokes as a fragment result. setupView creates the
 * DrawEditor and loads the image at 1024×1024 with Coil. It then replays strokes passed in the
 * arguments and wires up the slider, the zoom engine and the brush/eraser control. Those pieces
 * share one BrushShapeBuilder, whose size is the slider's dp value divided by the current zoom.
 * Editor callbacks refresh the undo, redo and Continue buttons, each a Compose view redrawn
 * through setContent. getEditorResult starts the save, and each emission of the view model's
 * savedImagesUrls goes to closeImageEditor.
 */
package org.cyridex.aiart.presentation.features.image_editor

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.slider.Slider
import com.otaliastudios.zoom.ZoomEngine
import drawshape.BrushShapeBuilder
import drawshape.BrushShapeType
import drawshape.ExternalShape
import editorbuilder.DrawEditorBuilder
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IImageEditorScreenInteractor
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.PointF as ModelPointF
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.core.extensions.getParcelableCompat
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.image_editor.databinding.FragmentImageEditorBinding
import org.cyridex.aiart.presentation.uikit.compose.buttons.SegmentedControl
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setupViewForSystemBarsInsetsOnApply
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import photoeditor.DrawEditor
import photoeditor.DrawEditorImpl
import photoeditor.EditorViewType
import photoeditor.ExportSettings
import photoeditor.ExportSettingsBuilder
import photoeditor.OnEditorChangeListener
import java.util.concurrent.atomic.AtomicBoolean

class ImageEditorFragment :
    BaseFragment<ImageEditorViewModel>(R.layout.fragment_image_editor) {

    override val binding by viewBinding(FragmentImageEditorBinding::bind)

    /**
     * The fragment arguments under ARGS are read as a single Parcelable and passed to the view
     * model as its constructor parameter.
     */
    override val viewModel by viewModel<ImageEditorViewModel> {
        parametersOf(requireArguments().getParcelableCompat<Parcelable>(ARGS))
    }

    /**
     * Stays null until initImageEditor runs. Every use goes through a safe call, so editor work
     * requested earlier silently does nothing.
     */
    internal var imageEditor: DrawEditor? = null
    /**
     * Replaced by a fresh builder on every mode switch. The slider and zoom listeners resize this
     * same instance and reapply it with setShape.
     */
    private var shapeBuilder: BrushShapeBuilder? = null
    /**
     * Brush and eraser each keep their own slider position, restored on mode switch. Both start
     * from the slider's initial value.
     */
    private var brushSliderValue: Float = 0f
    private var eraseSliderValue: Float = 0f
    private var typeOperation = TypeOperation.BRUSH
    internal val locked = AtomicBoolean(false)
    /**
     * A 1024×1024 ARGB_8888 bitmap allocated in setupView and recycled and cleared in
     * onDestroyView.
     */
    internal var emptyBitmap: Bitmap? = null

    override fun setupSystemBarsOffsets() {
        with(binding) {
            root.setupViewForSystemBarsInsetsOnApply {
                // Applies the system bar insets as top and bottom padding on the root, so the
                // editor sits between the bars.
                root.updatePadding(top = top, bottom = bottom)
            }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED. Each emitted value, null included, goes to closeImageEditor.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.savedImagesUrls.collect { savedImages ->
                    closeImageEditor(savedImages)
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            brushSliderValue = sliderWidthBrush.value
            eraseSliderValue = sliderWidthBrush.value
            emptyBitmap = Bitmap.createBitmap(DEFAULT_SIZE_IMAGE, DEFAULT_SIZE_IMAGE, Bitmap.Config.ARGB_8888)
            // All three buttons start disabled before the editor exists. initImageEditor then
            // recomputes them from the editor's actual state.
            updateContinueButton(false)
            updateRedoButton(false)
            updateUndoButton(false)
            updateSegmentedButton()
            initImageEditor()
            zoomContainer.engine.addListener(zoomListener)
            sliderWidthBrush.addOnChangeListener { slider, value, fromUser ->
                this@ImageEditorFragment.setupViewSliderChanged(this, slider, value, fromUser)
            }
            // The brush-size preview view is visible only while the user is dragging the slider
            // thumb.
            sliderWidthBrush.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    viewBrushSize.isVisible = true
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    viewBrushSize.isVisible = false
                }
            })
            btnBack.setOnClickListener {
                viewModel.navigateBack()
            }
        }
    }

    private val zoomListener = object : ZoomEngine.Listener {
        override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
            // Set on every zoom update and cleared in onIdle and at the start of a brush stroke, so
            // the flag is true only while a pan or zoom is in progress.
            locked.set(true)
        }

        // Keeps the on-screen brush size constant once zooming settles
        override fun onIdle(engine: ZoomEngine) {
            locked.set(false)
            shapeBuilder?.let { shapeBuilder ->
                imageEditor?.let { imageEditor ->
                    shapeBuilder.shapeSize = shapeSizeBeforeZoom / engine.zoom
                    imageEditor.setShape(shapeBuilder)
                }
            }
        }
    }

    /**
     * Brush size in pixels before dividing by zoom. Set by slider changes and mode switches, and
     * divided by the zoom each time the engine goes idle.
     */
    private var shapeSizeBeforeZoom = 0f

    private fun setupViewSliderChanged(
        binding: FragmentImageEditorBinding,
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // With no shapeBuilder yet, the whole change is ignored: neither the preview size nor the
        // remembered per-mode value is updated.
        shapeBuilder?.let { shapeBuilder ->
            imageEditor?.also { imageEditor ->
                val zoom = binding.zoomContainer.engine.zoom
                shapeBuilder.shapeSize = getSliderValue().getDp() / zoom
                imageEditor.setShape(shapeBuilder)
            }
            shapeSizeBeforeZoom = getSliderValue().getDp()
            // The preview square is sized to the slider value converted to pixels, independent of
            // zoom.
            updateBrushSize(value.getDp().toInt())
            // The value is stored in whichever mode is active when the listener fires. This is why
            // the mode switches set typeOperation before moving the slider.
            if (typeOperation == TypeOperation.BRUSH) {
                brushSliderValue = value
            } else {
                eraseSliderValue = value
            }
        }
    }

    private fun initImageEditor() = with(binding) {
        imageEditor = DrawEditorImpl(DrawEditorBuilder(requireContext(), imageEditorView))
        // The image is loaded asynchronously into the editor's source view. This call only
        // enqueues the request.
        specialLoadImageUI(imageEditorView.source, viewModel.getImage())
        // Brush mode is set up before the listener and restored strokes, so a shape exists before
        // any stroke is replayed.
        enableBrushMode()
        checkEnableContinueButton()
        checkAvailabilityUndoAndRedo()
        // Adding or removing a view refreshes the button states. Starting a change clears locked,
        // so a stroke begun right after a pan is not treated as zooming.
        imageEditor?.setOnPhotoEditorListener(object : OnEditorChangeListener {

            override fun onAddViewListener(viewType: EditorViewType?, numberOfAddedViews: Int) {
                checkEnableContinueButton()
                checkAvailabilityUndoAndRedo()
            }

            fun onEditTextChangeListener(
                rootView: View?,
                text: String?,
                colorCode: Int
            ) {
            }

            override fun onRemoveViewListener(viewType: EditorViewType?, numberOfAddedViews: Int) {
                checkEnableContinueButton()
                checkAvailabilityUndoAndRedo()
            }

            override fun onStartViewChangeListener(viewType: EditorViewType?) {
                locked.set(false)
            }

            override fun onStopViewChangeListener(viewType: EditorViewType?) {
            }

            override fun onTouchSourceImage(event: MotionEvent?) {
            }
        })
        restoreShapes()
    }

    private fun restoreShapes() {
        // Replays saved strokes, each with its points, size and erase flag. After the last one,
        // brush mode is re-enabled so the user resumes with the brush. An empty list changes
        // nothing.
        viewModel.getShapesFromArg().forEachIndexed { index, it ->
            imageEditor?.also { imageEditor ->
                imageEditor.addExternalShape(
                    ExternalShape(
                    it.shapeCoordinates.toExternalShape(),
                    it.shapeSize,
                    it.isEraseMode)
                )
            }
            if (index == viewModel.getShapesFromArg().size - 1) {
                enableBrushMode()
            }
        }
    }

    private fun List<ModelPointF>.toExternalShape(): List<PointF> =
        map { point -> PointF(point.x, point.y) }

    internal fun List<PointF>.toInternalShape(): List<ModelPointF> =
        map { point -> ModelPointF(point.x, point.y) }

    private fun updateBrushSize(sizeValue: Int) = with(binding) {
        (viewBrushSize.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = sizeValue
            height = sizeValue
        }.also { lp ->
            viewBrushSize.layoutParams = lp
        }
    }


    private fun checkAvailabilityUndoAndRedo() = with(binding) {
        // Undo is off only when the editor reports itself empty.
        if (imageEditor?.isEmpty() == true) {
            updateUndoButton(false)
        } else {
            updateUndoButton(true)
        }
        // Redo is on when the second part of the drawing path is non-empty, and off when there is
        // no drawing view or path. With no editor at all the result is true.
        val isRedoEnable = imageEditor?.let { editor ->
            editor.drawingView?.getDrawingPath()?.second?.let { it.isNotEmpty() } ?: false
        } ?: true
        if (!isRedoEnable) {
            updateRedoButton(false)
        } else {
            updateRedoButton(true)
        }
    }

    private fun checkEnableContinueButton() {
        // With content, Continue follows whether the drawing differs from an empty one
        // (checkEnableContinueButton(fragment)); an empty editor disables it.
        if (imageEditor?.isEmpty() == false) {
            // Each call launches a new coroutine in the view lifecycle scope, which runs the check
            // whenever the view is STARTED.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    checkEnableContinueButton(this@ImageEditorFragment)
                }
            }
        } else {
            updateContinueButton(false)
        }
    }

    /**
     * Turns on drawing, restores the brush width and installs a fresh builder with the default
     * color and opacity, sized for the current zoom.
     */
    internal fun enableBrushMode() = with(binding) {
        imageEditor?.enableBrushDrawing()
        // The mode must change before the slider moves. The slider's change listener stores the
        // value into the slot of the current mode, which must be the brush slot here.
        typeOperation = TypeOperation.BRUSH
        sliderWidthBrush.value = brushSliderValue
        val zoom = getZoom()
        val shapeBuilder = BrushShapeBuilder()
        imageEditor?.also { editor ->
            shapeBuilder.apply {
                shapeSize = (getSliderValue().getDp() / zoom)
                shapeType = BrushShapeType.BRUSH
                shapeColor = DEFAULT_BRUSH_COLOR
                shapeOpacity = DEFAULT_DEFAULT_OPACITY
            }.also {
                editor.setShape(it)
            }
        }
        this@ImageEditorFragment.shapeBuilder = shapeBuilder
        shapeSizeBeforeZoom = getSliderValue().getDp()
    }

    /**
     * Falls back to 1 when the engine reports NaN, so the size division never produces NaN.
     */
    private fun getZoom() = if (binding.zoomContainer.engine.zoom.isNaN())
        1f
    else
        binding.zoomContainer.engine.zoom

    private fun getSliderValue() = binding.sliderWidthBrush.value

    /**
     * Erasing is enabled directly on the drawing view. The new builder sets only size and type, so
     * no brush color or opacity is applied.
     */
    internal fun enableEraseMode() = with(binding) {
        imageEditor?.also { editor ->
                editor.drawingView?.let { drawingView ->
                    drawingView.drawingEnabled = true
                    drawingView.eraseMode = true
                }
        }
        // As in brush mode, the mode is switched before the slider moves, so the listener records
        // the value as the eraser width.
        typeOperation = TypeOperation.ERASE
        binding.sliderWidthBrush.value = eraseSliderValue
        val zoom = getZoom()
        val shapeBuilder = BrushShapeBuilder()
        imageEditor?.also { editor ->
            shapeBuilder.apply {
                shapeSize = (getSliderValue().getDp() / zoom)
                shapeType = BrushShapeType.BRUSH
            }.also {
                editor.setShape(it)
            }
        }
        this@ImageEditorFragment.shapeBuilder = shapeBuilder
        shapeSizeBeforeZoom = getSliderValue().getDp()
    }

    internal fun closeImageEditor(savedImages: IImageEditorScreenInteractor.SavedImages?) {
        // A non-null result first navigates back, then publishes the image, mask and shapes under
        // the ImageEditor result key. Null instead re-enables Continue.
        savedImages?.also {
            onBackPressed()
            setFragmentResultOkWithData(
                FragmentResult.Key.ImageEditor,
                ImageMaskOptions(
                    it.image,
                    it.mask,
                    it.shapes
                )

            )
        } ?: run {
            updateContinueButton(true)
        }
    }

    internal suspend fun getEditorResult() {
        // The export keeps the drawn views and allows transparency. The function returns once the
        // save is launched, not when it finishes.
        ExportSettingsBuilder().apply {
            clearViewsEnabled = false
            transparencyEnabled = true
        }.also { build ->
            val settings = ExportSettings(build)
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The save runs inside repeatOnLifecycle, so it starts only while the view is
                    // STARTED.
                    launchSaveEditorResult(this@ImageEditorFragment, settings)
                }
            }
        }
    }

    private fun updateSegmentedButton() = with(binding) {
        segmentButtonGroup.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Each pair is an icon resource with its segment id. Brush is first and selected
                // initially.
                val data = remember {
                    listOf(
                        R.drawable.ic_brush to POSITION_BRUSH,
                        R.drawable.ic_erase to POSITION_ERASER
                    )
                }

                val selected = remember {
                    mutableStateOf(data.first())
                }

                LaunchedEffect(Unit) {
                    // snapshotFlow emits the current value first, so brush mode is applied when
                    // the control is first composed and again on every later selection.
                    snapshotFlow { selected.value }.collect { item ->
                        if (item.second == POSITION_BRUSH) {
                            enableBrushMode()
                        } else {
                            enableEraseMode()
                        }
                    }
                }

                SegmentedControl(
                    data,
                    selected.value,
                    {
                        selected.value = it
                    },
                    ArtaTheme.shapes.cornerFull,
                    ArtaTheme.shapes.cornerFull,
                    Modifier
                        .padding(92.dp),
                    0.dp,
                    ArtaTheme.colors.tint30
                ) { p ->
                    SegmentIcon(p, selected)
                }
            }
        }
    }

    private fun specialLoadImageUI(view: ImageView, image: ImageUi) {
        // The image must be an ImageComplex with a Local source. Any other shape fails the cast
        // with an exception.
        image as ImageUi.ImageComplex
        val imageSource = image.imageSource as ImageSource.Local
        val localPath = imageSource.localPath
        val imageLoader = Coil.imageLoader(requireContext())
        // Hardware bitmaps are disabled so the decoded drawable is a software bitmap. Decoding is
        // capped at 1024×1024.
        val imgRequest = ImageRequest.Builder(requireContext())
            .data(localPath)
            .allowHardware(false)
            .size(DEFAULT_SIZE_IMAGE, DEFAULT_SIZE_IMAGE)
            .target { result ->
                view.setImageDrawable(result)
            }
            .build()
        imageLoader.enqueue(imgRequest)
    }

    override fun onDestroyView() {
        // The zoom listener is detached and the bitmap freed before super, while the binding is
        // still reachable.
        binding.zoomContainer.engine.removeListener(zoomListener)
        emptyBitmap?.recycle()
        emptyBitmap = null
        super.onDestroyView()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    internal fun updateContinueButton(isEnable: Boolean) = with(binding) {
        // Each call replaces the Compose content, so the button redraws with the new enabled flag.
        // The content is disposed when the view detaches.
        btnContinue.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ContinueButtonScreen(isEnable, this@ImageEditorFragment)
            }
        }
    }

    /**
     * Same pattern as the Continue button: the Compose content is rebuilt with the given enabled
     * state.
     */
    private fun updateUndoButton(updateUi: Boolean) = with(binding) {
        ivUndo.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ImageEditorFragmentUpdateUndoButtonTheme(updateUi, this@ImageEditorFragment)
            }
        }
    }

    private fun updateRedoButton(updateUi: Boolean) = with(binding) {
        ivRedo.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                RedoButtonScreen(updateUi, this@ImageEditorFragment)
            }
        }
    }

    enum class TypeOperation {
        BRUSH, ERASE
    }

    companion object {
        private const val ARGS = "args"
        private const val DEFAULT_BRUSH_COLOR = -65536
        private const val DEFAULT_DEFAULT_OPACITY = 128
        private const val DEFAULT_SIZE_IMAGE = 1024
        /**
         * Ids that tie each segment in the control to brush or eraser mode.
         */
        private const val POSITION_BRUSH = 0
        private const val POSITION_ERASER = 1
    }
}
