/*
 * Abstract base for steps that subclasses draw through drawWith with a Paint.
 */
package app.media;

import geometry.Size;
import drawing.Paint;

public abstract class PaintStep {
    public PaintStep() {
        int unspecified = Size.unspecified;
    }

    public abstract void drawWith(float v, long j, Paint paint);
}
