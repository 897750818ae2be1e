/*
 * Button states for the avatars screen. Each subclass fixes the main text to its own string
 * resource, while the optional second text is passed through unchanged and may be null.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.presentation.features.avatars.R as AppResourceIds
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed class BtnStateUi(
    val mainText: TextUi,
    val secondText: TextUi? = null,
) {

    class CreateNew(
        secondText: TextUi? = null,
    ) : BtnStateUi(
        mainText = AppResourceIds.string.avatar_results_btn_create_new.toTextUi(),
        secondText = secondText,
    )

    class DefaultTryNow(
        secondText: TextUi? = null,
    ) : BtnStateUi(
        mainText = AppResourceIds.string.avatar_promo_btn_try_now.toTextUi(),
        secondText = secondText,
    )
}
