/*
 * A vertical LinearLayout title bar that inflates a back button, title, action button, divider,
 * title container and a spacer into itself. At construction it reads the TitleBarView styled
 * attributes and passes each one through the same public setters that callers use later, so XML
 * and code configure the bar the same way. The resource-id setters treat -1 as "not set" and leave
 * the view unchanged. The action button is shown by an XML drawable, by setActionImageResource, or
 * by setMenuActionWithTintList.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.databinding.ViewTitleBarBinding
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setText
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setupHeightLikeStatusBarHeightOnApply

class TitleBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Inflated with this view as the parent, so the layout's children attach directly to the bar.
   * This initializer comes before the init block, so binding is ready when applyStyles runs.
   */
  private val binding = ViewTitleBarBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = VERTICAL
    applyStyles(attrs, defStyleAttr, defStyleRes)
    binding.space.setupHeightLikeStatusBarHeightOnApply()
  }

  fun setTitle(title: String?) {
    binding.title.text = title
  }

  fun setTitle(title: TextUi) {
    binding.title.setText(title)
  }

  private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    val typedArray = context.obtainStyledAttributes(
      attrs,
      UikitResources.styleable.TitleBarView,
      defStyleAttr,
      defStyleRes
    )

    // -1 is the default for a missing attribute, and the setter then skips it. For example, with
    // no titleBackIcon, btnBack keeps its own icon.
    setBackImageResource(
      typedArray.getResourceId(UikitResources.styleable.TitleBarView_titleBackIcon, -1)
    )
    // getString returns null when titleValue is absent, which resolves to the String? overload and
    // leaves the title empty.
    setTitle(
      typedArray.getString(UikitResources.styleable.TitleBarView_titleValue)
    )
    setActionImageResource(
      typedArray.getResourceId(UikitResources.styleable.TitleBarView_actionDrawable, -1)
    )
    // The divider stays GONE unless dividerVisible is set to true.
    setDividerVisible(
      typedArray.getBoolean(UikitResources.styleable.TitleBarView_dividerVisible, false)
    )

    // Each colour falls back to a uikit colour resource when its attribute is missing.
    setTextColor(
      typedArray.getColor(
        UikitResources.styleable.TitleBarView_textViewsColor,
        ContextCompat.getColor(context, UikitResources.color.text_color)
      )
    )

    setBackColor(
      typedArray.getColor(
        UikitResources.styleable.TitleBarView_backColor,
        ContextCompat.getColor(context, UikitResources.color.back_btn_color)
      )
    )

    setDividerColor(
      typedArray.getColor(
        UikitResources.styleable.TitleBarView_dividerColor,
        ContextCompat.getColor(context, UikitResources.color.screen_title_view_divider)
      )
    )

    setTitleBackgroundDrawable(
      typedArray.getResourceId(UikitResources.styleable.TitleBarView_titleBackground, -1)
    )

    // The TypedArray is recycled only after every read, and it must not be used after this call.
    typedArray.recycle()
  }

  /**
   * Unlike setActionImageResource, this does not check res for -1. It always shows the button and
   * replaces any earlier click listener on it.
   */
  private fun prepareAction(
    @DrawableRes res: Int,
    onClickListener: () -> Unit
  ) {
    binding.action.apply {
      visibility = VISIBLE
      setImageResource(res)
      setOnClickListener {
        onClickListener()
      }
    }
  }

  private fun setDividerVisible(isVisible: Boolean) {
    // GONE also removes the divider's space from the layout, not just its drawing.
    binding.divider.visibility = if (isVisible) VISIBLE else GONE
  }

  fun getActionView(): AppCompatImageButton {
    return binding.action
  }

  fun setActionClickListener(onActionListener: () -> Unit) {
    binding.action.setOnClickListener { onActionListener() }
  }

  fun setActionEnabled(enabled: Boolean) {
    binding.action.isEnabled = enabled
  }

  fun setActionImageResource(@DrawableRes res: Int) {
    // A -1 value is ignored, so the button keeps its earlier drawable and visibility. This path
    // never hides it.
    if (res != -1) {
      binding.action.apply {
        setImageDrawable(AppCompatResources.getDrawable(this@TitleBarView.context, res))
        visibility = VISIBLE
      }
    }
  }

  fun setBackColor(@ColorInt color: Int) {
    binding.btnBack.setBackColor(color)
  }

  fun setBackImageResource(@DrawableRes res: Int) {
    if (res != -1) {
      binding.btnBack.setBackIcon(res)
    }
  }

  fun setBtnBackClickListener(onBackListener: () -> Unit) {
    binding.btnBack.setOnClickListener { onBackListener() }
  }

  fun setDividerColor(@ColorInt color: Int) {
    // The colour is applied as a background tint, so it only has an effect if the divider has a
    // background.
    binding.divider.backgroundTintList = ColorStateList.valueOf(color)
  }

  /**
   * Sets tint list to menu action button
   *
   * @param tintListRes TintList resource
   */
  fun setMenuActionTintList(@ColorRes tintListRes: Int) {
    binding.action.imageTintList = context.resources.getColorStateList(tintListRes, null)
  }

  /**
   * Sets menu action button with tint list
   *
   * @param res Menu icon in resources
   * @param tintListRes TintList resource
   * @param onClickListener OnClickListener callback
   */
  fun setMenuActionWithTintList(
    @DrawableRes res: Int,
    @ColorRes tintListRes: Int,
    onClickListener: () -> Unit
  ) {
    // The icon and listener are set first, then the tint list is applied to that icon.
    prepareAction(res, onClickListener)
    setMenuActionTintList(tintListRes)
  }

  fun setTextColor(@ColorInt color: Int) {
    binding.title.setTextColor(color)
  }

  fun setTextColorRes(@ColorRes resId: Int) {
    binding.title.setTextColor(ResourcesCompat.getColor(resources, resId, null))
  }

  fun setTitleBackgroundDrawable(@DrawableRes res: Int) {
    if (res != -1) {
      binding.titleContainer.setBackgroundResource(res)
    }
  }

  fun setTitleTextAppearance(@StyleRes res: Int) {
    binding.apply {
      // After the text appearance is applied, the back button takes the title's resulting colour
      // list, so the two stay matched. setTextColor does not update the back button this way.
      title.setTextAppearance(res)
      btnBack.setBackColor(title.textColors)
    }
  }
}
