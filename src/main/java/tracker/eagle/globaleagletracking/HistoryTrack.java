/*
 * Shows a vehicle's recorded track for one device and date on a Google Map, and adds replay,
 * reset-animation, navigation and info-panel controls. onCreate builds the views and asks for the
 * map. onMapReady stores the map and starts three HistoryFetchTask downloads. drawRoute fills
 * locationPoints, stopPoints and alertPoints into speed-coloured polylines, stop and alert markers
 * and an end marker, and it also sets totalDistance, averageSpeed and drivingSummary. startReplay
 * and resetAnimation animate over the same lists, and onStop cancels any replay still queued on
 * the handler.
 */
package tracker.eagle.globaleagletracking;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import callbacks.HistoryMapClickListener;

import view.MapEventHandler;

import app.binding.ComponentDispatcher;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.SphericalUtil;

import app.listeners.LatLngEvaluator;
import app.listeners.AnimatorActionListener;
import app.listeners.MarkerAnimator;
import app.listeners.MarkerAnimator2;
import app.listeners.SeekBarChangeListener;
import app.listeners.HistoryTrackClickListener;
import app.listeners.LocationRecord;
import app.listeners.HistoryFetchTask;
import app.listeners.NavigationDrawerActivity;
import core.HistoryPoint;

import m4.SphericalInterpolator;

import animators.RouteUpdateListener;

import effects.ColorUpdateListener;

public class HistoryTrack extends NavigationDrawerActivity implements OnMapReadyCallback {
    /**
     * Static, so every instance shares these indices. onCreate resets all three to 0, and
     * DirectionView reads startIndex and endIndex to choose the stop range.
     */
    public static int initialIndex, startIndex, endIndex;
    public Button routeButton, trafficButton, satelliteButton, followButton, resumeButton, replayButton, navigationButton, resetButton;
    public View infoView;
    /**
     * Raw lists whose elements are cast to HistoryPoint wherever they are read. Any other element
     * type fails with a ClassCastException.
     */
    public List locationPoints, stopPoints, alertPoints;
    public TextView distanceValue, seekBarValue, vehicleNoView, speedView, distanceView, timeView;
    public String deviceId, trackDate, drivingSummary;
    /**
     * Sum in metres of every drawn route segment's length. It is divided by 1000 only when shown
     * as kilometres.
     */
    public double totalDistance;
    public Resources resources;
    public ProgressDialog progressDialog;
    /**
     * Integer mean of the speeds above 40 from the last drawRoute. It is set to 30 when no point
     * is that fast.
     */
    public int averageSpeed;
    public boolean isReplaying;
    /**
     * The replay runnable currently posted to handler. Both are kept so that a new replay or
     * onStop can remove the pending callbacks.
     */
    public MarkerAnimator2 animationTask;
    public Handler handler;
    public GoogleMap googleMap;
    public boolean routeShown = false, trafficShown = false;
    public Circle currentCircle;
    public Marker currentMarker;

