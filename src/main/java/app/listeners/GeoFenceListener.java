/*
 * Reacts to taps on map info windows to save or cancel a geofence on the tracked device. Tagged
 * markers carry "save" or "remove", which sets the activity's shared saveGeoFence flag. The
 * matching command template held on the activity is then filled in with the device password,
 * origin and size or radius, and sent by SMS. A DeviceCommandTask call to a fixed URL follows.
 * Untagged markers instead toggle the activity's marker info window through the static
 * infoWindowVisible flag.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.UserVo;

public final class GeoFenceListener implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnInfoWindowLongClickListener
{
    public final MapsActivityOther activity;

    public GeoFenceListener(MapsActivityOther activityOther)
    {
        super();
        this.activity = activityOther;
    }

    @Override
    public final void onInfoWindowClick(Marker marker)
    {
        String request;
        // A non-String tag, including null, goes to the long-click handler, which only acts when
        // the tag is null.
        if (!(marker.getTag() instanceof String)) {
            // the vehicle marker has no tag: its info window toggles
            onInfoWindowLongClick(marker);
            return;
        }
        String result = (String) marker.getTag();
        UserVo userVo = (UserVo) this.activity.getApplicationContext();
        // Any other tag string leaves saveGeoFence as it was, so the earlier choice decides which
        // command is sent.
        if(result.equalsIgnoreCase("save"))
        {
            this.activity.saveGeoFence = true;
        }
        else if(result.equalsIgnoreCase("remove"))
        {
            this.activity.saveGeoFence = false;
        }
        try
        {
            if(this.activity.saveGeoFence)
            {
                if(this.activity.geoFence != null && !this.activity.geoFence.equals(""))
                {
                    if(this.activity.geoFence.contains("@@"))
                    {
                        // The template fields are overwritten in place. After the first send their
                        // placeholders are gone, and later taps resend the already filled text.
                        this.activity.geoFence = this.activity
                                .geoFence
                                .replaceAll("@@",
                                        "" + this.activity.devicePassword);

                    }
                    if(this.activity.geoFence.contains("NE"))
                    {
                        this.activity.geoFence = this.activity
                                .geoFence
                                .replaceAll("NE",
                                        "" + this.activity.fenceOrigin);
                    }
                    if(this.activity.geoFence.contains("SW"))
                    {
                        // default radius when none is set
                        int radius=35000;
                        if(this.activity.fenceSize != null && !this.activity.fenceSize.equals(""))
                        {
                            // Only the part before the first comma is used, and only when it is
                            // non-empty and has no decimal point. Otherwise the 35000 default
                            // stays. A non-numeric part still makes new Integer throw, which lands
                            // in the catch below.
                            String sizeParts[]=this.activity.fenceSize.split(",");

                            if(this.activity.fenceSize != sizeParts[0] && !sizeParts[0].equals("") && !sizeParts[0].contains("."))
                            {
                                // With distanceUnit "2" the value is divided by 1000 using integer
                                // division, e.g. "2500" gives 2 and "800" gives 0.
                                if(this.activity.distanceUnit.equals("2"))
                                {
                                    radius=new Integer(sizeParts[0]) / 1000;
                                }
                                else
                                {
                                    radius= new Integer(sizeParts[0]);
                                }
                            }
                        }

                        this.activity.geoFence = this.activity
                                .geoFence
                                .replaceAll("SW",
                                            ""+radius);

                    }
                    request = this.activity.geoFence;
                    this.activity.sendSms(request);
                }
            } else if(this.activity.cancelGeoFence != null && !this.activity.cancelGeoFence.equals(""))
            {
                if(this.activity.cancelGeoFence.contains("@@"))
                {
                    this.activity.cancelGeoFence = this.activity
                            .cancelGeoFence
                            .replaceAll("@@",
                                    "" + this.activity.devicePassword);
                }
                if(this.activity.cancelGeoFence.contains("$#"))
                {
                    // replace matches the token literally. As a regex in replaceAll, the $ would
                    // be an end anchor and nothing would match.
                    this.activity.cancelGeoFence = this.activity
                            .cancelGeoFence
                            .replace("$#",
                                    "" + this.activity.fenceSize);
                }
                if(this.activity.cancelGeoFence.contains("@#"))
                {
                    this.activity.cancelGeoFence = this.activity
                            .cancelGeoFence
                            .replaceAll("@#",
                                    "" + this.activity.fenceOrigin);
                }
                request = this.activity.cancelGeoFence;
                this.activity.sendSms(request);
            }
            // The server call runs after either branch, even when neither template was set and no
            // SMS went out.
            String url = "http://203.0.113.10/html/addGeoFence.php";
            DeviceCommandTask task = new DeviceCommandTask(this.activity,0,0);
            task.execute(new String[]{url});
        }
        catch(Exception e)
        {
            // Failures from parsing the size, sending the SMS or starting the task all end here
            // with the same generic toast.
            Toast.makeText(this.activity.getApplicationContext(), " Exception in Service.hello... ",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onInfoWindowLongClick(Marker marker)
    {
        // Only untagged markers toggle. The window shown or hidden is always the activity's own
        // marker, whatever marker was passed in.
        if(marker.getTag() == (null))
        {
            if(!MapsActivityOther.infoWindowVisible)
            {
                this.activity.marker.showInfoWindow();
                MapsActivityOther.infoWindowVisible = true;
            }
            else
            {
                this.activity.marker.hideInfoWindow();
                MapsActivityOther.infoWindowVisible = false;
            }
        }
    }
}
