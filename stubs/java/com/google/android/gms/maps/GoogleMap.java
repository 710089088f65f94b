// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps.GoogleMap): a map that draws nothing and keeps its shapes, camera, map type, traffic flag and listeners, so code or a test can read them and fire the listeners.
package com.google.android.gms.maps;

import com.google.android.gms.internal.ads.da;
import com.google.android.gms.maps.internal.DelegateBinder;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Circle;

import java.util.ArrayList;

import maps.delegate.CircleDelegate;
import maps.delegate.MarkerDelegate;
import maps.delegate.PolylineDelegate;

public class GoogleMap {
    // The map's binder delegate: transactions 10 add polygon, 31 marker-drag listener, 84 info-window long-click listener.
    public final da a = new da(new DelegateBinder(DelegateBinder.MAP, this, this), "com.google.android.gms.maps.internal.IGoogleMapDelegate", 4);
    public final UiSettings uiSettings = new UiSettings(this);
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<Polyline> polylines = new ArrayList<>();
    public final ArrayList<Circle> circles = new ArrayList<>();
    public final ArrayList<PolygonOptions> polygons = new ArrayList<>();
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0F, 0.0F, 0.0F);
    public int mapType = 1;
    public boolean trafficEnabled;
    public boolean myLocationEnabled;
    public int markerCount;
    // One listener per kind; a new one replaces the old.
    public OnMapClickListener mapClickListener;
    public OnMarkerClickListener markerClickListener;
    public OnInfoWindowClickListener infoWindowClickListener;
    public OnInfoWindowLongClickListener infoWindowLongClickListener;
    public OnMarkerDragListener markerDragListener;
    public OnPolylineClickListener polylineClickListener;

    /**
     * There is no main-thread check and no check that options.position is set, unlike Google Maps,
     * which throws in either case.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker();
        marker.id = "m" + markerCount++;
        marker.a = (MarkerDelegate) new DelegateBinder(DelegateBinder.MARKER, this, marker).proxy("maps.delegate.MarkerDelegateProxy");
        marker.position = options.position;
        marker.title = options.title;
        marker.snippet = options.snippet;
        marker.icon = options.icon;
        marker.draggable = options.draggable;
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline();
        line.map = this;
        line.delegate = (PolylineDelegate) new DelegateBinder(DelegateBinder.POLYLINE, this, line).proxy("maps.delegate.PolylineDelegateProxy");
        line.points.addAll(options.points);
        line.color = options.color;
        line.width = options.width;
        line.geodesic = options.geodesic;
        polylines.add(line);
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle();
        circle.a = (CircleDelegate) new DelegateBinder(DelegateBinder.CIRCLE, this, circle).proxy("maps.delegate.CircleDelegateProxy");
        circle.center = options.center;
        circle.radius = options.radius;
        circle.strokeWidth = options.strokeWidth;
        circle.strokeColor = options.strokeColor;
        circle.fillColor = options.fillColor;
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, line, circle and polygon; listeners, camera and settings stay. */
    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        polygons.clear();
    }

    /** The camera moves at once: there is nothing to animate. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    // Called right after a map-type change; a redraw detail the stand-in has no use for.
    public void refresh() {
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Stores the flag only; Google Maps throws a SecurityException here when the app lacks
        // location permission.
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Nothing here ever calls the listener, and when it returns false nothing centers the camera
     * or shows the info window as Google Maps does.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** True means the click was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    /** The files implement none of its callbacks. */
    public interface OnMarkerDragListener {
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }
}
