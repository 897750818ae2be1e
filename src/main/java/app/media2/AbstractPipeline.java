/*
 * Base class for a frame processor that renders each input texture into one of its own output
 * textures and passes the result downstream. queueInputFrame reconfigures the output texture queue
 * when the input size changes, takes a free output texture, binds and clears its framebuffer, and
 * lets the subclass draw through onSampleRead. Output textures move from free to in-use when
 * taken, and move back through releaseOutputFrame or flush. Each freed slot is announced to the
 * input listener with onReadyForFrame. Errors raised while queueing are not thrown to the caller
 * but handed to the executor set with setErrorListener.
 */
package app.media2;

import app.holder.TextureQueue;
import collect.ReadOnlyIterator;
import concurrent.DirectRunExecutor;
import gl.GlResources;
import gl.ProcessingException;
import gl.TextureInfo;
import glutil.Dimensions;
import glutil.GlFailure;
import glutil.GlHelper;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public abstract class AbstractPipeline implements FrameProcessor {
    public final TextureQueue currentSegment;
    public Executor executor;
    public FrameOutputListener sinkListener;
    public FrameInputListener sourceListener;
    public ProcessingErrorListener segmentFactory;
    /**
     * Width of the last configured input. It starts at -1, so the first queueInputFrame always
     * configures the queue.
     */
    public int tracks;
    /**
     * Height of the last configured input, with the same -1 start as tracks.
     */
    public int inputs;

    /**
     * Maps an input size to the output texture size that the queue is configured with.
     */
    public abstract Dimensions createSegment(int width, int height);

    /**
     * Subclass hook that draws the input texture into the output framebuffer bound just before the
     * call.
     */
    public abstract void onSampleRead(int texId, long presentationTimeUs) throws ProcessingException;

    @Override
    public void release() throws ProcessingException {
        try {
            this.currentSegment.deleteAll();
        } catch (GlFailure e) {
            throw new ProcessingException(e);
        }
    }

    public AbstractPipeline(boolean highPrecision) {
        this.currentSegment = new TextureQueue(highPrecision, 1);
        this.sourceListener = new NoOpFrameListener();
        this.sinkListener = new NoOpFrameListener();
        this.segmentFactory = new com.applovin.impl.sdk.ad.g_2(10);
        this.executor = DirectRunExecutor.INSTANCE;
        this.tracks = -1;
        this.inputs = -1;
    }

    @Override
    public final void signalEndOfInputStream() {
        this.sinkListener.onEndOfStream();
    }

    @Override
    public final void setErrorListener(Executor executor, PipelineErrorListener errorListener) {
        this.executor = executor;
        this.segmentFactory = errorListener;
    }

    @Override
    public final void setInputListener(FrameInputListener inputListener) {
        this.sourceListener = inputListener;
        // Tells the new listener one ready slot per free output texture, so it knows how many
        // frames it may queue right away.
        for (int i = 0; i < this.currentSegment.freeCount(); i++) {
            this.sourceListener.onReadyForFrame();
        }
    }

    @Override
    public final void queueInputFrame(GlResources resources, TextureInfo input, long presentationTimeUs) {
        try {
            // Reconfigure the output textures when the input size changes or none exist yet.
            if (!(this.tracks == input.width && this.inputs == input.height && ((ReadOnlyIterator) this.currentSegment.allItems()).hasNext())) {
                int width = input.width;
                this.tracks = width;
                int height = input.height;
                this.inputs = height;
                Dimensions createSegment = createSegment(width, height);
                this.currentSegment.ensureConfigured(resources, createSegment.width, createSegment.height);
            }
            TextureInfo output = this.currentSegment.take();
            GlHelper.focusFramebuffer(output.fboId, output.width, output.height);
            GlHelper.clearBuffers();
            // Listeners are told only after drawing succeeds; a failure skips both notifications.
            onSampleRead(input.texId, presentationTimeUs);
            this.sourceListener.onFrameProcessed(input);
            this.sinkListener.onFrameAvailable(output, presentationTimeUs);
        } catch (NoSuchElementException | ProcessingException | GlFailure error) {
            this.executor.execute(new com.ironsource.environment.thread.a_2(24, this, error));
        }
    }

    @Override
    public final void releaseOutputFrame(TextureInfo texture) {
        TextureQueue textureQueue = this.currentSegment;
        // The texture must currently be in use, or checkState fails before either queue is
        // changed.
        GlHelper.checkState(((ArrayDeque) textureQueue.inUse).contains(texture));
        ((ArrayDeque) textureQueue.inUse).remove(texture);
        ((ArrayDeque) textureQueue.free).add(texture);
        this.sourceListener.onReadyForFrame();
    }

    @Override
    public final void flush() {
        TextureQueue textureQueue = this.currentSegment;
        ((ArrayDeque) textureQueue.free).addAll((ArrayDeque) textureQueue.inUse);
        ((ArrayDeque) textureQueue.inUse).clear();
        this.sourceListener.onFlushed();
        // Announces every slot of the queue's capacity as ready, since all textures are free after
        // the move above.
        for (int i = 0; i < textureQueue.capacity; i++) {
            this.sourceListener.onReadyForFrame();
        }
    }

    @Override
    public final void setOutputListener(FrameOutputListener outputListener) {
        this.sinkListener = outputListener;
    }
}
