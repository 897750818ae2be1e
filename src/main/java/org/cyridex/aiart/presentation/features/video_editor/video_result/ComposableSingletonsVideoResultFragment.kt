/*
 * Holds two composable lambdas, each wrapped by b_2 with its own fixed integer key and false, and
 * each taking a u_2 value, an enabled flag and a composer. Both pick a theme color from the flag,
 * pass it twice with 5 into j_2, and hand that result as shape, with a drawable loaded through
 * v_2.X0, to androidx.compose.foundation.a_2.b. The two differ only in the drawable and the color
 * pair used.
 */
package org.cyridex.aiart.presentation.features.video_editor.video_result

import C.u_2
import M8.o_2
import R.n_2
import R.v_2
import Z.b_2
import d0.a_2
import d0.m_2
import j0.j_2
import j0.k_2
import org.cyridex.aiart.presentation.features.video_editor.R as R_2
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Both fields are var, so callers may replace either lambda after the object is initialized.
 */
object `ComposableSingletons$VideoResultFragmentKt` {
    // Save icon, tinted according to the button's enabled state
    internal var lambda_1: o_2 = b_2(
        -1463482606,
        { normalButton: u_2, enabled: Boolean, composer: n_2, _: Int ->

            val colors = when {
                // When enabled is false the 30-suffixed color is used, so enabled=false here gives
                // tint30.
                enabled -> ArtaTheme.colors.tint
                else -> ArtaTheme.colors.tint30
            }

            // The same color reaches j_2 twice: once directly and once through k_2.a.a, both with
            // 5.
            val buttonColors = j_2(
                colors,
                5,
                k_2.a.a(
                    colors,
                    5,
                ),
            )
            // color is null here; the modifier comes from calling b on the u_2 value with m_2.b
            // and a_2.g.
            androidx.compose.foundation.a_2.b(
                v_2.X0(
                    R_2.drawable.ic_save,
                    composer,
                ),
                color = null,
                modifier = normalButton.b(
                    m_2.b,
                    a_2.g,
                ),
                shape = buttonColors,
            )
        },
        false,
    )

    // Share icon, tinted according to the button's enabled state
    internal var lambda_2: o_2 = b_2(
        1254176878,
        { normalButton: u_2, enabled: Boolean, composer: n_2, _: Int ->

            val colors = when {
                // Uses the accentText pair instead of the tint pair chosen in the first lambda.
                enabled -> ArtaTheme.colors.accentText
                else -> ArtaTheme.colors.accentText30
            }

            val buttonColors = j_2(
                colors,
                5,
                k_2.a.a(
                    colors,
                    5,
                ),
            )
            androidx.compose.foundation.a_2.b(
                v_2.X0(
                    R_2.drawable.ic_share,
                    composer,
                ),
                color = null,
                modifier = normalButton.b(
                    m_2.b,
                    a_2.g,
                ),
                shape = buttonColors,
            )
        },
        false,
    )
}
