/*
 * Indexes a list of GroupInfo by key to track where each group's nodes sit in one flattened node
 * sequence. The constructor computes each group's starting node offset as a running total; indexOf
 * reads that offset, and updateIndex changes one group's node count and shifts the offsets of
 * groups at or after it.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.lambdas.MultiLambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MovableGroupTable {
    public final Lazy anchorLookup;
    public final HashMap keyIndexMap;
    public final ArrayList moved;
    public final List groups;
    public final int startIndex;
    public int writeIndex;

    public MovableGroupTable(int startIndex, ArrayList keys) {
        this.groups = keys;
        this.startIndex = startIndex;
        // A negative startIndex is rejected with IllegalArgumentException before any map is built.
        if(startIndex >= 0) {
            this.moved = new ArrayList();
            HashMap map = new HashMap();
            int size = keys.size();
            int index = 0;

            for(int i = 0; i < size; ++i) {
                GroupInfo group = (GroupInfo) this.groups.get(i);
                int nodes = group.nodes;
                // Example: node counts 2, 3 and 1 give offsets 0, 2 and 5; a duplicate key
                // overwrites the earlier group's entry.
                map.put(group.key, new GroupLocation(i, index, nodes));
                index += nodes;
            }

            this.keyIndexMap = map;
            anchorLookup = LazyKt.lazy(new MultiLambda(this, 15));
        } else {
            throw new IllegalArgumentException("Invalid start index".toString());
        }
    }

    public final int indexOf(GroupInfo group) {
        GroupLocation entry = (GroupLocation) keyIndexMap.get(group.key);
        // Returns -1 when the group's key is absent.
        return entry != null ? entry.nodeIndex : -1;
    }

    public final boolean updateIndex(int key, int newIndex) {
        GroupLocation entry = (GroupLocation) keyIndexMap.get(key);
        if(entry != null) {
            int oldIndex = entry.nodeIndex;
            // delta is the change in node count; e.g. a count of 3 set to 5 gives 2, so another
            // entry at offset 5 moves to 7.
            int delta = newIndex - entry.nodeCount;
            entry.nodeCount = newIndex;
            if(delta != 0) {
                Iterator iterator = this.keyIndexMap.values().iterator();

                while(iterator.hasNext()) {
                    GroupLocation other = (GroupLocation)iterator.next();
                    if(other.nodeIndex >= oldIndex && !other.equals(entry)) {
                        int shifted = other.nodeIndex + delta;
                        // A shift that would go below zero is skipped, leaving that offset
                        // unchanged.
                        if(shifted >= 0) {
                            other.nodeIndex = shifted;
                        }
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
