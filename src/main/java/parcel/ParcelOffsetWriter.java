/*
 * Writes and reads a parcel as a run of keyed fields, each starting with an int length and an int
 * key. When writing, setOutputField remembers where each field's length slot sits and fills in the
 * previous field's length once the next field begins. When reading, readField walks from position,
 * jumping by each length, until it meets or passes the key. createSubParcel makes a nested
 * instance that shares the parcel and the three caches, with the prefix indented by two spaces.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.activity.MessageHelpers;
import androidx.versionedparcelable.VersionedParcel;

public final class ParcelOffsetWriter extends VersionedParcel {
    public final String prefix;
    public final Parcel parcel;
    public final SparseIntArray offsets = new SparseIntArray();
    public final int startPosition;
    public final int endPosition;
    public int position;
    public int lastKey;
    public int currentKey;

    public ParcelOffsetWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap());
    }

    public ParcelOffsetWriter(
            final Parcel parcel,
            final int startPosition,
            final int endPosition,
            final String prefix,
            final androidx.collection.ArrayMap readCache,
            final androidx.collection.ArrayMap writeCache,
            final androidx.collection.ArrayMap classCache
    ) {
        super(readCache, writeCache, classCache);
        // -1 means no field has been written or read yet, so the first setOutputField call has
        // nothing to patch.
        lastKey = currentKey = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    // Patches the length of the previous field, then writes a placeholder length and the new key.
    @Override
    public final void setOutputField(final int key) {
        if (lastKey >= 0) {
            final int lengthPosition = offsets.get(lastKey);
            final int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(lengthPosition);
            // The length is counted from the length slot itself, so it covers the 8 header bytes.
            // For example, a slot at 100 with the next field starting at 124 gets 24, and the
            // reader adding 24 to 100 lands on 124.
            parcel.writeInt(dataPosition - lengthPosition);
            parcel.setDataPosition(dataPosition);
        }
        lastKey = key;
        offsets.put(key, parcel.dataPosition());
        // Placeholder length, overwritten when the next field starts.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public final ParcelOffsetWriter createSubParcel() {
        // If reading has not moved, the child may read to this instance's end. Otherwise position
        // already points past the current field, so the child stops at that field's end.
        return new ParcelOffsetWriter(
                parcel, parcel.dataPosition(),
                position == startPosition ? endPosition : position,
                MessageHelpers.append(new StringBuilder(), prefix, "  "),
                readCache, writeCache, classCache);
    }

    // Skips length-prefixed fields until the key is found or passed.
    @Override
    public final boolean readField(int key) {
        while (position < endPosition) {
            if (currentKey == key) return true;
            // Keys are compared as decimal strings. With current key 3 and wanted key 12, "3"
            // sorts after "12", so the search stops and returns false.
            if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) return false;
            // Reads the header at position. position then moves to the next header, while the
            // parcel stays at the current field's data.
            parcel.setDataPosition(position);
            final int length = parcel.readInt();
            currentKey = parcel.readInt();
            position += length;
        }
        // Reaching the end still succeeds if the last header read carried the key.
        return currentKey == key;
    }
}
