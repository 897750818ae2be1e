/*
 * Declares the canvas operations the drawing code relies on: clipping, drawing shapes, images,
 * paths and points, matrix transforms, save and restore, and starting and finishing a recording.
 * The one static helper turns a Rect into a clipRect call.
 */
package app.media;

import geometry.Rect;
import drawing.Paint;

import java.util.List;

public interface CanvasOps {
    void clipPath(Path path, int i);

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void concatMatrix(float v, float v1, float v2, float v3, float v4, float v5, Paint paint);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, Paint paint);

    void drawBounds(Rect rect, Paint paint);

    void drawCircle(float v, long j, Paint paint);

    void drawImage(ImageBitmap image, long offset, Paint paint);

    void drawImageRect(ImageBitmap image, long offset, long size, long dstOffset, long dstSize, Paint paint);

    void drawLine(long j, long j1, Paint paint);

    void drawOval(float left, float top, float right, float bottom, Paint paint);

    void drawPath(Path path, Paint paint);

    void drawPoints(int i, Paint paint, List list);

    void drawRectPaint(float left, float top, float right, float bottom, Paint paint);

    void finishRecording();

    void reset();

    void restore();

    void save();

    void scale(float sx, float sy);

    void startRecording();

    void transform(float[] fArr);

    void translate(float dx, float dy);

    // Clips the canvas to the rectangle with clip op 1
    static void drawRect(CanvasOps canvas, Rect rect) {
        // clipRect takes left, top, right, bottom in that order; the locals only reorder the field
        // reads.
        float bottom = rect.bottom;
        float top = rect.top;
        canvas.clipRect(rect.left, top, rect.right, bottom, 1);
    }
}
