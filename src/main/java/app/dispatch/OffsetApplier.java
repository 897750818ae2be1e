/*
 * Wraps another LayoutNode so that edits made at its top level land offset positions further along
 * in the wrapped node. It counts down and up calls in nestingDepth and shifts indices only at
 * depth 0; up below zero and clear are both rejected.
 */
package app.dispatch;

public final class OffsetApplier implements LayoutNode {
   public final LayoutNode applier;
   public int nestingDepth;
   public final int offset;

   public OffsetApplier(LayoutNode applier, int offset) {
      this.applier = applier;
      this.offset = offset;
   }

   @Override
   public final Object current() {
      return this.applier.current();
   }

   @Override
   public final void down(Object node) {
      // Depth rises before delegating, so later edits at this depth pass through unshifted.
      int depth = this.nestingDepth + 1;
      this.nestingDepth = depth;
      this.applier.down(node);
   }

   @Override
   public final void up() {
      int depth = this.nestingDepth;
      if(depth > 0) {
         int newDepth = depth + -1;
         this.nestingDepth = newDepth;
         this.applier.up();
      } else {
         // An up with no matching down is reported through Composables.throwIllegalState and never
         // reaches the wrapped node.
         Composables.throwIllegalState("OffsetApplier up called with no corresponding down".toString());
         throw null;
      }
   }

   @Override
   public final void insertTopDown(int index, Object node) {
      int shift;
      if(this.nestingDepth == 0) {
         shift = this.offset;
      } else {
         shift = 0;
      }

      // Example: offset 3 at depth 0 turns insertTopDown(1, n) into index 4; after one down the
      // index passes through as 1.
      this.applier.insertTopDown(index + shift, node);
   }

   @Override
   public final void insertBottomUp(int index, Object node) {
      int shift;
      if(this.nestingDepth == 0) {
         shift = this.offset;
      } else {
         shift = 0;
      }

      this.applier.insertBottomUp(index + shift, node);
   }

   @Override
   public final void move(int from, int to, int count) {
      int shift;
      if(this.nestingDepth == 0) {
         shift = this.offset;
      } else {
         shift = 0;
      }

      // Both ends of the move shift together, while count is never adjusted.
      this.applier.move(from + shift, to + shift, count);
   }

   @Override
   public final void remove(int index, int count) {
      int shift;
      if(this.nestingDepth == 0) {
         shift = this.offset;
      } else {
         shift = 0;
      }

      this.applier.remove(index + shift, count);
   }

   @Override
   public final void clear() {
      // Clearing is always refused, whatever the depth.
      Composables.throwIllegalState("Clear is not valid on OffsetApplier".toString());
      throw null;
   }
}
