/*
 * Pairs a Context with a name, and exposes one process-wide static HashMap shared by every
 * instance.
 */
package app.tasks;

import android.content.Context;

import java.util.HashMap;

public final class ServiceKey {
    public static final HashMap instances = new HashMap();
    public final Context context;
    public final String name;

    public ServiceKey(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
