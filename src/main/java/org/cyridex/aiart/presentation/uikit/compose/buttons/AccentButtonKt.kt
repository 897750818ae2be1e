/*
 * Draws an accent-styled button: a main text, an optional second text and an optional icon, placed
 * inside NormalButton with the theme's accentButton gradient as background and accentButtonBorder
 * as border. AccentButton_mwpFuRA fills in default arguments, then takes one of two paths. With no
 * icon, it calls Button_pX9LQoI directly. With an icon, it builds a measurePolicy that measures
 * the icon and main text in their own slots and passes the icon width and a centering decision to
 * Button_pX9LQoI. Every function keeps one three-bit slot per parameter in its changed mask, with
 * slot i at bits 3i+1 to 3i+3, and stores in endRestartGroup.d a lambda that calls it again with
 * bit 0 of changed set. Where a defaultFlags mask exists, its bit i marks parameter i as
 * defaulted; the preview functions only wrap a prepared sample lambda in ArtaTheme.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import A0.i_2

import B0.t0_2

import E.Z_2
import E.a0_2
import E.b0_2
import E.c_2
import E.j_2
import E.u_2
import E.x_2

import I0.s_2
import I0.z_2

import T.d_2
import T.l
import T.m
import T.q_2
import T.u0_2

import V0.a_2
import V0.b_2

import b0.f_2

import f0.o_2

import j6.e_2

import l0.T_2
import l0.r_2

import org.cyridex.aiart.presentation.uikit.compose.ImageUiComposeKt
import org.cyridex.aiart.presentation.uikit.compose.ShadowInfo
import org.cyridex.aiart.presentation.uikit.compose.TextUiComposeKt
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.theme.ArtaThemeKt
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

import y0.H_2
import y0.I_2
import y0.N_2
import y0.U_2
import y0.Y_2

/**
 * Public entry point. Defaulted arguments resolve to a null shadow, icon and second text, the
 * roboto20Bold style, r_2.d as color and enabled true; for example, defaultFlags 0x08 defaults
 * only the icon. resolvedStyle is then derived from the style, and everything renders through
 * Button_pX9LQoI. Without an icon, Button_pX9LQoI is called once with widthIcon 0. With an icon, a
 * measurePolicy kept between passes measures the icon and main text first, then decides whether
 * the main text is centered and how wide the trailing spacer is.
 */
