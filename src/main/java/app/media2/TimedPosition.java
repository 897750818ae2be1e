/*
 * Immutable pairing of a track with a long position.
 */
package app.media2;

public final class TimedPosition {
    public final Track track;
    public final long position;

    public TimedPosition(Track track, long position) {
        this.track = track;
        this.position = position;
    }
}
