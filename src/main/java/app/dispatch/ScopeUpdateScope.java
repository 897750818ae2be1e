/*
 * Per-scope record linking a ScopeOwner to an anchor and flags; it reports validity and forwards
 * invalidation to the owner.
 */
package app.dispatch;

import app.maps.ObjectCounts;
import app.maps.ObjectMap;
import kotlin.jvm.functions.Function2;

public final class ScopeUpdateScope {

    public int flags;
    public ObjectCounts invalidation;
    public Location anchor;
    public ScopeOwner owner;
    public ObjectMap scopeMap;
    public int trackedCount;
    public Function2 block;

    public ScopeUpdateScope(ScopeOwner owner) {
        this.owner = owner;
    }

    public final boolean isDirty() {
        ScopeOwner owner = this.owner;
        Location anchor = this.anchor;
        // True only with both an owner and an anchor whose location is not Integer.MIN_VALUE.
        return owner != null && (anchor == null ? false : anchor.isValid());
    }

    public final int recompose(Object changeValue) {
        int result = 1;
        ScopeOwner owner = this.owner;
        if (owner != null) {
            // A zero from the owner, or a missing owner, becomes 1, so callers never see 0.
            result = owner.invalidate(this, changeValue);
            if(result != 0) {
                return result;
            }
        }
        return 1;
    }

    public final void setSkipping(boolean skipping) {
        if(skipping) {
            // Bit 32 (0x20) stores the skipping flag; -33 is its complement, so the else branch
            // clears just that bit.
            this.flags |= 32;
        } else {
            this.flags &= -33;
        }

    }
}