fun AccentButton_mwpFuRA(
    mainText: TextUi,
    modifier: o_2,
    mainTextShadow: T_2?,
    icon: ImageUi?,
    secondText: TextUi?,
    textStyle: z_2?,
    textColor: Long,
    enabled: Boolean,
    onClick: Function0<Unit>,
    composer: m?,
    changed: Int,
    defaultFlags: Int
) {
    val composerImpl = composer as q_2
    composerImpl.b0(-1323316616)
    // When the caller leaves a slot at zero, it becomes 4, 32, 256 and so on if composerImpl.g (or
    // f, h, i) returns true, and 2, 16, 128 and so on otherwise. A defaulted parameter instead
    // gets the fixed pattern 6, 0x30, 0x180 and so on, with no call at all.
    var dirty: Int
    if ((defaultFlags and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(mainText)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(mainTextShadow)) 256 else 128)
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.g(icon)) 2048 else 1024)
    }
    if ((defaultFlags and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.g(secondText)) 16384 else 8192)
    }
    // textStyle has no fixed default pattern: its slot is 65536 whenever bit 0x20 is set, and
    // composerImpl.g is consulted only when the caller actually passed a style.
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if ((defaultFlags and 0x20) == 0 && composerImpl.g(textStyle)) 131072 else 65536)
    }
    if ((defaultFlags and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.f(textColor)) 1048576 else 524288)
    }
    if ((defaultFlags and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.h(enabled)) 8388608 else 4194304)
    }
    if ((defaultFlags and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 67108864 else 33554432)
    }
    // These hold the effective arguments after default resolution. The restart lambda at the end
    // captures them rather than the raw parameters, so a restarted call receives values that
    // already carry their defaults.
    val shadow: T_2?
    val iconValue: ImageUi?
    val secondTextValue: TextUi?
    val style: z_2?
    val color: Long
    val isEnabled: Boolean
    // 38347922 is the sum of the "returned false" values of all nine slots (2 + 16 + 128 + … +
    // 0x2000000). The branch therefore passes the arguments through only when every masked slot
    // matches that value and composerImpl.H() holds.
    if ((0xb6db6db and dirty) == 38347922 && composerImpl.H()) {
        composerImpl.V()
        shadow = mainTextShadow
        iconValue = icon
        secondTextValue = secondText
        style = textStyle
        color = textColor
        isEnabled = enabled
    } else {
        composerImpl.X()
        // Bit 0 of changed is set by the restart lambda. When it is set and composerImpl.F() is
        // false, defaults are not applied again, even if their defaultFlags bits are still set,
        // because the captured values were resolved on an earlier pass.
        if ((changed and 1) != 0 && !composerImpl.F()) {
            composerImpl.V()
            shadow = mainTextShadow
            iconValue = icon
            secondTextValue = secondText
            style = textStyle
            color = textColor
            isEnabled = enabled
            // The textStyle slot is cleared whenever the style is defaulted. Nothing later in the
            // function then reads a slot that was filled from the caller's textStyle argument.
            if ((defaultFlags and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
        } else {
            // This is where defaults are resolved: each set defaultFlags bit replaces the passed
            // value with the default, and clear bits keep the caller's value.
            shadow = if ((defaultFlags and 4) != 0) null else mainTextShadow
            iconValue = if ((defaultFlags and 8) != 0) null else icon
            secondTextValue = if ((defaultFlags and 0x10) != 0) null else secondText
            if ((defaultFlags and 0x20) != 0) {
                style = ArtaTheme.INSTANCE.getTypography(composerImpl, 6).roboto20Bold
                dirty = dirty and 0x70000.inv()
            } else {
                style = textStyle
            }
            color = if ((defaultFlags and 0x40) != 0) r_2.d else textColor
            isEnabled = if ((defaultFlags and 0x80) != 0) true else enabled
        }
        composerImpl.v()
        // resolvedStyle is built from style with a fresh s_2 in one position. The same object goes
        // to Button_pX9LQoI on both paths and to the main-text measuring slot, so the measured
        // text and the drawn text share one style.
        val resolvedStyle = z_2.a(style, 0L, 0L, null, null, null, 0L, null, null, 0, 0L, s_2(), null, 16252927)
        // With no icon there is nothing to balance, so no measuring pass is needed; an icon
        // switches to the measurePolicy path below.
        if (iconValue == null) {
            composerImpl.a0(-548145454)
            // Button_pX9LQoI inserts widthIcon and useSpacer, so the slots shift to match its
            // parameter order. modifier moves from 0x70 to 0x380 (shift 3). shadow, secondText,
            // textColor and enabled each move two slots (shift 6): for example, shadow moves from
            // 0x380 to 0xe000 and enabled from 0x1c00000 to 0x70000000.
            val shifted = dirty shl 6
            // defaultFlags 40 sets bits 8 and 0x20, which default useSpacer and icon inside
            // Button_pX9LQoI. Its useSpacer therefore becomes true despite the false passed here,
            // and onClick's slot is carried into changed1 by (dirty shr 24) and 0xe.
            Button_pX9LQoI(
                mainText, 0, modifier, false, shadow, null, secondTextValue, resolvedStyle, color, isEnabled, onClick,
                composerImpl,
                (dirty and 0xe) or 0x30 or ((dirty shl 3) and 0x380) or (shifted and 0xe000) or
                    (shifted and 0x380000) or (shifted and 0xe000000) or (shifted and 0x70000000),
                (dirty shr 24) and 0xe,
                40
            )
            composerImpl.u(false)
        } else {
            // The two groups opened here are closed by the two u(false) calls after the
            // measurePolicy is resolved; keep them paired in this order.
            composerImpl.a0(-548145109)
            composerImpl.a0(-548145082)
            // The stored policy captures the arguments, so it is rebuilt if any slot holds its
            // "returned true" value (4, 32, 256, …) or composerImpl.g(resolvedStyle) is true. It
            // is also built on the first pass, when the stored value equals l.a.
            val invalid = ((dirty and 0x1c00000) == 8388608) or ((dirty and 0x1c00) == 2048) or
                ((dirty and 0x380000) == 1048576) or ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256) or
                composerImpl.g(resolvedStyle) or ((dirty and 0x70) == 32) or ((dirty and 0xe000) == 16384) or
                ((dirty and 0xe000000) == 67108864)
            var measurePolicy = composerImpl.Q()
            if (invalid || measurePolicy == l.a) {
                // Measures the icon and the main text first; the main text is centered with a balancing spacer
                // only when it fits between two icon-wide margins.
                val policy: (Y_2, a_2) -> H_2 = { scope, constraints ->
                    val constraintsValue = constraints.a
                    val widthIcon = scope.c(
                        SlotsEnum.Icon,
                        b0.a_2(1132172193, { innerComposer: m, innerChanged: Int ->
                            if ((innerChanged and 0xb) == 2 && (innerComposer as q_2).H()) {
                                (innerComposer as q_2).V()
                            } else {
                                // The icon slot is composed with the same Icon function the button
                                // row uses. Its width is the sum of field b over the items that
                                // each .z(jb.l.b(0, 0, 15)) call returns.
                                Icon(iconValue, innerComposer, 0)
                            }
                        }, true)
                    ).map { it.z(jb.l.b(0, 0, 15)) }.sumOf { it.b }
                    val widthMainText = scope.c(
                        SlotsEnum.MainText,
                        b0.a_2(-1177761810, { innerComposer: m, innerChanged: Int ->
                            if ((innerChanged and 0xb) == 2 && (innerComposer as q_2).H()) {
                                (innerComposer as q_2).V()
                            } else {
                                // This slot reproduces the button's main text, with the same
                                // resolvedStyle, fill modifier and alignment 3, so its measured
                                // width is the width the centered text needs.
                                val textModifier = androidx.compose.foundation.layout.d_2.e(f0.l.b, 1.0f)
                                val innerImpl = innerComposer as q_2
                                innerImpl.a0(1217943206)
                                // A disabled button draws its main text in the theme's text30
                                // color rather than the given color. The measured copy follows the
                                // same rule so the two stay identical.
                                val mainTextColor = if (isEnabled) color else ArtaTheme.INSTANCE.getColors(innerImpl, 6).getText30_0d7_KjU()
                                innerImpl.u(false)
                                TextUiComposeKt.TextUiCompose_Q8GTFCA(
                                    mainText, textModifier, mainTextColor, T0.i_2(3), shadow, 0, false, 0, 0, null,
                                    resolvedStyle, arrayOf<Any>(), innerImpl, 48, 64, 992
                                )
                            }
                        }, true)
                    ).map { it.z(jb.l.b(0, 0, 15)) }.sumOf { it.b }
                    val placeables = scope.c(
                        SlotsEnum.Main,
                        b0.a_2(-46225620, { innerComposer: m, innerChanged: Int ->
                            if ((innerChanged and 0xb) == 2 && (innerComposer as q_2).H()) {
                                (innerComposer as q_2).V()
                            } else {
                                // For example, if a_2.h(constraints) is 600 and the icon measures
                                // 80, a main text up to 440 wide keeps useSpacer true. A text 460
                                // wide makes it false, and Button_pX9LQoI then start-aligns the
                                // text and adds no spacer.
                                val useSpacer = widthMainText <= a_2.h(constraintsValue) - widthIcon * 2
                                // changed and defaultFlags are both 0 here, so Button_pX9LQoI
                                // evaluates every slot itself and uses widthIcon, useSpacer and
                                // iconValue exactly as given.
                                Button_pX9LQoI(
                                    mainText, widthIcon, modifier, useSpacer, shadow, iconValue, secondTextValue,
                                    resolvedStyle, color, isEnabled, onClick, innerComposer, 0, 0, 0
                                )
                            }
                        }, true)
                    ).map { it.z(constraintsValue) }
                    I_2.t(scope, a_2.h(constraintsValue), a_2.g(constraintsValue)) { placementScope: N_2 ->
                        for (placeable in placeables) {
                            // Only the Main slot's items are placed, each at 0,0. The Icon and
                            // MainText slots are measured only for their widths and never placed.
                            N_2.g(placementScope, placeable, 0, 0)
                        }
                    }
                }
                // The policy is stored so the next pass can read it back through composerImpl.Q()
                // and reuse it until one of the conditions in invalid holds.
                composerImpl.m0(policy)
                measurePolicy = policy
            }
            @Suppress("UNCHECKED_CAST")
            val resolvedPolicy = measurePolicy as (Y_2, a_2) -> H_2
            composerImpl.u(false)
            // (dirty shr 3) and 0xe moves modifier's slot from 0x70 to slot 0. The same modifier
            // is also passed on to Button_pX9LQoI inside the Main slot.
            U_2.b(modifier, resolvedPolicy, composerImpl, (dirty shr 3) and 0xe, 0)
            composerImpl.u(false)
        }
    }
    // The restart lambda passes the resolved values with the same defaultFlags and bit 0 set in
    // changed, which sends it into the pass-through branch above.
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            AccentButton_mwpFuRA(
                mainText, modifier, shadow, iconValue, secondTextValue, style, color, isEnabled, onClick,
                restartComposer, T.r_2.W(changed or 1), defaultFlags
            )
        }
    }
}

