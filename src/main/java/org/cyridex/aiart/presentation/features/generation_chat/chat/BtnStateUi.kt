/*
 * Button display state. The main text defaults to the btn_create string resource, and the second
 * text and icon stay null unless they are given.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import org.cyridex.aiart.presentation.features.generation_chat.R as R_2
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

data class BtnStateUi(
   val mainText: TextUi = R_2.string.btn_create.toTextUi(),
   val secondText: TextUi? = null,
   val icon: ImageUi? = null,
)
