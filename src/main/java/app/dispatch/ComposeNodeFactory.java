/*
 * Abstract base whose subclasses must supply context, identity, work state and the per-owner
 * lifecycle operations; the effect context and four notification hooks have defaults that
 * subclasses may override.
 */
package app.dispatch;

import java.util.Set;

import app.composable.ComposableLambda;
import kotlin.coroutines.CoroutineContext;

public abstract class ComposeNodeFactory {
   public abstract CoroutineContext getContext();

   /**
    * Defaults to the shared empty map from EmptyEffectContext unless overridden.
    */
   public LocalValueMap getEffectContext() {
      return EmptyEffectContext.defaultProfile;
   }

   public abstract int getId();

   public abstract boolean hasPendingWork();

   public abstract SlotContent createSlot(SlotReference reference);

   public abstract boolean isIdle();

   public abstract void apply(ScopeOwner owner, ComposableLambda content);

   public abstract void attach(ScopeOwner owner);

   public abstract void detach(ScopeOwner owner);

   public abstract void recordChanges(Set values);

   public abstract void release(ScopeOwner owner);

   /**
    * This hook and the three below do nothing by default.
    */
   public void onAttach(Composer composer) {
   }

   public void onDispose() {
   }

   public void onEvent(ComposerImpl composer) {
   }

   public void onReset() {
   }
}
