/*
 * Exposes one transfer curve of an Android RGB ColorSpace as a DoubleTransfer, with the curve
 * chosen by an index fixed at construction.
 */
package app.media;

import android.graphics.ColorSpace;

import colorspace.DoubleTransfer;

public final class ColorSpaceTransfer implements DoubleTransfer {
    public final int transferIndex;
    public final ColorSpace colorSpace;

    public ColorSpaceTransfer(ColorSpace colorSpace, int i) {
        this.transferIndex = i;
        this.colorSpace = colorSpace;
    }

    @Override // colorspace.DoubleTransfer
    public final double apply(double v) {
        // Index 0 applies the OETF, and any other index applies the EOTF. A non-RGB color space
        // fails the cast.
        switch (this.transferIndex) {
            case 0:
                return ((ColorSpace.Rgb) this.colorSpace).getOetf().applyAsDouble(v);
            default:
                return ((ColorSpace.Rgb) this.colorSpace).getEotf().applyAsDouble(v);
        }
    }
}
