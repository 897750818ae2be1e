/*
 * Exposes PersistentValueMap.EMPTY as the default map that ComposeNodeFactory.getEffectContext
 * returns.
 */
package app.dispatch;

import app.composable.PersistentValueMap;

public abstract class EmptyEffectContext {
   public static final PersistentValueMap defaultProfile;

   static {
      defaultProfile = PersistentValueMap.EMPTY;
   }
}
