/*
 * Forwards edits of the prompt field to the fragment's view model, with null text turned into an
 * empty string. onTextChanged is called only while the field has focus, and onTextByTagChanged
 * receives every change, including text set while unfocused.
 */
package org.cyridex.aiart.app.view.generate

import android.text.Editable
import android.text.TextWatcher
import org.cyridex.aiart.app.view.widget.GenerateTextInputView

class GenerateFragmentTextWatcher(
    private val view: GenerateTextInputView,
    private val fragment: GenerateFragment,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val string = s?.toString().orEmpty()
        if (view.textInput.hasFocus()) {
            fragment.viewModel.onTextChanged(string)
        }
        fragment.viewModel.onTextByTagChanged(string)
    }
}
