package org.cyridex.aiart.presentation.uikit.compose.text

import I3.v_2
import R.N_2
import R.b0_2
import R.c_2
import T0.f_2
import T0.g_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import f0.a_2

// Sample AutoSizeText contents; each one is followed by a wrapper that shows it with a color taken from the color scheme.
object `ComposableSingletons$AutoSizeTextKt` {

    internal val lambda_1: @Composable () -> Unit = {
        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = d_2.c,
            alignment = a_2.f,
            style = b0_2.a.current.k,
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        N_2.a(c_2.a.current.a, lambda_1)
    }

    /**
     * Same text as lambda_1, but minTextSize = v_2.C(14) sets a floor on how far the size may
     * shrink, and overflow = 2 decides what happens to text that still does not fit at that floor.
     */
    internal val lambda_3: @Composable () -> Unit = {
        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = d_2.c,
            minTextSize = v_2.C(14),
            alignment = a_2.f,
            overflow = 2,
            style = b0_2.a.current.k,
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        N_2.a(c_2.a.current.f, lambda_3)
    }

    /**
     * maxLines = 1 forces the sample onto a single line, so the size must shrink until the whole
     * sentence fits in one row.
     */
    internal val lambda_5: @Composable () -> Unit = {
        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = d_2.c,
            alignment = a_2.g,
            maxLines = 1,
            style = b0_2.a.current.k,
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        N_2.a(c_2.a.current.j, lambda_5)
    }

    /**
     * Single-character text with scaleFactor = 1.0f, so each sizing step uses that factor in place
     * of the default.
     */
    internal val lambda_7: @Composable () -> Unit = {
        AutoSizeText(
            text = "m",
            modifier = d_2.c,
            alignment = a_2.g,
            style = b0_2.a.current.k,
            scaleFactor = 1.0f,
        )
    }

    internal val lambda_8: @Composable () -> Unit = {
        N_2.a(c_2.a.current.w, lambda_7)
    }

    /**
     * Single-character text whose style replaces only lineHeightStyle, keeping every other field
     * of the theme style.
     */
    internal val lambda_9: @Composable () -> Unit = {
        AutoSizeText(
            text = "y",
            modifier = d_2.c,
            alignment = a_2.g,
            style = b0_2.a.current.k.copy(lineHeightStyle = g_2(f_2.a, 17)),
        )
    }

    internal val lambda_10: @Composable () -> Unit = {
        N_2.a(c_2.a.current.w, lambda_9)
    }
}