    /**
     * Needs at least one point: the end marker, geocoding and camera all read the last element, so
     * an empty list throws. Each point is matched by position with historyTrack.locationPoints for
     * its speed and time, so both lists must be in the same order and that list must be at least
     * as long.
     */
    public static void drawRoute(HistoryTrack historyTrack, GoogleMap googleMap, ArrayList<LatLng> locationPoints) {
        boolean overSpeeding = false;
        int overSpeedCount, speedSum = 0, count = 0;
        double totalDistance = 0;
        ArrayList<LocationRecord> coloredPoints = new ArrayList<LocationRecord>();
        int pointIndex = 0;
        overSpeedCount = 0;

        // Each point gets a colour from its speed band
        for (LatLng mapPoint : locationPoints) {
            int locationColor = 0;

            // pointIndex moves in step with the for-each loop. This pairing is how a map
            // coordinate finds its HistoryPoint.
            HistoryPoint locationPoint = (HistoryPoint) historyTrack.locationPoints.get(pointIndex);
            // A missing or empty speed gets its own colour and is left out of the average. Any
            // other text must parse as an integer, or parseInt throws.
            if (locationPoint.speed == null || locationPoint.speed.equals("")) {
                locationColor = Color.BLUE;
                LocationRecord locationRecord = new LocationRecord(mapPoint, locationColor, locationPoint.dateTime);
                coloredPoints.add(locationRecord);
            } else if (Integer.parseInt(locationPoint.speed) >= 0 && Integer.parseInt(locationPoint.speed) <= 30) {
                locationColor = Color.parseColor("#18407c");
                LocationRecord locationRecord = new LocationRecord(mapPoint, locationColor, locationPoint.dateTime);
                coloredPoints.add(locationRecord);

            } else if (Integer.parseInt(locationPoint.speed) >= 30 && Integer.parseInt(locationPoint.speed) <= 60) {
                locationColor = Color.GRAY;
                LocationRecord locationRecord = new LocationRecord(mapPoint, locationColor, locationPoint.dateTime);
                coloredPoints.add(locationRecord);
            } else if (Integer.parseInt(locationPoint.speed) > 60 && Integer.parseInt(locationPoint.speed) <= 80) {
                locationColor = Color.GREEN;
                LocationRecord locationRecord = new LocationRecord(mapPoint, locationColor, locationPoint.dateTime);
                coloredPoints.add(locationRecord);

            } else if (Integer.parseInt(locationPoint.speed) > 80 && Integer.parseInt(locationPoint.speed) <= 100) {
                locationColor = Color.CYAN;
                LocationRecord locationRecord = new LocationRecord(mapPoint, locationColor, locationPoint.dateTime);
                coloredPoints.add(locationRecord);
            } else if (Integer.parseInt(locationPoint.speed) > 100 && Integer.parseInt(locationPoint.speed) <= 120) {
                locationColor = Color.parseColor("#800080");
                LocationRecord locationRecord = new LocationRecord(mapPoint, locationColor, locationPoint.dateTime);
                coloredPoints.add(locationRecord);

            } else if (Integer.parseInt(locationPoint.speed) > 120) {
                locationColor = Color.RED;
                LocationRecord locationRecord = new LocationRecord(mapPoint, locationColor, locationPoint.dateTime);
                coloredPoints.add(locationRecord);
                if (Integer.parseInt(locationPoint.speed) > 130) {
                    overSpeedCount = overSpeedCount + 1;
                    overSpeeding = true;
                }
            }
            // Only speeds above 40 feed the average. For speeds 50, 70 and 20, count is 2 and
            // speedSum is 120, so averageSpeed is 60.
            if (locationPoint.speed != null && !locationPoint.speed.equals("") && Integer.parseInt(locationPoint.speed) > 40) {
                count = count + 1;
                speedSum = speedSum + new Integer(locationPoint.speed);
            }
            pointIndex = pointIndex + 1;
        }

        // Integer division truncates. A sum of 125 over 2 points gives 62.
        if (count > 0)
            historyTrack.averageSpeed = speedSum / count;
        else
            historyTrack.averageSpeed = 30;

        // The first matching range wins. The good and very-good ranges also need no point above
        // 130. Every case not matched falls to the overspeed text with its count, for example an
        // average of 70 when some point went above 130, or an average of 10 or below.
        if (historyTrack.averageSpeed > 100) {
            historyTrack.drivingSummary = "" + historyTrack.resources.getString(R.string.poor);
        } else if (historyTrack.averageSpeed > 80 && historyTrack.averageSpeed <= 100 && !overSpeeding) {

            historyTrack.drivingSummary = "" + historyTrack.resources.getString(R.string.good);
        } else if (historyTrack.averageSpeed > 60 && historyTrack.averageSpeed <= 80 && !overSpeeding) {
            historyTrack.drivingSummary = "" + historyTrack.resources.getString(R.string.vgood);
        } else if (historyTrack.averageSpeed > 40 && historyTrack.averageSpeed <= 60) {
            historyTrack.drivingSummary = "" + historyTrack.resources.getString(R.string.ok);
        } else if (historyTrack.averageSpeed > 10 && historyTrack.averageSpeed < 40) {
            historyTrack.drivingSummary = "" + historyTrack.resources.getString(R.string.verySlow);
        } else {
            historyTrack.drivingSummary = "" + historyTrack.resources.getString(R.string.overSpeed) + " " + overSpeedCount + " " + historyTrack.resources.getString(R.string.time);
        }
        // With fewer than two coloured points no route, stop markers or alert circles are drawn,
        // and totalDistance stays 0.
        if (coloredPoints.size() >= 2) {
            LocationRecord locationRecord = (LocationRecord) coloredPoints.get(0);

            int color = locationRecord.index;
            ArrayList<LatLng> partialPath = new ArrayList<LatLng>();
            partialPath.add(locationRecord.position);
            // A new line segment starts whenever the colour changes
            for (int i = 1; i < coloredPoints.size(); i++) {
                locationRecord = (LocationRecord) coloredPoints.get(i);
                int indexColor = locationRecord.index;
                LatLng point2 = locationRecord.position;
                partialPath.add(point2);
                if (indexColor != color) {
                    PolylineOptions line = new PolylineOptions();
                    line.addAll(partialPath);
                    line.color = color;
                    line.width = 6;
                    Polyline polyline = historyTrack.googleMap.addPolyline(line);
                    polyline.setClickable(true);
                    List<LatLng> polylineLatLngList = polyline.getPoints();
                    partialPath.clear();
                    partialPath.add(point2);
                    color = locationRecord.index;
                    // Each closed segment adds its spherical length in metres. The last open
                    // segment is added after the stop and alert drawing.
                    totalDistance += SphericalUtil.computeLength(polylineLatLngList);
                }
                if (locationRecord.label.equalsIgnoreCase("acc off")) {
                }
            }
            // These stay outside the loop, so a size set for a larger stop number stays in effect
            // for the later stops. Numbers 0–9 are drawn at size 20 and x=15, 10–99 at x=10, and
            // 100–999 at size 15 and x=5.
            int textSize = 20;
            int stopNumber = 0;
            int textWidth = 15;
            for (HistoryPoint stop : (List<HistoryPoint>) historyTrack.stopPoints) {
                if (stopNumber > 99 && stopNumber <= 999) {
                    textSize = 15;
                    textWidth = 5;
                } else if (stopNumber > 1000) {
                    textSize = 10;
                    textWidth = 2;
                } else if (stopNumber > 9 && stopNumber < 100) {
                    textWidth = 10;
                }
                LatLng stopLatLng = new LatLng(stop.latitude, stop.longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(stopLatLng);
                // stopNumber counts from 0 in list order, so indexing stopPoints with it gets the
                // same element as stop. The marker tag carries the same number.
                markerOptions.title = "Stop#" + stopNumber + " Duration :" + ((HistoryPoint) historyTrack.stopPoints.get(stopNumber)).dateTime;
                markerOptions.snippet = "From:" + ((HistoryPoint) historyTrack.stopPoints.get(stopNumber)).fromDate + " To:" + ((HistoryPoint) historyTrack.stopPoints.get(stopNumber)).name;

                Bitmap bmp = BitmapFactory.decodeResource(historyTrack.getResources(), R.drawable.car);
                String stopLabel = "" + stopNumber;
                // The number is drawn at baseline y=28 on a transparent 50×70 bitmap.
                // combineBitmaps then lays that bitmap over the car drawable, shifted 10 px right
                // and clipped to the drawable's size.
                Bitmap bitmap = Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
                Paint paint = new TextPaint();
                paint.setAntiAlias(true);
                paint.setTextSize(16);
                Paint paintText = new Paint();
                paintText.setTextSize(textSize);
                paintText.setColor(Color.BLACK);
                canvas.drawText(stopLabel, textWidth, 28, paintText);
                Bitmap carBm = historyTrack.combineBitmaps(bmp, bitmap);
                markerOptions.icon = BitmapDescriptorFactory.fromBitmap(carBm);
                historyTrack.currentMarker = historyTrack.googleMap.addMarker(markerOptions);
                historyTrack.currentMarker.setTag(stopNumber);
                // Setting the marker click listener replaces any set earlier, so only the last
                // call made on the map takes effect.
                historyTrack.googleMap.setOnMarkerClickListener(new MapEventHandler(29, historyTrack));
                stopNumber++;
            }
            List<LatLng> stopList = historyTrack.toLatLngList(historyTrack.stopPoints);
            List<LatLng> dangerList = historyTrack.toLatLngList(historyTrack.alertPoints);
            // Each alert point gets a 20 m red ring. Its index d pairs dangerList with
            // alertPoints, because toLatLngList keeps the order.
            for (int d = 0; d < dangerList.size(); d++) {
                HistoryPoint alertPoint = (HistoryPoint) historyTrack.alertPoints.get(d);
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(dangerList.get(d));
                circleOptions.radius = 20;
                circleOptions.fillColor = Color.TRANSPARENT;
                circleOptions.strokeColor = Color.RED;
                circleOptions.strokeWidth = 6;
                historyTrack.currentCircle = historyTrack.googleMap.addCircle(circleOptions);
                // Mark the alert point when a stop lies inside its circle
                boolean containsPoint = stopList.contains(dangerList.get(d));
                if (!containsPoint) {
                    for (LatLng point : stopList) {
                        float[] results = new float[1];
                        Location.distanceBetween(point.latitude, point.longitude,
                                historyTrack.currentCircle.getCenter().latitude, historyTrack.currentCircle.getCenter().longitude, results);
                        float distanceInMeters = results[0];
                        boolean isWithinMyRadius = distanceInMeters < historyTrack.currentCircle.getRadius();
                        if (isWithinMyRadius) {
                            Toast.makeText(historyTrack.getBaseContext(), historyTrack.currentCircle.getCenter() + " if   " + distanceInMeters + " equal: " + historyTrack.currentCircle.getRadius(), Toast.LENGTH_LONG).show();
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(dangerList.get(d));
                            markerOptions.title = alertPoint.name;
                            Bitmap bmp = BitmapFactory.decodeResource(historyTrack.getResources(), R.drawable.pin3);
                            Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            Paint paint = new TextPaint();
                            paint.setAntiAlias(true);
                            paint.setTextSize(16);
                            Paint paintText = new Paint();
                            paintText.setTextSize(12);
                            paintText.setColor(Color.BLACK);
                            canvas.drawText("X", 10, 22, paintText);
                            Bitmap pinIcon = historyTrack.combineBitmaps(bmp, bitmap);
                            markerOptions.icon = BitmapDescriptorFactory.fromBitmap(pinIcon);
                            historyTrack.currentMarker = historyTrack.googleMap.addMarker(markerOptions);
                            historyTrack.currentMarker.setTag(d);
                            break;
                        }
                    }
                }
            }
            // Draws the last run of same-coloured points that the loop left open, and adds its
            // length to the total.
            PolylineOptions line = new PolylineOptions();
            line.addAll(partialPath);
            line.color = color;
            line.width = 6;
            Polyline polyline = historyTrack.googleMap.addPolyline(line);
            List<LatLng> polylineLatLngList = polyline.getPoints();
            totalDistance += SphericalUtil.computeLength(polylineLatLngList);
        }
        historyTrack.totalDistance = totalDistance;
        // Reverse-geocodes only the final point and asks for one result. An IOException is
        // swallowed, so the snippet then shows an empty address.
        Geocoder geocoder = new Geocoder(historyTrack, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(locationPoints.get(locationPoints.size() - 1).latitude, locationPoints.get(locationPoints.size() - 1).longitude, 1);
        } catch (IOException ignored) {
        }
        UserVo userVO = (UserVo) historyTrack.getApplicationContext();
        String address = "";
        if (addresses != null && addresses.size() > 0) {
            address = addresses.get(0).getAddressLine(0);
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(locationPoints.get(locationPoints.size() - 1));
        // The distance is shown in kilometres with at most two decimals. For example, 12345.6 m
        // becomes "12.35".
        markerOptions.title = userVO.vehicleNumber + " Distance: " + new DecimalFormat("##.##").format(historyTrack.totalDistance / 1000) + " Km  Drive:" + historyTrack.drivingSummary;
        markerOptions.snippet = "Address " + address;
        historyTrack.currentMarker = historyTrack.googleMap.addMarker(markerOptions);
        historyTrack.currentMarker.setTag(locationPoints.size() - 1);
        historyTrack.currentMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car12));
        historyTrack.currentMarker.setRotation(90);
        try {
            // Any failure while filling the info texts is caught and shown as a toast, so the
            // markers and camera steps below still run.
            historyTrack.distanceView.setText(new DecimalFormat("##.##").format(historyTrack.totalDistance / 1000) + "  " + historyTrack.resources.getString(R.string.Km));
            historyTrack.vehicleNoView.setText(userVO.vehicleNumber + "--> " + historyTrack.resources.getString(R.string.drivebehaviour) + " (" + historyTrack.drivingSummary + ")");
        } catch (Exception e) {
            Toast.makeText(historyTrack.getApplicationContext(), "error " + e, Toast.LENGTH_SHORT).show();
        }
        historyTrack.currentMarker.setTag(locationPoints.size() - 1);
        historyTrack.googleMap.setOnMarkerClickListener(new androidx.appcompat.widget.m_2(27, historyTrack));
        historyTrack.googleMap.setOnMarkerClickListener(new ComponentDispatcher(historyTrack, 6, userVO));
        historyTrack.googleMap.setOnMapClickListener(new HistoryMapClickListener(26, historyTrack));
        // A 40 m circle around the final point marks where the track ends.
        LatLng mLatLng = new LatLng(locationPoints.get(locationPoints.size() - 1).latitude, locationPoints.get(locationPoints.size() - 1).longitude);
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(mLatLng);
        circleOptions.radius = 40;
        circleOptions.fillColor = Color.parseColor("#10a7cdf2");
        circleOptions.strokeWidth = 4;
        historyTrack.googleMap.addCircle(circleOptions);
        // The camera first jumps to the final point. It then animates to zoom 15, tilt 40 and
        // bearing 90 on the same target.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(locationPoints.get(locationPoints.size() - 1).latitude, locationPoints.get(locationPoints.size() - 1).longitude), 15, 40, 90);
        LatLng latLng = new LatLng(locationPoints.get(locationPoints.size() - 1).latitude, locationPoints.get(locationPoints.size() - 1).longitude);
        historyTrack.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * stopPoints is converted to coordinates in the same order, so MarkerAnimator2 gets a
     * coordinate list and the matching HistoryPoint list together.
     */
    public static void startReplay(HistoryTrack historyTrack, Marker currentMarker, final List stopPoints, SphericalInterpolator sphericalInterpolator) {
        final UserVo userVO = (UserVo) historyTrack.getApplicationContext();
        List stopLatLngs = historyTrack.toLatLngList(stopPoints);
        // a replay started while one runs replaces it, so pause can stop the marker
        if (historyTrack.animationTask != null && historyTrack.handler != null) {
            historyTrack.handler.removeCallbacks(historyTrack.animationTask);
        }
        // A fresh Handler is made on the calling thread's looper. The start time from uptimeMillis
        // and the linear interpolator let MarkerAnimator2 work out how far the replay has run.
        historyTrack.handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LinearInterpolator interpolator = new LinearInterpolator();
        historyTrack.handler.post(historyTrack.animationTask = new MarkerAnimator2(historyTrack, start, interpolator, (ArrayList<LatLng>) stopLatLngs, stopPoints, currentMarker, sphericalInterpolator, userVO));
    }

    /**
     * Takes timestamps in "yyyy-MM-dd HH:mm:ss" form and returns total hours:minutes:seconds, with
     * days folded into hours and no zero padding. A gap of 90061000 ms gives "25:1:1". If either
     * text fails to parse, the empty string is returned.
     */
    public static String elapsedTime(String from, String to) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String duration = "";
        try {
            Date mFrom = simpleDateFormat.parse(from);
            Date mTo = simpleDateFormat.parse(to);
            // When to is earlier than from, diff is negative and so is every part of the result.
            long diff = mTo.getTime() - mFrom.getTime();
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);
            duration = "" + (diffDays * 24 + diffHours) + ":" + diffMinutes + ":" + diffSeconds;
            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");
        } catch (Exception e) {
        }
        return duration;
    }

    /**
     * Builds a Google Maps driving-directions request. Origin is the stop at startIndex,
     * destination is the stop at endIndex, and the stops strictly between them are waypoints. With
     * 6 stops, startIndex 1 and endIndex 4, the origin is stop 1, the destination is stop 4 and
     * the waypoints are stops 2 and 3.
     */
    public void DirectionView(View view) {
        String url = "";
        String stopValue = "";
        if (stopPoints.size() > startIndex) {
            HistoryPoint stopPoint = (HistoryPoint) stopPoints.get(startIndex);
            url = url + "&origin=" + stopPoint.latitude + "," + stopPoint.longitude;
            int lastStop;
            // When endIndex is past the end of the list, the last stop becomes the destination.
            if (stopPoints.size() > endIndex) {
                lastStop = endIndex;
            } else {
                lastStop = stopPoints.size() - 1;
            }
            stopPoint = (HistoryPoint) stopPoints.get(lastStop);
            url = url + "&destination=" + stopPoint.latitude + "," + stopPoint.longitude + "&waypoints=";
            int stopIndex = 0;
            for (HistoryPoint stop : (List<HistoryPoint>) stopPoints) {
                if (stopIndex > startIndex && stopIndex < endIndex) {
                    stopValue = stopValue + stop.latitude + "," + stop.longitude + "|";
                }
                stopIndex = stopIndex + 1;
            }
            // Waypoints are joined with '|', and the trailing separator added after the last one
            // is cut off here.
            if (!stopValue.equals("") && stopValue.length() > 0)
                stopValue = stopValue.substring(0, stopValue.length() - 1);
            url = "https://www.google.com/maps/dir/?api=1" + url + stopValue + "&travelmode=driving&dir_action=navigate";
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // The intent is limited to the Google Maps app. It is started only when the package
            // manager resolves it, so nothing happens when that app is missing.
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            }
        } else {
            Toast.makeText(getApplicationContext(), resources.getString(R.string.noPointFound) + "/" + resources.getString(R.string.deviceNoSupported), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The map is stored before the downloads start, because drawRoute draws through
        // historyTrack.googleMap.
        this.googleMap = googleMap;
        try {
            // Device id and date are URL-encoded before being added. The three tasks differ in
            // their second argument (2, 0 and 1) and each gets its own URL.
            String markersUrl="http://203.0.113.10/html/getMarkers.php?deviceId="+Uri.encode(deviceId);
            new HistoryFetchTask(this, 2, 0).execute(new String[]{markersUrl});
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
        }
        try {
            String stopsUrl="http://203.0.113.10/html/getStopTime.php?deviceId="+Uri.encode(deviceId)+"&tDate="+Uri.encode(trackDate);
            new HistoryFetchTask(this, 0, 0).execute(new String[]{stopsUrl});
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
        }
        try {
            String pointsUrl="http://203.0.113.10/html/getCoordinates.php?deviceId="+Uri.encode(deviceId)+"&tDate="+Uri.encode(trackDate)+"&limit=0&offset=0";
            new HistoryFetchTask(this, 1, 0).execute(new String[]{pointsUrl});
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result has the background's size and pixel config. The foreground is drawn 10 px to the
     * right, so any part past the background's edge is cut off.
     */
    public final Bitmap combineBitmaps(Bitmap background, Bitmap foreground) {
        Bitmap bmp = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 10, 0, null);
        return bmp;
    }

    /**
     * Keeps input order, which callers rely on to pair coordinates with list indices. An empty
     * list gives an empty result.
     */
    public final List<LatLng> toLatLngList(List points) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (Iterator<HistoryPoint> iter = points.iterator(); iter.hasNext(); ) {
            HistoryPoint element = iter.next();
            latLngs.add(new LatLng(element.latitude, element.longitude));
        }
        return latLngs;
    }

    /**
     * Reuses one shared MarkerAnimator, created on first use. locationPoints must be non-empty,
     * because both polylines start at its first coordinate.
     */
    public void resetAnimation(View view) {
        if (googleMap != null) {
            List<LatLng> latLngList = toLatLngList(locationPoints);
            if (MarkerAnimator.instance == null) {
                MarkerAnimator.instance = new MarkerAnimator();
            }
            MarkerAnimator animator = MarkerAnimator.instance;
            GoogleMap map = googleMap;
            // Stop and drop any animation still running from a previous reset
            if (animator.animatorSetA != null) {
                animator.animatorSetA.removeAllListeners();
                animator.animatorSetA.end();
                animator.animatorSetA.cancel();
            }
            animator.animatorSetA = new AnimatorSet();
            if (animator.animatorSetB != null) {
                animator.animatorSetB.removeAllListeners();
                animator.animatorSetB.end();
                animator.animatorSetB.cancel();
            }
            animator.animatorSetB = new AnimatorSet();
            // The two polylines from the previous run are removed from the map before new ones
            // replace them.
            if (animator.pulseB != null) {
                animator.pulseB.remove();
            }
            if (animator.pulseA != null) {
                animator.pulseA.remove();
            }
            PolylineOptions backgroundOptions = new PolylineOptions();
            LatLng firstPoint = latLngList.get(0);
            List backgroundPoints = backgroundOptions.points;
            Preconditions.checkNotNull(backgroundPoints, "point must not be null.");
            backgroundPoints.add(firstPoint);
            backgroundOptions.color = Color.parseColor("#18eeae");
            backgroundOptions.width = 7.0F;
            animator.pulseA = map.addPolyline(backgroundOptions);
            PolylineOptions foregroundOptions = new PolylineOptions();
            LatLng startPoint = latLngList.get(0);
            List foregroundPoints = foregroundOptions.points;
            Preconditions.checkNotNull(foregroundPoints, "point must not be null.");
            foregroundPoints.add(startPoint);
            foregroundOptions.color = Color.RED;
            foregroundOptions.width = 7.0F;
            animator.pulseB = map.addPolyline(foregroundOptions);
            // Runs 0 to 100 over 120000 ms (two minutes) with a decelerating curve.
            // RouteUpdateListener receives every step to update the route on the map.
            ValueAnimator percentageAnimator = ValueAnimator.ofInt(0, 100);
            percentageAnimator.setDuration(120000L);
            percentageAnimator.setInterpolator(new DecelerateInterpolator());
            percentageAnimator.addUpdateListener(new RouteUpdateListener(animator, map));
            percentageAnimator.addListener(new AnimatorActionListener(animator, 0));
            // Fades from the background line colour to red in 1200 ms. The same colour pair is
            // used for the two polylines above.
            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor("#18eeae"), Color.RED);
            colorAnimator.setInterpolator(new AccelerateInterpolator());
            colorAnimator.setDuration(1200L);
            colorAnimator.addUpdateListener(new ColorUpdateListener(2, animator));
            // ObjectAnimator finds the setter for "routeIncreaseForward" on the animator object by
            // name. It passes the values that LatLngEvaluator gives between successive route
            // points over 1200 ms.
            ObjectAnimator forwardAnimator = ObjectAnimator.ofObject(animator, "routeIncreaseForward", new LatLngEvaluator(), latLngList.toArray());
            forwardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            forwardAnimator.addListener(new AnimatorActionListener(animator, 1));
            forwardAnimator.setDuration(1200L);
            // Set A plays the forward sweep then the percentage animation, and set B plays the
            // colour fade then the same percentage animation after a 2000 ms delay. Only set A is
            // started here.
            animator.animatorSetA.playSequentially(forwardAnimator, percentageAnimator);
            animator.animatorSetA.addListener(new AnimatorActionListener(animator, 2));
            animator.animatorSetB.playSequentially(colorAnimator, percentageAnimator);
            animator.animatorSetB.setStartDelay(2000L);
            animator.animatorSetB.addListener(new AnimatorActionListener(animator, 3));
            animator.animatorSetA.start();
        } else
            Toast.makeText(getApplicationContext(), "Map not ready", Toast.LENGTH_LONG).show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // The history layout is inflated into contentFrame, the drawer activity's content area, so
        // the drawer stays around it.
        inflater.inflate(R.layout.activity_maphistory, contentFrame);
        drawerList.setItemChecked(NavigationDrawerActivity.instanceCount, true);
        Context appContext = getApplicationContext();
        resources = appContext.getResources();
        replayButton = (Button) findViewById(R.id.replay);
        resumeButton = (Button) findViewById(R.id.resume);
        navigationButton = (Button) findViewById(R.id.Navigation);
        resetButton = (Button) findViewById(R.id.reset);
        infoView = findViewById(R.id.my_view);
        vehicleNoView = (TextView) infoView.findViewById(R.id.VNO);
        speedView = (TextView) infoView.findViewById(R.id.VSpeed);
        distanceView = (TextView) infoView.findViewById(R.id.VDistance);
        timeView = (TextView) infoView.findViewById(R.id.VTime);
        trafficButton = (Button) findViewById(R.id.trafic);
        routeButton = (Button) findViewById(R.id.route);
        followButton = (Button) findViewById(R.id.follow);
        satelliteButton = (Button) findViewById(R.id.satellite);
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        // The device id and date from the launching intent are what onMapReady later encodes into
        // the download requests.
        deviceId = extras.getString("DeviceId");
        trackDate = extras.getString("edt");
        startIndex = 0;
        endIndex = 0;
        initialIndex = 0;
        // Fresh empty lists, so drawRoute and DirectionView never read null stop or alert lists
        // before the downloads fill them.
        stopPoints = new ArrayList();
        alertPoints = new ArrayList();
        distanceValue = (TextView) findViewById(R.id.distance_value);
        SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is requested asynchronously, and onMapReady runs once it is available.
        mapFrag.getMapAsync(this);
        SeekBar seekbar = (SeekBar) findViewById(R.id.seek_bar);
        seekbar.setProgress(0);
        seekbar.incrementProgressBy(5);
        // The seek bar ranges 0 to 10. Its changes go to SeekBarChangeListener with mode 0.
        seekbar.setMax(10);
        seekBarValue = (TextView) findViewById(R.id.seekbarvalue);
        seekbar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 0));
        // One listener class serves all eight buttons, and the number 0 to 7 passed in selects
        // each button's action.
        routeButton.setOnClickListener(new HistoryTrackClickListener(this, 0));
        trafficButton.setOnClickListener(new HistoryTrackClickListener(this, 1));
        satelliteButton.setOnClickListener(new HistoryTrackClickListener(this, 2));
        followButton.setOnClickListener(new HistoryTrackClickListener(this, 3));
        replayButton.setOnClickListener(new HistoryTrackClickListener(this, 4));
        resumeButton.setOnClickListener(new HistoryTrackClickListener(this, 5));
        navigationButton.setOnClickListener(new HistoryTrackClickListener(this, 6));
        resetButton.setOnClickListener(new HistoryTrackClickListener(this, 7));
        // The info panel starts hidden. slideUp makes it visible before animating it in.
        infoView.setVisibility(View.INVISIBLE);
        isReplaying = false;
        ArrayList<Float> colorList = new ArrayList<Float>();
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle(" " + resources.getString(R.string.trackHistor));
        actionBar.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
       // Removes any replay step still queued, so the marker animation stops once the activity is
       // no longer visible.
       if(animationTask!=null&&handler!=null)
            handler.removeCallbacks(animationTask);
        super.onStop();
    }

    public void slideDown(View view) {
        // Moves the view down by its own height over 500 ms. setFillAfter keeps it there, though
        // its visibility stays unchanged. The time and speed texts are then cleared.
        Animation slide = new TranslateAnimation(0, 0, 0, view.getHeight());
        slide.setDuration(500);
        slide.setFillAfter(true);
        view.startAnimation(slide);
        timeView.setText("");
        speedView.setText("");
    }

    public void slideUp(View view) {
        // Visibility is set first, because the panel starts INVISIBLE and the slide-in would not
        // show otherwise. It then animates from one view-height below back to its place.
        view.setVisibility(View.VISIBLE);
        Animation slide = new TranslateAnimation(0, 0, view.getHeight(), 0);
        slide.setDuration(500);
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }
}
