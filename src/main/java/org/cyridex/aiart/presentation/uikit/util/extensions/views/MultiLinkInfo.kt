/*
 * Pairs a link's string resource with the listener that its click triggers.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.view.View
import androidx.annotation.StringRes

data class MultiLinkInfo(
    @StringRes val textId: Int,
    val onClickListener: View.OnClickListener,
)