/**
 * Renders sample lambda 5 inside ArtaTheme, whose first five arguments are left null. It passes
 * through without rendering when changed is 0 and composerImpl.H() holds.
 */
fun AccentButtonDescPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(-425034182)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_5$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            AccentButtonDescPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Renders sample lambda 2 inside ArtaTheme, following the same skip rule and restart registration
 * as the other preview functions.
 */
fun AccentButtonGenerationPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(-1195944895)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_2$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            AccentButtonGenerationPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Renders sample lambda 4 inside ArtaTheme. Only a changed mask of exactly 0, together with
 * composerImpl.H(), skips rendering.
 */
fun AccentButtonMainTextShadowPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(1338912623)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_4$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            AccentButtonMainTextShadowPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Renders sample lambda 1 inside ArtaTheme and re-registers itself with bit 0 of changed set.
 */
fun AccentButtonPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(-2046555255)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_1$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            AccentButtonPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Renders sample lambda 3 inside ArtaTheme, with the same skip and restart pattern as the other
 * previews.
 */
fun AccentButtonWithIconPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(-27799800)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_3$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            AccentButtonWithIconPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Draws the button through NormalButton. The background comes from the accentButton gradient, the
 * border from accentButtonBorder, and the outer shadow is a copy of the default one. Its content
 * is a row holding the optional icon, a column with the main and second texts, and, when spacer is
 * true, a trailing spacer widthIcon wide that balances the icon.
 */
