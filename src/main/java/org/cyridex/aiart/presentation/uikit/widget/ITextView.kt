/*
 * Contract for setting plain or spanned text and reading it back.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.text.SpannableString

interface ITextView {
    fun setText(text: String)
    fun setText(text: SpannableString)
    fun getText(): String
}
