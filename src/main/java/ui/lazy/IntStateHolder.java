/*
 * Holds two snapshot-backed mutable int states and adds no behaviour of its own.
 */
package ui.lazy;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class IntStateHolder implements CheckedChangeActionListener {
    public ParcelableSnapshotMutableIntState firstIndexState;
    public ParcelableSnapshotMutableIntState firstOffsetState;
}