private fun Button_pX9LQoI(
    mainText: TextUi,
    widthIcon: Int,
    modifier: o_2,
    useSpacer: Boolean,
    mainTextShadow: T_2?,
    icon: ImageUi?,
    secondText: TextUi?,
    textStyle: z_2?,
    textColor: Long,
    enabled: Boolean,
    onClick: Function0<Unit>,
    composer: m?,
    changed: Int,
    changed1: Int,
    defaultFlags: Int
) {
    val composerImpl = composer as q_2
    composerImpl.b0(1270992807)
    // Slots follow parameter order: mainText 0, widthIcon 1, modifier 2, useSpacer 3, shadow 4,
    // icon 5, secondText 6, textStyle 7, textColor 8, enabled 9. These ten slots fill bits 1 to
    // 30, so onClick's slot moves to slot 0 of dirty1, which is built from changed1.
    var dirty: Int
    if ((defaultFlags and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(mainText)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.e(widthIcon)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.h(useSpacer)) 2048 else 1024)
    }
    if ((defaultFlags and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.g(mainTextShadow)) 16384 else 8192)
    }
    if ((defaultFlags and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.g(icon)) 131072 else 65536)
    }
    if ((defaultFlags and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.g(secondText)) 1048576 else 524288)
    }
    // As in AccentButton_mwpFuRA, textStyle gets no fixed default pattern. Bit 0x80 forces the
    // "returned false" value 4194304, and the passed value is examined only when bit 0x80 is
    // clear.
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaultFlags and 0x80) == 0 && composerImpl.g(textStyle)) 8388608 else 4194304)
    }
    if ((defaultFlags and 0x100) != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.f(textColor)) 67108864 else 33554432)
    }
    if ((defaultFlags and 0x200) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composerImpl.h(enabled)) 536870912 else 268435456)
    }
    val dirty1: Int
    if ((defaultFlags and 0x400) != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (composerImpl.i(onClick)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val spacer: Boolean
    val shadow: T_2?
    val iconValue: ImageUi?
    val secondTextValue: TextUi?
    val style: z_2?
    val color: Long
    val isEnabled: Boolean
    // 306783378 is the "returned false" sum over all ten slots, and (dirty1 and 0xb) == 2 checks
    // onClick's slot the same way. All of them must match, together with composerImpl.H(), to
    // skip.
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composerImpl.H()) {
        composerImpl.V()
        spacer = useSpacer
        shadow = mainTextShadow
        iconValue = icon
        secondTextValue = secondText
        style = textStyle
        color = textColor
        isEnabled = enabled
    } else {
        composerImpl.X()
        // On a restart the arguments are taken as captured, and the style slot is cleared whenever
        // defaultFlags still marks textStyle as defaulted.
        if ((changed and 1) != 0 && !composerImpl.F()) {
            composerImpl.V()
            if ((defaultFlags and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            spacer = useSpacer
            shadow = mainTextShadow
            iconValue = icon
            secondTextValue = secondText
            style = textStyle
            color = textColor
            isEnabled = enabled
        } else {
            // A defaulted useSpacer means true. AccentButton_mwpFuRA's no-icon call relies on
            // this: the main text is centered and the spacer is 0 wide.
            spacer = if ((defaultFlags and 8) != 0) true else useSpacer
            shadow = if ((defaultFlags and 0x10) != 0) null else mainTextShadow
            iconValue = if ((defaultFlags and 0x20) != 0) null else icon
            secondTextValue = if ((defaultFlags and 0x40) != 0) null else secondText
            if ((defaultFlags and 0x80) != 0) {
                style = ArtaTheme.INSTANCE.getTypography(composerImpl, 6).roboto20Bold
                dirty = dirty and 0x1c00000.inv()
            } else {
                style = textStyle
            }
            color = if ((defaultFlags and 0x100) != 0) r_2.d else textColor
            isEnabled = if ((defaultFlags and 0x200) != 0) true else enabled
        }
        composerImpl.v()
        val theme = ArtaTheme.INSTANCE
        // The background is built by e_2.v from the accentButton gradient, and the border by e_2.w
        // from the accentButtonBorder pairs of stop position and color.
        val background = e_2.v(theme.getGradients(composerImpl, 6).accentButton)
        val accentButtonBorder: Array<Pair<Float, r_2>> = theme.getGradients(composerImpl, 6).accentButtonBorder
        // The flags are remapped to NormalButton's parameter order. modifier's slot moves to 0 and
        // enabled's slot stays at slot 9. In the second mask, onClick takes slot 0, enabled's slot
        // is copied to slot 2 for the repeated isEnabled, and the content lambda gets 0xc00.
        NormalButtonKt.NormalButton_vXNkVdE(
            modifier, background, null,
            e_2.w(*accentButtonBorder), null, null, null, null,
            ShadowInfo.`copy_L_M4lew$default`(
                NormalButtonKt.defaultNormalButtonOuterShadowInfo(composerImpl, 0),
                r_2.b(r_2.b, 0.5f), 0.0f, 0.0f, 0.0f, 0.0f, 30, null
            ),
            isEnabled, onClick, 0L, isEnabled,
            f_2.b(composerImpl, 1630096542, { buttonScope: u_2, _: Boolean, contentComposer: m, contentChanged: Int ->
                val contentImpl = contentComposer as q_2
                // The content lambda keeps its own slot for buttonScope, filled from contentImpl.g
                // only when the caller left it at zero.
                val contentDirty = if ((contentChanged and 0xe) == 0) {
                    contentChanged or (if (contentImpl.g(buttonScope)) 4 else 2)
                } else {
                    contentChanged
                }
                if ((contentDirty and 0x28b) == 130 && contentImpl.H()) {
                    contentImpl.V()
                } else {
                    val modifierCompanion = f0.l.b
                    // The row node is aligned within buttonScope by f0.a_2.g. Every a0 call in
                    // this lambda is matched by a later u(false) or by one of the i3.a_2.u calls,
                    // and the pairs must stay nested in this order.
                    val rowModifier = buttonScope.a(modifierCompanion, f0.a_2.g)
                    contentImpl.a0(693286680)
                    val rowMeasurePolicy = Z_2.a(j_2.a, f0.a_2.l, contentImpl)
                    contentImpl.a0(-1323940314)
                    val rowHash = contentImpl.P
                    val rowLocals = contentImpl.p()
                    val nodeConstructor = i_2.b
                    val rowContent = U_2.j(rowModifier)
                    val hasApplier = contentImpl.a is d_2<*>
                    if (!hasApplier) {
                        T.r_2.H()
                    }
                    contentImpl.d0()
                    if (contentImpl.O) {
                        contentImpl.o(nodeConstructor)
                    } else {
                        contentImpl.p0()
                    }
                    val setMeasurePolicy = i_2.f
                    T.r_2.U(contentImpl, rowMeasurePolicy, setMeasurePolicy)
                    val setLocals = i_2.e
                    T.r_2.U(contentImpl, rowLocals, setLocals)
                    val setHash = i_2.i
                    // The hash is written when a node is being inserted or when the stored value
                    // differs from rowHash; otherwise the write is skipped.
                    if (contentImpl.O || contentImpl.Q() != rowHash) {
                        i3.a_2.p(rowHash, contentImpl, rowHash, setHash)
                    }
                    i3.a_2.r(0, rowContent, u0_2(contentImpl), contentImpl, 2058660585)
                    val rowScope = b0_2.a
                    contentImpl.a0(1838410034)
                    // The icon is emitted first in the row, so it sits before the text column.
                    // With no icon, the row holds only the column and possibly the spacer.
                    if (iconValue != null) {
                        Icon(iconValue, contentImpl, 0)
                    }
                    contentImpl.u(false)
                    // The column takes a full-width modifier passed through the row scope's b and
                    // a0_2.a. The main text's available width is therefore what the icon and
                    // spacer leave.
                    val columnModifier = a0_2.a(
                        rowScope,
                        rowScope.b(androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f))
                    )
                    contentImpl.a0(-483455358)
                    val columnMeasurePolicy = x_2.a(j_2.c, f0.a_2.o, contentImpl)
                    contentImpl.a0(-1323940314)
                    val columnHash = contentImpl.P
                    val columnLocals = contentImpl.p()
                    val columnContent = U_2.j(columnModifier)
                    if (!hasApplier) {
                        T.r_2.H()
                    }
                    contentImpl.d0()
                    if (contentImpl.O) {
                        contentImpl.o(nodeConstructor)
                    } else {
                        contentImpl.p0()
                    }
                    T.r_2.U(contentImpl, columnMeasurePolicy, setMeasurePolicy)
                    T.r_2.U(contentImpl, columnLocals, setLocals)
                    if (contentImpl.O || contentImpl.Q() != columnHash) {
                        i3.a_2.p(columnHash, contentImpl, columnHash, setHash)
                    }
                    i3.a_2.r(0, columnContent, u0_2(contentImpl), contentImpl, 2058660585)
                    val mainTextModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                    // Centered when a spacer balances the icon, start-aligned otherwise.
                    val textAlign = if (spacer) 3 else 5
                    contentImpl.a0(1487120112)
                    // The color choice matches the one in AccentButton_mwpFuRA's measuring slot;
                    // change both together, or the centering check measures text that differs from
                    // what is drawn.
                    val mainTextColor = if (isEnabled) color else ArtaTheme.INSTANCE.getColors(contentImpl, 6).getText30_0d7_KjU()
                    contentImpl.u(false)
                    TextUiComposeKt.TextUiCompose_Q8GTFCA(
                        mainText, mainTextModifier, mainTextColor, T0.i_2(textAlign), shadow, 0, false, 0, 0, null,
                        style, arrayOf<Any>(), contentImpl, 48, 64, 992
                    )
                    contentImpl.a0(1838410701)
                    // The second text appears only when secondTextValue is not null, below the
                    // main text in the same column.
                    if (secondTextValue != null) {
                        val secondTextModifier = androidx.compose.foundation.layout.d_2.r(
                            androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                        )
                        // AutoResizeTextUiCompose_UslimE4 receives 10 as the lower bound, 15 as
                        // the upper bound and 1 as the step, all in G3.x_2.I units, together with
                        // the roboto15Regular style.
                        val minTextSize = G3.x_2.I(10)
                        val maxTextSize = G3.x_2.I(15)
                        val textSizeStep = G3.x_2.I(1)
                        contentImpl.a0(1487120752)
                        // When enabled, the second text uses the given color passed through r_2.b
                        // with 0.5f; when disabled, it uses the same text30 color as the main
                        // text.
                        val secondTextColor = if (isEnabled) r_2.b(color, 0.5f) else ArtaTheme.INSTANCE.getColors(contentImpl, 6).getText30_0d7_KjU()
                        contentImpl.u(false)
                        TextUiComposeKt.AutoResizeTextUiCompose_UslimE4(
                            secondTextValue, secondTextModifier, secondTextColor, minTextSize, maxTextSize,
                            textSizeStep, 17, null, 1, 0,
                            ArtaTheme.INSTANCE.getTypography(contentImpl, 6).roboto15Regular, arrayOf<Any>(),
                            contentImpl, 102460464, 64, 640
                        )
                    }
                    // This closes the column node and its groups before the spacer is added to the
                    // row.
                    i3.a_2.u(contentImpl, false, false, true, false)
                    contentImpl.u(false)
                    contentImpl.a0(578324862)
                    // The spacer width comes from widthIcon, a measured size that toDp_u2uoSUM
                    // converts using the density read from t0_2.e. It is 0 on the no-icon path.
                    if (spacer) {
                        c_2.b(
                            contentImpl,
                            androidx.compose.foundation.layout.d_2.p(
                                modifierCompanion,
                                (contentImpl.m(t0_2.e) as b_2).toDp_u2uoSUM(widthIcon)
                            )
                        )
                    }
                    // This closes the row node opened at the start of the content lambda.
                    i3.a_2.u(contentImpl, false, false, true, false)
                    contentImpl.u(false)
                }
            }),
            composerImpl,
            ((dirty shr 6) and 0xe) or (0x70000000 and dirty),
            (dirty1 and 0xe) or 0xc00 or ((dirty shr 21) and 0x380),
            2292
        )
    }
    // The restart lambda captures the resolved spacer rather than the raw useSpacer and sets bit 0
    // in changed only; changed1 is passed without it.
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            Button_pX9LQoI(
                mainText, widthIcon, modifier, spacer, shadow, iconValue, secondTextValue, style, color, isEnabled,
                onClick, restartComposer, T.r_2.W(changed or 1), T.r_2.W(changed1), defaultFlags
            )
        }
    }
}

