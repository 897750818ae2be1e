/*
 * Immutable pairing of a texture with a long offset, fixed at construction.
 */
package app.media2;

import gl.TextureInfo;

public final class PositionedItem {
    public final TextureInfo item;
    public final long offset;

    public PositionedItem(TextureInfo item, long offset) {
        this.item = item;
        this.offset = offset;
    }
}
