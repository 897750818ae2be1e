/*
 * Builds a screen title bar from an inflated layout that holds a title, a back button, an action
 * button, a divider and a top space sized by setupHeightLikeSystemBarHeight. Styled attributes are
 * read once during construction and passed through the same public setters that callers use later,
 * so defaults and later changes share one path. Clicks reach callers as no-argument lambdas, set
 * per button.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ViewTitleBarBinding
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.extensions.views.setText
import org.cyridex.aiart.app.view.util.extensions.views.setupHeightLikeSystemBarHeight

class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the init block, so the views exist when applyStyles runs.
     */
    private val binding =
        ViewTitleBarBinding.inflate(
            LayoutInflater.from(context),
            this,
        )

    init {
        applyStyles(attrs, defStyleAttr, defStyleRes)
        binding.space.setupHeightLikeSystemBarHeight()
    }

    val actionView: AppCompatImageButton
        get() = binding.action

    private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Attributes are read by index from the styleable. A missing color falls back to an app
        // color resource, a missing title gives null, and a missing icon gives -1, which
        // setActionImageResource ignores.
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarView, defStyleAttr, defStyleRes).apply {
            setTitle(getString(5))
            setActionImageResource(getResourceId(0, -1))
            setDividerVisible(getBoolean(3, false))
            setTextColor(
                getColor(
                    4,
                    ContextCompat.getColor(context, R.color.text_color),
                ),
            )
            setBackColor(
                getColor(
                    1,
                    ContextCompat.getColor(context, R.color.primaryColor),
                ),
            )
            setDividerColor(
                getColor(
                    2,
                    ContextCompat.getColor(context, R.color.screen_title_view_divider),
                ),
            )
            // Recycled only after every value has been read, since the array can't be used
            // afterwards.
            recycle()
        }
    }

    /**
     * Shows the action button with the given image and click lambda; setMenuActionWithTintList
     * calls it before applying the tint.
     */
    private fun prepareAction(@DrawableRes resId: Int, onClickListener: () -> Unit) {
        binding.action.apply {
            visibility = VISIBLE
            setImageResource(resId)
            setOnClickListener { onClickListener.invoke() }
        }
    }

    /**
     * Replaces any listener set earlier, including one set by prepareAction.
     */
    fun setActionClickListener(onActionListener: () -> Unit) {
        binding.action.setOnClickListener { onActionListener.invoke() }
    }

    fun setActionEnabled(enabled: Boolean) {
        binding.action.isEnabled = enabled
    }

    fun setActionImageResource(@DrawableRes resId: Int) {
        // -1 means no icon, so the button keeps the visibility its layout gives it.
        if (resId == -1) return
        binding.action.apply {
            setImageDrawable(AppCompatResources.getDrawable(context, resId))
            visibility = VISIBLE
        }
    }

    fun setBackColor(color: Int) {
        // Tints only the back icon, not the bar background.
        binding.back.setImageTintList(ColorStateList.valueOf(color))
    }

    fun setBtnBackClickListener(onBackListener: () -> Unit) {
        binding.back.setOnClickListener { onBackListener.invoke() }
    }

    fun setDividerColor(color: Int) {
        binding.divider.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setDividerVisible(visible: Boolean) {
        binding.divider.visibility = if (visible) VISIBLE else GONE
    }

    fun setMenuActionTintList(@ColorRes color: Int) {
        binding.action.apply {
            // A color state list lets the tint change with the button's state, such as the enabled
            // flag set by setActionEnabled.
            setImageTintList(context.resources.getColorStateList(color, null))
        }
    }

    fun setMenuActionWithTintList(
        @DrawableRes resId: Int,
        @ColorRes tintListId: Int,
        onClickListener: () -> Unit,
    ) {
        prepareAction(resId, onClickListener)
        setMenuActionTintList(tintListId)
    }

    fun setTextColor(color: Int) {
        binding.title.setTextColor(color)
    }

    fun setTextColorRes(@ColorRes color: Int) {
        // Resolves a color resource without a theme, unlike setTextColor, which takes a color
        // value.
        binding.title.setTextColor(ResourcesCompat.getColor(resources, color, null))
    }

    fun setTitle(title: String?) {
        binding.title.setText(title)
    }

    fun setTitle(title: TextUi) {
        binding.title.setText(title)
    }
}