/**
 * Renders sample lambda 7 inside ArtaTheme, passing through without rendering when changed is 0
 * and composerImpl.H() holds.
 */
fun CycleAccentButtonPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(1257839347)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_7$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            CycleAccentButtonPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Renders sample lambda 9 inside ArtaTheme and registers itself for restart with bit 0 of changed
 * set.
 */
fun CycleTransparentAccentButtonPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(1913007669)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_9$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            CycleTransparentAccentButtonPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Draws the icon image inside a box node laid out with d_2.c(…, 1.0f), positioned by f0.a_2.g and
 * adjusted by a_2.j with 12. The button row and AccentButton_mwpFuRA's Icon slot both call this,
 * so the measured width comes from the same content that the row draws.
 */
private fun Icon(icon: ImageUi, composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(1577067245)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(icon)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // icon is the only parameter, so its slot alone, together with composerImpl.H(), decides
    // whether the body is skipped.
    if ((dirty and 0xb) == 2 && composerImpl.H()) {
        composerImpl.V()
    } else {
        val modifierCompanion = f0.l.b
        val boxModifier = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
        composerImpl.a0(733328855)
        val boxMeasurePolicy = E.q_2.c(f0.a_2.b, false, composerImpl)
        composerImpl.a0(-1323940314)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.p()
        val nodeConstructor = i_2.b
        val boxContent = U_2.j(boxModifier)
        if (composerImpl.a !is d_2<*>) {
            T.r_2.H()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.p0()
        }
        T.r_2.U(composerImpl, boxMeasurePolicy, i_2.f)
        T.r_2.U(composerImpl, boxLocals, i_2.e)
        val setHash = i_2.i
        if (composerImpl.O || composerImpl.Q() != boxHash) {
            i3.a_2.p(boxHash, composerImpl, boxHash, setHash)
        }
        i3.a_2.r(0, boxContent, u0_2(composerImpl), composerImpl, 2058660585)
        // ((dirty shl 15) and 0x70000) moves icon's slot from 0 to slot 5, matching icon's place
        // as ImageUiCompose's sixth argument, while 0x30 is set for the fixed y0.i_2.f in slot 1.
        ImageUiComposeKt.ImageUiCompose(
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, f0.a_2.g), 12
            ),
            y0.i_2.f, null, null, null, icon, null, null, composerImpl, ((dirty shl 15) and 0x70000) or 0x30, 220
        )
        // This closes the box node opened above; a restart rebuilds it from the same icon
        // argument.
        i3.a_2.u(composerImpl, false, true, false, false)
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            Icon(icon, restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Renders sample lambda 11 inside ArtaTheme, with the shared skip rule and restart registration.
 */
fun MessageAccentButtonPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(-1334263532)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_11$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            MessageAccentButtonPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}

/**
 * Renders sample lambda 13 inside ArtaTheme. Like every other preview here, it takes no arguments
 * beyond the composer and changed mask.
 */
fun ShortButtonPreview(composer: m?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.b0(380873375)
    if (changed == 0 && composerImpl.H()) {
        composerImpl.V()
    } else {
        ArtaThemeKt.ArtaTheme(
            null, null, null, null, null,
            `ComposableSingletons$AccentButtonKt`.INSTANCE.`getLambda_13$uikit_release`(), composerImpl, 196608, 31
        )
    }
    val endRestartGroup = composerImpl.y()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: m, _: Int ->
            ShortButtonPreview(restartComposer, T.r_2.W(changed or 1))
        }
    }
}
