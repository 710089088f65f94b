// Stand-in for the Google Maps service side of its delegates (IGoogleMapDelegate, IMarkerDelegate, ICircleDelegate, IPolygonDelegate, IPolylineDelegate, IUiSettingsDelegate): an in-process binder answering the transaction codes the files send.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;

import com.google.android.gms.maps.model.Polyline;

public final class DelegateBinder extends Binder {
    public static final int MAP = 0;
    public static final int MARKER = 1;
    public static final int CIRCLE = 2;
    public static final int POLYGON = 3;
    public static final int POLYLINE = 4;
    public static final int UI_SETTINGS = 5;
    private static final String[] DESCRIPTORS = {
            "com.google.android.gms.maps.internal.IGoogleMapDelegate",
            "com.google.android.gms.maps.model.internal.IMarkerDelegate",
            "com.google.android.gms.maps.model.internal.ICircleDelegate",
            "com.google.android.gms.maps.model.internal.IPolygonDelegate",
            "com.google.android.gms.maps.model.internal.IPolylineDelegate",
            "com.google.android.gms.maps.internal.IUiSettingsDelegate"};

    public final int kind;
    public final GoogleMap map;
    // The object the calls act on: the map, marker, circle, polygon options, line or UiSettings.
    public final Object target;

    public DelegateBinder(int kind, GoogleMap map, Object target) {
        this.kind = kind;
        this.map = map;
        this.target = target;
    }

    /** The client proxy for this binder: the files' class of that name, built as the real library builds it. */
    public IInterface proxy(String proxyClass) {
        try {
            return (IInterface) Class.forName(proxyClass).getConstructor(IBinder.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(proxyClass, e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTORS[kind]);
        switch (kind * 1000 + code) {
            case MAP * 1000 + 10: { // addPolygon
                PolygonOptions options = data.readInt() != 0 ? PolygonOptions.CREATOR.createFromParcel(data) : null;
                // addPolygon only records the parcelled options in map.polygons and draws nothing,
                // unlike the real Maps service; a zero presence int stores null.
                map.polygons.add(options);
                reply.writeNoException();
                reply.writeStrongBinder(new DelegateBinder(POLYGON, map, options));
                return true;
            }
            case MAP * 1000 + 31: { // setOnMarkerDragListener
                IBinder listener = data.readStrongBinder();
                map.markerDragListener = listener instanceof o3.p ? ((o3.p) listener).h : null;
                reply.writeNoException();
                return true;
            }
            case MAP * 1000 + 84: { // setOnInfoWindowLongClickListener
                IBinder listener = data.readStrongBinder();
                map.infoWindowLongClickListener = listener instanceof o3.r_2 ? ((o3.r_2) listener).h : null;
                reply.writeNoException();
                return true;
            }
            case MARKER * 1000 + 2: // getId
                reply.writeNoException();
                reply.writeString(((Marker) target).id);
                return true;
            case CIRCLE * 1000 + 1: // remove
                map.circles.remove((Circle) target);
                reply.writeNoException();
                return true;
            case POLYGON * 1000 + 1: // remove
                map.polygons.remove((PolygonOptions) target);
                reply.writeNoException();
                return true;
            case POLYLINE * 1000 + 7: // setColor
                ((Polyline) target).setColor(data.readInt());
                reply.writeNoException();
                return true;
            case UI_SETTINGS * 1000 + 1: // setZoomControlsEnabled
                ((UiSettings) target).zoomControlsEnabled = data.readInt() != 0;
                reply.writeNoException();
                return true;
            case UI_SETTINGS * 1000 + 3: // setMyLocationButtonEnabled
                ((UiSettings) target).myLocationButtonEnabled = data.readInt() != 0;
                reply.writeNoException();
                return true;
            // Any code not listed goes to Binder.onTransact, which returns false, whereas the real
            // Maps delegates answer every call of their interface.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
