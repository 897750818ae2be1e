/*
 * Factory whose every create call returns a new ChainedFrameProcessor over the list given to the
 * constructor, with the requested precision.
 */
package app.media2;

import android.content.Context;

import collect.ReadOnlyCollection;
import collect.ReadOnlyList;
import gl.ProcessingException;

public final class TrackFactory implements FrameProcessorFactory {
    public final ReadOnlyCollection context;

    public TrackFactory(ReadOnlyList items) {
        this.context = items;
    }

    @Override
    public final FrameProcessor create(Context context, boolean highPrecision) throws ProcessingException {
        // The Context argument is not used.
        return new ChainedFrameProcessor(highPrecision, (ReadOnlyList) this.context);
    }
}
