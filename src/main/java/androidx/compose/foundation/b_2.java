/*
 * Holds a shared focusable-in-non-touch-mode element and a helper that, when enabled, appends a
 * focusable element followed by a focus target element.
 */
package androidx.compose.foundation;

import B0.G0_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusTargetNode$FocusTargetElement;

import f0.l_2;

import app.flow3.CollectTarget;

import modifiers.ComposedModifiers;
import modifiers.InspectorDefaults;

public abstract class b_2 {
    public static final FocusableKt$FocusableInNonTouchModeElement$1 a;

    static {
        int version = ComposedModifiers.version;
        InspectorDefaults inspectorDefaults = InspectorDefaults.NoInspectorInfo;
        new G0_2(inspectorDefaults);
        a = new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier a(final CollectTarget collectTarget, Modifier modifier, boolean enabled) {
        // When disabled, only l_2.b is chained, and the collect target is then unused.
        return modifier.then(enabled ? new FocusableElement(collectTarget).then(FocusTargetNode$FocusTargetElement.b) : l_2.b);
    }
}
