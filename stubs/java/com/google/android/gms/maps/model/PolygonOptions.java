// Stand-in for Google Maps' PolygonOptions (com.google.android.gms.maps.model.PolygonOptions): a polygon's corners and colours, sent to the map in a Parcel.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions implements Parcelable {
    public final List<LatLng> h = new ArrayList<>();
    public float j;
    public int k;
    public int l;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes a plain count-then-points layout that only this CREATOR reads, not the real
        // class's SafeParcelable field layout.
        out.writeInt(h.size());
        for (LatLng point : h) {
            out.writeDouble(point.latitude);
            out.writeDouble(point.longitude);
        }
        out.writeFloat(j);
        out.writeInt(k);
        out.writeInt(l);
    }

    public static final Parcelable.Creator<PolygonOptions> CREATOR = new Parcelable.Creator<PolygonOptions>() {
        @Override
        public PolygonOptions createFromParcel(Parcel in) {
            PolygonOptions options = new PolygonOptions();
            for (int n = in.readInt(); n > 0; n--) {
                options.h.add(new LatLng(in.readDouble(), in.readDouble()));
            }
            options.j = in.readFloat();
            options.k = in.readInt();
            options.l = in.readInt();
            return options;
        }

        @Override
        public PolygonOptions[] newArray(int size) {
            return new PolygonOptions[size];
        }
    };
}
