/*
 * A card holding a text field whose hint comes from a required styled attribute; it exposes the
 * field and its layout to callers and lets them replace the text.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewGenerateAgainTextinputViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.core.content.res.getStringOrThrow
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout

class GenerateAgainTextInputView : MaterialCardView {

    constructor(context: Context) : this(context, null)

    /**
     * The binding is inflated by its property initializer before this body runs, so applyStyles
     * can already reach textInput.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyles(attrs)
    }

    private val binding = ViewGenerateAgainTextinputViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    val textInput: EditText
        get() = binding.textInput

    val textInputLayout: TextInputLayout
        get() = binding.inputLayout

    private fun applyStyles(
        attrs: AttributeSet?
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GenerateAgainTextInputView
        )

        // getStringOrThrow throws if the hint attribute does not resolve, so every use of this
        // view must supply it.
        textInput.hint = typedArray.getStringOrThrow(0)

        typedArray.recycle()
    }

    fun setText(text: String) {
        binding.textInput.setText(text)
    }
}
