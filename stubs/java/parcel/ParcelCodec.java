// Stand-in for parcel.ParcelCodec (androidx VersionedParcel): the caches and the field hooks a parcel writer fills in (compile-only).
package parcel;

public abstract class ParcelCodec {
    public final androidx.collection.ArrayMap readCache;
    public final androidx.collection.ArrayMap writeCache;
    public final androidx.collection.ArrayMap classCache;

    public ParcelCodec(androidx.collection.ArrayMap readCache, androidx.collection.ArrayMap writeCache, androidx.collection.ArrayMap classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract void beginField(int key);

    public abstract ParcelCodec createChild();

    public abstract boolean seekKey(int key);
}
