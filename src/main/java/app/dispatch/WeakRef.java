/*
 * WeakReference subclass; the referent may be collected, so get can return null.
 */
package app.dispatch;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference {
   public WeakRef(Object referent) {
      super(referent);
   }
}
