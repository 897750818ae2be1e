/*
 * A prompt field with a clear icon whose look follows focus and content. The hint is required from
 * styled attributes, and editability defaults to true. Focus changes and text edits both apply one
 * rule: the unfocused style only when focus is gone and text is present, and the focused style
 * otherwise. The clear icon is visible whenever text is present. Callers can cap the length or
 * turn the keyboard's Done key into a callback.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewGenerateTextInputBinding
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getStringOrThrow
import androidx.core.view.isVisible
import org.cyridex.aiart.app.view.util.extensions.views.setTextColorStateRes

class GenerateTextInputView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    /**
     * The binding initializer runs before this body even though it is declared below, so binding
     * is ready here. getStringOrThrow throws if the hint attribute does not resolve.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenerateTextInputView)
        binding.textInput.hint = typedArray.getStringOrThrow(0)
        val isEditable = typedArray.getBoolean(1, true)
        setEditable(isEditable)
        typedArray.recycle()

        binding.textInput.setOnFocusChangeListener { v, hasFocus ->
            if (v is EditText) {
                val isTextEmpty = v.text.isEmpty()
                if (!hasFocus && !isTextEmpty) applyStateWithoutFocus() else applyStateWithFocus()
            }
        }
        binding.textInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isTextEmpty = s.isNullOrEmpty()
                // Because this rule reads the current focus, setting non-empty text while the
                // field is unfocused, for example through setText, also switches to the unfocused
                // style.
                if (!binding.textInput.isFocused && !isTextEmpty) applyStateWithoutFocus() else applyStateWithFocus()

                binding.ivClear.isVisible = when (isTextEmpty) {
                    true -> false
                    false -> true
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        // Setting empty text triggers onTextChanged, which hides this icon and applies the focused
        // style.
        binding.ivClear.setOnClickListener {
            binding.textInput.setText("")
        }
    }

    private val binding = ViewGenerateTextInputBinding.inflate(LayoutInflater.from(context), this)

    val textInput: EditText
        get() = binding.textInput

    fun isEditable(): Boolean = textInput.isClickable && textInput.isFocusable

    /**
     * isEditable reports true only while both flags set here are true.
     */
    fun setEditable(isEditable: Boolean) {
        textInput.isClickable = isEditable
        textInput.isFocusable = isEditable
    }

    private fun applyStateWithFocus() {
        binding.textInput.setBackgroundResource(R.drawable.generate_input_bg_normal)
        binding.textInput.setTextColorStateRes(R.color.generate_view_text_color_focused)
        binding.ivClear.isClickable = true
    }

    /**
     * The clear icon can still be visible in this state but no longer takes clicks.
     */
    private fun applyStateWithoutFocus() {
        binding.textInput.setBackgroundResource(R.drawable.generate_input_bg_with_text)
        binding.textInput.setTextColorStateRes(R.color.generate_view_text_color_normal)
        binding.ivClear.isClickable = false
    }

    // Keeps the field multiline while the keyboard shows a "Done" action that triggers the callback
    private fun EditText.multilineDone(callback: (() -> Unit)? = null) {
        val doneAction = EditorInfo.IME_ACTION_DONE
        multilineIme(doneAction)
        // Returning false leaves the action unconsumed, so the default handling still runs after
        // the callback.
        setOnEditorActionListener { _, actionId, _ ->
            if (doneAction == actionId) {
                callback?.invoke()
            }
            false
        }
    }

    private fun EditText.multilineIme(action: Int) {
        imeOptions = action
        // Text input with no horizontal scrolling lets text wrap while the keyboard still
        // shows the action; the multi-line flag would turn it into a newline key.
        inputType = InputType.TYPE_CLASS_TEXT
        setHorizontallyScrolling(false)
        // With no line limit, the field grows with wrapped text.
        maxLines = Int.MAX_VALUE
    }

    /**
     * Replaces every existing filter, including any set from the layout, with a single length cap.
     */
    fun setMaxLength(maxLength: Int) {
        binding.textInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Also resets imeOptions and inputType, overriding values from the layout; a second call
     * replaces the earlier editor listener.
     */
    fun setMultilineDone(onMultilineDone: () -> Unit) {
        binding.textInput.multilineDone(onMultilineDone)
    }

    fun setText(message: String) {
        binding.textInput.setText(message)
    }
}
