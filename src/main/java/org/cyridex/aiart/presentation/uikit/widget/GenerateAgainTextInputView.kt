/*
 * Clickable prompt row: a text view plus edit icon inside an input layout, with a description
 * label. Clicks on any of the three views go to the replaceable onClick callback. The text can be
 * read, or replaced as plain or spanned text.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getStringOrThrow
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewGenerateAgainTextinputViewBinding

class GenerateAgainTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewGenerateAgainTextinputViewBinding.inflate(LayoutInflater.from(context), this)

    var onClick: () -> Unit = {}

    private val textInput: TextView
        get() = binding.textInput

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.GenerateAgainTextInputView)
        // Both the hint and the description read the same required hint attribute.
        // getStringOrThrow throws when the layout omits it.
        textInput.hint = attributes.getStringOrThrow(R.styleable.GenerateAgainTextInputView_hint)
        setDescr(attributes.getStringOrThrow(R.styleable.GenerateAgainTextInputView_hint))
        attributes.recycle()
        // The listeners call onClick through the property each time, so a callback assigned after
        // construction is used.
        setupView()
    }

    /**
     * Changes only focus and cursor; the click listeners stay active either way.
     */
    fun enableInput(enable: Boolean) {
        textInput.isFocusable = enable
        textInput.isCursorVisible = enable
    }

    fun getText(): String {
        return binding.textInput.text.toString()
    }

    fun setDescr(descr: String) {
        binding.tvDesc.text = descr
    }

    fun setText(text: String) {
        binding.textInput.text = text
    }

    private fun setupView(): List<View> {
        val views = listOf<View>(binding.inputLayout, binding.textInput, binding.ivEdit)
        views.forEach { view ->
            view.setOnClickListener { onClick() }
        }
        return views
    }

    fun setText(text: SpannableString) {
        binding.textInput.text = text
    }
}
