/*
 * Mutable pair of an int sequence (default zero) and a Date (default null).
 */
package app.tasks;

import java.util.Date;

public final class TimedValue {
    public int sequence;
    public Date lastModified;
}
