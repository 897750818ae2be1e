/*
 * Read-only iterator over sibling groups in a GroupTable between two indices, yielding one
 * GroupEntry per group and failing fast if the table changes.
 */
package app.dispatch;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class GroupIterator implements Iterator, KMappedMarker {
   public final GroupTable table;
   public final int endIndex;
   public final int expectedVersion;
   public int index;

   public GroupIterator(GroupTable table, int index, int endIndex) {
      this.table = table;
      this.endIndex = endIndex;
      this.index = index;
      // The version is captured before the writing check, and next compares against it to detect
      // any later change.
      this.expectedVersion = table.version;
      if(table.writing) {
         throw new ConcurrentModificationException();
      }
   }

   /**
    * Only compares indices, so it does not detect concurrent changes; next does.
    */
   @Override
   public final boolean hasNext() {
      boolean hasMore;
      if(this.index < this.endIndex) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   @Override
   public final Object next() {
      GroupTable table = this.table;
      int version = table.version;
      int expectedVersion = this.expectedVersion;
      if(version != expectedVersion) {
         throw new ConcurrentModificationException();
      } else {
         int current = this.index;
         // Jumps over the whole group, including its nested groups; e.g. from index 2 with a group
         // size of 4, the next visit starts at 6.
         int size = Composables.groupSize(table.groups, current);
         this.index = size + current;
         // The entry records the captured version, not a freshly read one.
         GroupEntry entry = new GroupEntry(table, current, expectedVersion);
         return entry;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
