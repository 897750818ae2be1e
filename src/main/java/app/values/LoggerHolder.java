/*
 * Holds a shared Logger2 built once and a volatile, initially empty Logger2 array.
 */
package app.values;

import java.util.ArrayList;

import app.dispatch2.Logger2;

public abstract class LoggerHolder {
    public static final Logger2 emptyValue;
    public static volatile Logger2[] emptyValues;

    static {
        // The list is created and then discarded.
        new ArrayList();
        emptyValue = new Logger2((byte) 0, 17);
        emptyValues = new Logger2[0];
    }
}
