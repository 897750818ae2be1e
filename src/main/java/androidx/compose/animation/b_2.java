/*
 * Exposes a packed constant and a factory returning a modifier chain that ends in a size-animation
 * element.
 */
package androidx.compose.animation;

import androidx.compose.ui.Modifier;

import f0.l_2;

import z.O_2;
import z.d_2;

public abstract class b_2 {
    // Both packed halves are Integer.MIN_VALUE.
    public static final long a = H6.b_2.a(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public static Modifier a() {
        l_2 modifierCompanion = l_2.b;
        // A fresh spec is built on every call.
        O_2 animationSpec = d_2.o(400.0f, null, 5);
        return H6.b_2.o(modifierCompanion).then(new SizeAnimationModifierElement(animationSpec, null));
    }
}
