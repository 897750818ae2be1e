/*
 * UI model for one style option: its id, image, label, selection flag and premium state, with
 * isFake false by default.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import org.cyridex.aiart.presentation.features.generation_chat.R as R_2
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class StyleUi(
   val id: String,
   val image: ImageUi,
   val text: TextUi,
   val premState: PremState,
   val selected: Boolean,
   val isFake: Boolean = false,
) {
   sealed class PremState {
      data object NotPrem : PremState()

      /**
       * Each premium case fixes its own badge drawable in resId. NotPrem carries none, so code
       * that reads resId must first match Prem.
       */
      sealed class Prem(val resId: Int) : PremState() {
         data object Available : Prem(R_2.drawable.ic_style_pro_paid)
         data object NotAvailable : Prem(R_2.drawable.ic_style_pro)
         data object NotAvailableTiktok : Prem(R_2.drawable.ic_style_tiktok)
      }
   }
}
