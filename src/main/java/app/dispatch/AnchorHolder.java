/*
 * Pairs a fixed ScopeUpdateScope and anchor index with a ValueSet anchor that may be reassigned
 * later.
 */
package app.dispatch;

import app.sets.ValueSet;

public final class AnchorHolder {
   public final int anchorIndex;
   public ValueSet anchor;
   public final ScopeUpdateScope table;

   public AnchorHolder(ScopeUpdateScope table, int anchorIndex, ValueSet anchor) {
      this.table = table;
      this.anchorIndex = anchorIndex;
      this.anchor = anchor;
   }
}
