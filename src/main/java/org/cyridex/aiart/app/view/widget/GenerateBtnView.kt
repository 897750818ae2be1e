/*
 * A generate button built from a layout with a main label and a second watch-ad label, both set
 * from styled attributes at construction. updateState switches the button between three looks by
 * changing btnParent's icon and the second label's visibility. An empty second label puts the
 * button in PREM at once. Enabling and click listeners are forwarded to btnParent rather than kept
 * on this layout.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewGenerateBtnBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import org.cyridex.aiart.presentation.uikit.util.dp

class GenerateBtnView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context, attrs, defStyleAttr, 0
    )

    /**
     * defStyleAttr and defStyleRes reach only obtainStyledAttributes, not the super constructor.
     * The binding initializer has already run at this point, so the labels can be set directly.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs) {
        applyStyles(attrs, defStyleAttr, defStyleRes)
        binding.tvGenerate.text = textMain
        binding.tvWatchAd.text = textSecond

        // With no second label, the icon is dropped and that label hidden. Otherwise the layout's
        // initial look stays until updateState is called.
        if (textSecond.isEmpty()) {
            updateState(State.PREM)
        }
    }

    private val binding = ViewGenerateBtnBinding.inflate(
        LayoutInflater.from(context), this
    )

    private var textMain: String = ""
    private var textSecond: String = ""

    private fun applyStyles(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GenerateBtnView, defStyleAttr, defStyleRes
        )

        textMain = typedArray.getString(0).orEmpty()
        textSecond = typedArray.getString(1).orEmpty()

        typedArray.recycle()
    }

    fun setMainText(text: String) {
        binding.tvGenerate.text = text
    }

    fun updateState(state: State) {
        with(binding) {
            when (state) {
                State.PREM -> {
                    btnParent.icon = null
                    tvWatchAd.isVisible = false
                }

                State.REWARDED -> {
                    btnParent.icon = ContextCompat.getDrawable(context, R.drawable.ic_video_white)
                    val iconSize = 24.dp.toInt()
                    btnParent.iconSize = iconSize
                    // The padding is the negative of the icon size, so icon and padding add up to
                    // zero: 24 dp and −24 dp here, 36 dp and −36 dp in BANNER.
                    val iconPadding = -24.dp.toInt()
                    btnParent.iconPadding = iconPadding
                    tvWatchAd.isVisible = true
                }

                State.BANNER -> {
                    btnParent.icon =
                        ContextCompat.getDrawable(context, R.drawable.ic_prem_btn_generate)
                    val iconSize = 36.dp.toInt()
                    btnParent.iconSize = iconSize
                    val iconPadding = -36.dp.toInt()
                    btnParent.iconPadding = iconPadding
                    tvWatchAd.isVisible = false
                }
            }
        }
    }

    /**
     * super is not called, so this layout's own enabled flag never changes; only btnParent's does.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.btnParent.isEnabled = enabled
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.btnParent.setOnClickListener(listener)
    }

    enum class State {
        PREM, REWARDED, BANNER
    }
}
