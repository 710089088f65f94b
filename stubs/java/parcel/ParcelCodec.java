// Stand-in for parcel.ParcelCodec (androidx VersionedParcel): the caches and the field hooks a parcel writer fills in (compile-only).
package parcel;

public abstract class ParcelCodec {
    public final collection.ArrayMapCompat readCache;
    public final collection.ArrayMapCompat writeCache;
    public final collection.ArrayMapCompat classCache;

    public ParcelCodec(collection.ArrayMapCompat readCache, collection.ArrayMapCompat writeCache, collection.ArrayMapCompat classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract void beginField(int key);

    public abstract ParcelCodec createChild();

    public abstract boolean seekKey(int key);
}
