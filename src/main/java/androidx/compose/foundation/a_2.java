/*
 * Builds modifier chains for backgrounds, clicks and hover by appending elements to a caller's
 * modifier. The background helpers append one BackgroundElement carrying either a brush or a
 * color. The click helpers wrap a hover, interaction and focus chain, built from h and the focus
 * helper in the sibling class, before appending the click element. The e and f variants first
 * resolve defaulted arguments from bit masks.
 */
package androidx.compose.foundation;

import A.n0_2;

import G0.g_2;

import androidx.compose.ui.Modifier;

import f0.l_2;

import graphics.RectangleShapes;

import indication.ClickableSemanticsElement;
import indication.IndicationDefaults;
import indication.InteractionElement;

import app.flow3.CollectTarget;

import kotlin.jvm.functions.Function0;

import app.media.U_2;
import app.media.W_2;

import modifiers.ComposedModifiers;
import modifiers.InspectorDefaults;

import semantics.SemanticsModifiers;

public abstract class a_2 {
    public static Modifier a(Modifier modifier, U_2 brush, W_2 shape, int defaultsMask) {
        // Bit 2 of the mask selects the default shape.
        W_2 resolvedShape = (defaultsMask & 2) != 0 ? RectangleShapes.RectangleShape : shape;
        return modifier.then(new BackgroundElement(0L, brush, 1.0f, resolvedShape, 1));
    }

    public static final Modifier b(Modifier modifier, long color, W_2 shape) {
        return modifier.then(new BackgroundElement(color, null, 1.0f, shape, 2));
    }

    /**
     * Same as b, with the rectangle shape filled in.
     */
    public static Modifier c(Modifier modifier, long color) {
        return b(modifier, color, RectangleShapes.RectangleShape);
    }

    public static final Modifier d(Modifier modifier, CollectTarget collectTarget, n0_2 mutableInteractionSource, boolean enabled, String label, g_2 role, Function0 onClick) {
        // Hover is added only when enabled, and the focus helper receives the sibling class's
        // shared non-touch-mode element as the modifier to extend.
        return ComposedModifiers.composed(modifier, InspectorDefaults.NoInspectorInfo, ComposedModifiers.composed(h(collectTarget, IndicationDefaults.rememberIndication(l_2.b, collectTarget, mutableInteractionSource), enabled), new InteractionElement(enabled, collectTarget), b_2.a(collectTarget, b_2.a, enabled)).then(new ClickableElement(collectTarget, enabled, label, role, onClick)));
    }

    public static Modifier e(Modifier modifier, CollectTarget collectTarget, n0_2 mutableInteractionSource, boolean enabled, g_2 role, Function0 onClick, int defaultsMask) {
        // With defaultsMask 20 (bits 4 and 16 set), enabled becomes true and role becomes null
        // whatever was passed; the label is always null.
        return d(modifier, collectTarget, mutableInteractionSource, (defaultsMask & 4) != 0 ? true : enabled, null, (defaultsMask & 16) != 0 ? null : role, onClick);
    }

    public static Modifier f(Modifier modifier, boolean enabled, Function0 onClick, int defaultsMask) {
        // Bit 1 forces enabled to true, so a mask of 1 ignores the passed flag.
        boolean resolvedEnabled = (defaultsMask & 1) != 0 ? true : enabled;
        int version = ComposedModifiers.version;
        return SemanticsModifiers.semantics(modifier, InspectorDefaults.NoInspectorInfo, new ClickableSemanticsElement(resolvedEnabled, null, null, onClick));
    }

    public static Modifier g(Modifier modifier, CollectTarget collectTarget, Function0 clickAction, Function0 extraAction) {
        // Always enabled, with no interaction source passed to the indication lookup.
        return ComposedModifiers.composed(modifier, InspectorDefaults.NoInspectorInfo, ComposedModifiers.composed(h(collectTarget, IndicationDefaults.rememberIndication(l_2.b, collectTarget, null), true), new InteractionElement(true, collectTarget), b_2.a(collectTarget, b_2.a, true)).then(new CombinedClickableElement(collectTarget, null, null, null, extraAction, clickAction, null, true)));
    }

    public static final Modifier h(final CollectTarget collectTarget, Modifier modifier, boolean enabled) {
        return modifier.then(enabled ? new HoverableElement(collectTarget) : l_2.b);
    }
}
