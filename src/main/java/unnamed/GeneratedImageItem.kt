/*
 * A composable extension that draws the item's image at full width, shaped by CornerShapeModifier.
 * It then builds a column holding a big premium icon, the description in bold accent text and a
 * try-free button that calls onBtnTryFreeClicked. First it folds each input's change state into
 * dirty and may skip drawing. Last, it registers a y_2 that holds the same inputs.
 */
package unnamed

import B0.s_2
import E.j_2
import E.u_2
import E.x_2
import H.y_2
import T.m
import T.q_2
import T.r_2
import T.v0_2
import f0.l_2
import y0.U_2
import y0.i_2
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiComposeKt
import org.cyridex.aiart.presentation.uikit.compose.TextUiComposeKt
import org.cyridex.aiart.presentation.uikit.compose.buttons.AccentSmallButtonKt
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

fun unnamed.GeneratedImageItem(
    item: GeneratedImageUi,
    description: String,
    onBtnTryFreeClicked: () -> Unit,
    composer: m,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.b0(-1419315738)
    // Bits 0xe of changed belong to the receiver. When they are zero, dirty gets 4 or 2 depending
    // on g(this), OR-ed with changed.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.g(this)) 4 else 2) or changed
    } else {
        changed
    }
    // Each later input owns the next three-bit slot: item uses 0x70 (32 or 16), description uses
    // 0x380 (256 or 128), and the callback uses 0x1c00 (2048 or 1024, tested with i rather than
    // g).
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(item)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(description)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(onBtnTryFreeClicked)) 2048 else 1024)
    }
    // 0x16db keeps bit 0 and the two lower bits of each slot. 1170 is 2+16+128+1024, the value
    // when every input took the smaller code. Only in that case, and with H() true, does V() run
    // instead of the drawing.
    if ((dirty and 0x16db) == 1170 && composerImpl.H()) {
        composerImpl.V()
    } else {
        val companion = l_2.b
        val fullWidth = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
        val shapedModifier = t0.c_2.t(fullWidth, s_2.h, CornerShapeModifier.INSTANCE)
        val image = item.image
        ImageUiComposeKt.ImageUiCompose(
            shapedModifier, i_2.b, null, null, null, image, null, null, composerImpl,
            (ImageUi.`$stable` shl 15) or 0x30, 220,
        )

        // Column with the premium icon, the description and the try-free button
        val columnModifier = this.a(companion, f0.a_2.g)
        val horizontalAlignment = f0.a_2.p
        composerImpl.a0(-483455358)
        val measurePolicy = x_2.a(j_2.c, horizontalAlignment, composerImpl)
        composerImpl.a0(-1323940314)
        // The hash is captured before the node is emitted, so the later test can compare it
        // against Q().
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeFactory = A0.i_2.b
        val materializer = U_2.j(columnModifier)
        if (composerImpl.a !is T.d_2) {
            r_2.H()
        }
        composerImpl.d0()
        // A node is built from nodeFactory only when O is true; otherwise p0() is called.
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.p0()
        }
        r_2.U(composerImpl, measurePolicy, A0.i_2.f)
        r_2.U(composerImpl, localMap, A0.i_2.e)
        val setCompositeKeyHash = A0.i_2.i
        // k3.a_2.p runs when O is true or when Q() no longer equals the hash captured above.
        if (composerImpl.O || composerImpl.Q() != compoundKeyHash) {
            k3.a_2.p(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        k3.a_2.q(0, materializer, v0_2(composerImpl), composerImpl, 2058660585)

        V7.d_2.b(
            Ob.b_2.q0(composerImpl, R.drawable.ic_prem_big), null, null, null, null, 0.0f, null,
            composerImpl, 56, 124,
        )

        val theme = ArtaTheme
        val stable = ArtaTheme.`$stable`
        // The inner call sets only smallMargin, in its second padding position, and leaves the
        // other three at 0; the outer call then applies bigMargin.
        val textModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.a_2.n(
                companion, 0.0f, theme.getDimens(composerImpl, stable).smallMargin, 0.0f, 0.0f, 13,
            ),
            theme.getDimens(composerImpl, stable).bigMargin, 0.0f, 2,
        )
        val roboto17Bold = theme.getTypography(composerImpl, stable).roboto17Bold
        val accentText = theme.getColors(composerImpl, stable).accentText
        val text = description.toTextUi()
        val textAlign = T0.i_2(3)
        val formatArgs = arrayOf<Any>()
        val textUiStable = TextUi.`$stable`
        TextUiComposeKt.TextUiCompose_Q8GTFCA(
            text, textModifier, accentText, textAlign, null, 0, false, 0, 0, null,
            roboto17Bold, formatArgs, composerImpl, textUiStable, 64, 1008,
        )

        AccentSmallButtonKt.AccentSmallButton_UalQlp0(
            androidx.compose.foundation.layout.a_2.j(companion, theme.getDimens(composerImpl, stable).mediumMargin),
            null,
            R.string.selfie_result_btn_try_free.toTextUi(),
            theme.getTypography(composerImpl, stable).roboto15Bold,
            0L,
            theme.getDimens(composerImpl, stable).mediumMargin,
            true,
            onBtnTryFreeClicked,
            composerImpl,
            (textUiStable shl 6) or 0x180000 or ((dirty shl 12) and 0x1c00000),
            18,
        )
        // This must come after the button, the column's last child, to close what the setup above
        // opened.
        k3.a_2.t(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.y()
    if (scope != null) {
        // The stored y_2 holds the receiver, the three inputs and the original changed value, not
        // dirty.
        scope.d = y_2(this, item, description, onBtnTryFreeClicked, changed)
    }
}
