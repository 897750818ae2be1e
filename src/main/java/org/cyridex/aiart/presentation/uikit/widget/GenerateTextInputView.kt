/*
 * Compound input widget that shows either an editable field or a read-only text view, picked by
 * isEditable on each read of textInput, with a style prompt, a length counter and a clear button.
 * init applies the styled attributes, then attaches listeners that keep the clear button and
 * counter in step with the text. setText fills both the input and tvShadowText, which serves as
 * the change source in read-only mode, and setHint stores its parts so clearInput and styleText
 * can rebuild the hint.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.toSpannable
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged

import com.google.android.material.textfield.TextInputEditText

import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewGenerateTextInputBinding
import org.cyridex.aiart.presentation.uikit.util.extensions.views.showKeyboard

@SuppressLint("SetTextI18n")
class GenerateTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), ITextView {

    private val binding: ViewGenerateTextInputBinding = ViewGenerateTextInputBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    /**
     * Limit for both the counter denominator and the LengthFilter; stays 0 until setMaxLength, so
     * the counter reads like "5/0" before then.
     */
    private var maxLength: Int = 0
    /**
     * Last hint parts given to setHint, reused by clearInput and the styleText setter to rebuild
     * the hint.
     */
    private var hintTitle: String = ""
    private var hintDesc: String = ""

    /**
     * The 3 never survives init: it is replaced by the minLines attribute or, without one, by the
     * input view's own minLines.
     */
    private var minLines: Int = 3
    /**
     * Read on every access of textInput, so changing it later swaps the returned and shown view,
     * while listeners from init stay on the view chosen then.
     */
    var isEditable: Boolean = true
    var onClear: () -> Unit = { }
    var onClick: () -> Unit = { }

    /**
     * The getter also sets visibility, so any read hides the unused view and shows the chosen one.
     */
    val textInput: TextView
        get() = if (isEditable) {
            binding.tvTextInput.isVisible = false
            binding.editTextInput.isVisible = true
            binding.editTextInput
        } else {
            binding.editTextInput.isVisible = false
            binding.tvTextInput.isVisible = true
            binding.tvTextInput
        }

    /**
     * A non-empty prompt with existing input drops the hint and collapses the input to one line;
     * with empty input it restores the stored hint; clearing the prompt restores minLines.
     */
    var styleText: String
        get() = binding.tvStylePrompt.text.toString()
        set(value) {
            with(binding) {
                tvStylePrompt.text = value
                tvStylePrompt.isVisible = value.isNotEmpty()
                if (value.isNotEmpty()) {
                    if (!textInput.text.isNullOrEmpty()) {
                        textInput.hint = ""
                        textInput.minLines = 1
                    } else {
                        setHint(hintTitle, hintDesc)
                    }
                } else {
                    textInput.minLines = minLines
                }
            }
        }

    init {
        // isEditable is read first because setHint and the line settings below go through
        // textInput, which depends on it.
        context.obtainStyledAttributes(attrs, R.styleable.GenerateTextInputView).apply {
            isEditable = getBoolean(R.styleable.GenerateTextInputView_isEditable, isEditable)
            setHint(
                getString(R.styleable.GenerateTextInputView_titleHint) ?: EMPTY_VALUE,
                getString(R.styleable.GenerateTextInputView_descHint) ?: EMPTY_VALUE,
            )
            minLines = getInteger(
                R.styleable.GenerateTextInputView_minLines,
                textInput.minLines,
            )
            textInput.apply {
                minLines = this@GenerateTextInputView.minLines
                maxLines = getInteger(
                    R.styleable.GenerateTextInputView_maxLines,
                    Int.MAX_VALUE,
                )
            }
            binding.tvShadowText.apply {
                minLines = this@GenerateTextInputView.minLines
                maxLines = getInteger(
                    R.styleable.GenerateTextInputView_maxLines,
                    Int.MAX_VALUE,
                )
            }

            textInput.gravity = getInteger(
                R.styleable.GenerateTextInputView_textGravity,
                textInput.gravity,
            )

            binding.tvTextLength.visibility =
                if (getBoolean(R.styleable.GenerateTextInputView_showCounter, true)) VISIBLE else GONE

            recycle()
        }

        // Only an EditText reacts, and only its own emptiness, ignoring the style prompt, decides
        // the clear button on focus change.
        textInput.onFocusChangeListener = View.OnFocusChangeListener { view, focused ->
            if (view is EditText) {
                val isEmpty = view.text.isEmpty()
                changeStateClear(focused, isEmpty)
            }
        }

        // An editable field is watched directly; otherwise tvShadowText, filled by both setText
        // overloads, is watched. Text counts as empty only when the style prompt is empty too, so
        // a prompt keeps the clear button visible.
        if (textInput is TextInputEditText) {
            (textInput as EditText).doOnTextChanged { it, _, _, _ ->
                val isEmpty = it.isNullOrEmpty() && binding.tvStylePrompt.text.isEmpty()
                if (!it.isNullOrEmpty()) {
                    // Typed text switches to the white regular style; the style is not reverted
                    // when the text is cleared.
                    textInput.setTextAppearance(R.style.Roboto15Regular_White)
                }
                changeStateClear(textInput.isFocused, isEmpty)
                binding.tvTextLength.text = "${it?.length ?: 0}/$maxLength"
            }
        } else {
            binding.tvShadowText.doOnTextChanged { it, _, _, _ ->
                val isEmpty = it.isNullOrEmpty() && binding.tvStylePrompt.text.isEmpty()
                changeStateClear(textInput.isFocused, isEmpty)
                binding.tvTextLength.text = "${it?.length ?: 0}/$maxLength"
            }
        }

        // onClear runs before the input is emptied, so it can still read the old text through
        // getText.
        binding.ivClear.setOnClickListener {
            onClear.invoke()
            clearInput()
        }
        (listOf(textInput, binding.tvStylePrompt)).forEach {
            it.setOnClickListener { onClick.invoke() }
        }
    }

    override fun setText(text: SpannableString) {
        textInput.text = text
        binding.tvShadowText.text = text
    }

    override fun setText(text: String) {
        textInput.apply {
            textInput.text = text
            minLines = this@GenerateTextInputView.minLines
        }
        binding.tvShadowText.text = text
        binding.tvShadowText.minLines = this@GenerateTextInputView.minLines
    }

    /**
     * Focus never changes the outcome: the button is visible exactly when isEmpty is false.
     */
    private fun changeStateClear(
        hasFocus: Boolean,
        isEmpty: Boolean,
    ) {
        val binding = binding
        when {
            hasFocus && isEmpty -> binding.ivClear.isVisible = false
            hasFocus -> binding.ivClear.isVisible = true
            !isEmpty -> binding.ivClear.isVisible = true
            isEmpty -> binding.ivClear.isVisible = false
        }
    }

    fun clearInput() {
        val binding = binding
        textInput.text = ""
        binding.tvShadowText.text = ""
        // Re-applies the stored hint, since setHint drops the hint whenever text is present.
        setHint(
            title = hintTitle,
            desc = hintDesc,
        )
        if (textInput is TextInputEditText && textInput.isFocusable() && textInput.isCursorVisible()) {
            textInput.showKeyboard()
        }
    }

    fun enableClear(isEnable: Boolean) {
        binding.ivClear.isEnabled = isEnable
    }

    override fun getText(): String =
        textInput.text.toString()

    /**
     * The counter is recomputed from the layout's EditText, giving "0/max" when there is none or
     * it is empty.
     */
    fun isVisibleCounter(isVisible: Boolean) = with(binding) {
        tvTextLength.isVisible = isVisible
        tvTextLength.text = (inputLayout.editText?.text?.length ?: 0)
            .toString() + "/$maxLength"
    }

    // region HintView
    fun setHint(title: String, desc: String) {
        this.hintTitle = title
        this.hintDesc = desc
        val titleSpan = TextAppearanceSpan(context, R.style.Roboto15Bold)
        val descSpan = TextAppearanceSpan(context, R.style.Roboto15Regular)
        textInput.apply {
            // Example: title "Style", desc "Any" gives "Style\nAny" with the bold span over 0..5
            // and the regular span over 6..9.
            val hint = if (title.isNotEmpty()) {
                "$title\n$desc".let {
                    it.toSpannable().apply {
                        val titleStart = it.indexOf(title)
                        val descStart = it.indexOf(desc)
                        setSpan(titleSpan, titleStart, titleStart + title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(descSpan, descStart, descStart + desc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else {
                desc.toSpannable().apply {
                    setSpan(descSpan, 0, desc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            this.hint = hint
            if (text?.isNotEmpty() == true) {
                this.hint = null
            }
        }
    }

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        // Replaces every existing input filter with this single length limit; the counter shows
        // the new maximum on the next text change.
        textInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
    // endregion

    companion object {

        private const val EMPTY_VALUE = ""
    }

    /**
     * Overrides the counter text and color; the next text change rewrites the text but keeps the
     * color.
     */
    fun setTextLength(textLength: String, @ColorRes textLengthColorRes: Int) {
        binding.tvTextLength.text = textLength
        binding.tvTextLength.setTextColor(ResourcesCompat.getColor(resources, textLengthColorRes, null))
    }

    fun setMultilineDone(callback: () -> Unit) {
        // Does nothing unless the current input is the editable TextInputEditText.
        val editText = textInput as? TextInputEditText ?: return
        multilineDone(editText, callback)
    }

    private fun multilineDone(
        editText: EditText,
        callback: (() -> Unit)? = null,
    ) {
        multilineIme(editText, EditorInfo.IME_ACTION_DONE)
        // Returning false leaves the action unconsumed, so default IME handling still runs after
        // the callback.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback?.invoke()
            }
            false
        }
    }

    private fun multilineIme(
        editText: EditText,
        action: Int,
    ) {
        with(editText) {
            imeOptions = action
            // Text input with no horizontal scrolling lets text wrap while the keyboard still
            // shows the Done action; the multi-line flag would turn it into a newline key.
            inputType = InputType.TYPE_CLASS_TEXT
            setHorizontallyScrolling(false)
            maxLines = Int.MAX_VALUE
        }
    }
}
