// Stand-in for androidx VersionedParcel: the caches and the field hooks a parcel writer fills in (compile-only).
package androidx.versionedparcelable;

public abstract class VersionedParcel {
    public final androidx.collection.ArrayMap readCache;
    public final androidx.collection.ArrayMap writeCache;
    public final androidx.collection.ArrayMap classCache;

    public VersionedParcel(androidx.collection.ArrayMap readCache, androidx.collection.ArrayMap writeCache, androidx.collection.ArrayMap classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract void setOutputField(int key);

    public abstract VersionedParcel createSubParcel();

    public abstract boolean readField(int key);
}
