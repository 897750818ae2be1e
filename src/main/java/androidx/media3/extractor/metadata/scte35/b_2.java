/*
 * Immutable pair of an int and a long, both fixed at construction.
 */
package androidx.media3.extractor.metadata.scte35;

public final class b_2 {
    public final int a;
    public final long b;

    public b_2(int a, long b) {
        this.a = a;
        this.b = b;
    }
}
