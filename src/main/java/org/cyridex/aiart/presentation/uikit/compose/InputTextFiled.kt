/*
 * Declares an InputField composable where every parameter has a default: modifier, a shared
 * message state, a text value with its change callback, placeholder and enabled flag.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

@Composable
fun InputField(
    modifier: Modifier = Modifier,
    message: MutableState<String> = mutableStateOf(""),
    value: String = "",
    onValueChange: (String) -> Unit = {},
    placeholder: String = "",
    isEnabled: Boolean = true,
) {
}
