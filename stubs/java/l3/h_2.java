// Stand-in for Play services' Parcel helpers (obfuscated name l3.h_2): write a typed Parcelable or a binder interface into a request.
package l3;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class h_2 {
    // Read by one caller and never used; kept at 0.
    public static int a = 0;

    public static void c(Parcel data, Parcelable value) {
        data.writeTypedObject(value, 0);
    }

    public static void d(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
