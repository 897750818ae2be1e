/*
 * Base ValueChecker with a fixed description. render builds its message through
 * CheckDefaults.messageFor with this checker and the function, and getDescription returns the
 * stored text. Both kinds behave alike, and matches is left to subclasses.
 */
package types.model;

import checkutil.CheckDefaults;

import descriptors.FunctionDescriptor;

public abstract class NamedChecker implements ValueChecker {
    public final int kind;
    public final String description;

    public NamedChecker(String str, int i) {
        this.kind = i;
        this.description = str;
    }

    @Override
    public final String render(FunctionDescriptor functionDescriptor) {
        switch (this.kind) {
            case 0:
                return CheckDefaults.messageFor(this, functionDescriptor);
            default:
                return CheckDefaults.messageFor(this, functionDescriptor);
        }
    }

    @Override
    public final String getDescription() {
        switch (this.kind) {
            case 0:
                return this.description;
            default:
                return this.description;
        }
    }
}
