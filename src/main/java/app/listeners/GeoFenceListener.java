package app.listeners;

import android.widget.Toast;

import mapevents.OnMapClickListener;
import mapevents.ToggleCallback;
import mapmodel.CallbackEvent;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.UserVo;

public final class GeoFenceListener implements OnMapClickListener, ToggleCallback
{
    public final MapsActivityOther activity;

    public GeoFenceListener(MapsActivityOther activityOther)
    {
        super();
        this.activity = activityOther;
    }

    @Override
    public final void onResult(CallbackEvent callbackEvent)
    {
        String request;
        String result = (String) callbackEvent.getTag();
        UserVo userVo = (UserVo) this.activity.getApplicationContext();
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
                if(this.activity.saveGeoFenceQuery != null && !this.activity.saveGeoFenceQuery.equals(""))
                {
                    if(this.activity.saveGeoFenceQuery.contains("@@"))
                    {
                        this.activity.saveGeoFenceQuery = this.activity
                                .saveGeoFenceQuery
                                .replaceAll("@@",
                                        "" + this.activity.geoFenceDeviceId);

                    }
                    if(this.activity.saveGeoFenceQuery.contains("NE"))
                    {
                        this.activity.saveGeoFenceQuery = this.activity
                                .saveGeoFenceQuery
                                .replaceAll("NE",
                                        "" + this.activity.geoFenceLocation);
                    }
                    if(this.activity.saveGeoFenceQuery.contains("SW"))
                    {
                        // default radius when none is set
                        int _kmeters=35000;
                        if(this.activity.geoFenceRadius != null && !this.activity.geoFenceRadius.equals(""))
                        {
                            String _strArr[]=this.activity.geoFenceRadius.split(",");

                            if(this.activity.geoFenceRadius != _strArr[0] && !_strArr[0].equals("") && !_strArr[0].contains("."))
                            {
                                if(this.activity.distanceUnit.equals("2"))
                                {
                                    _kmeters=new Integer(_strArr[0]) / 1000;
                                }
                                else
                                {
                                    _kmeters= new Integer(_strArr[0]);
                                }
                            }
                        }

                        this.activity.saveGeoFenceQuery = this.activity
                                .saveGeoFenceQuery
                                .replaceAll("SW",
                                            ""+_kmeters);

                    }
                    request = this.activity.saveGeoFenceQuery;
                    this.activity.setRequestParams(request);
                }
            } else if(this.activity.removeGeoFenceQuery != null && !this.activity.removeGeoFenceQuery.equals(""))
            {
                if(this.activity.removeGeoFenceQuery.contains("@@"))
                {
                    this.activity.removeGeoFenceQuery = this.activity
                            .removeGeoFenceQuery
                            .replaceAll("@@",
                                    "" + this.activity.geoFenceDeviceId);
                }
                if(this.activity.removeGeoFenceQuery.contains("$#"))
                {
                    this.activity.removeGeoFenceQuery = this.activity
                            .removeGeoFenceQuery
                            .replace("$#",
                                    "" + this.activity.geoFenceRadius);
                }
                if(this.activity.removeGeoFenceQuery.contains("@#"))
                {
                    this.activity.removeGeoFenceQuery = this.activity
                            .removeGeoFenceQuery
                            .replaceAll("@#",
                                    "" + this.activity.geoFenceLocation);
                }
                request = this.activity.removeGeoFenceQuery;
                this.activity.setRequestParams(request);
            }
            String str = "http://203.0.113.10/html/addGeoFence.php";
            DeviceCommandTask asyctask = new DeviceCommandTask(this.activity,0,0);
            asyctask.execute(new String[]{str});
        }
        catch(Exception _ex)
        {
            Toast.makeText(this.activity.getApplicationContext(), " Exception in Service.hello... ",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void toggleTracking(CallbackEvent callbackEvent)
    {
        if(callbackEvent.getTag() == (null))
        {
            if(!MapsActivityOther.keepTrackingMarker)
            {
                this.activity.trackingMarker.show();
                MapsActivityOther.keepTrackingMarker = true;
            }
            else
            {
                this.activity.trackingMarker.hide();
                MapsActivityOther.keepTrackingMarker = false;
            }
        }
    }
}
