/*
 * Abstract base that fixes one boolean flag at construction time.
 */
package types.model;

public abstract class FlaggedValue {
    public final boolean flag;

    public FlaggedValue(boolean flag) {
        this.flag = flag;
    }
}
