/*
 * Serves two activities. As an info-window click listener it toggles the info window of
 * MultiCheckBox's marker; as an ad-close listener it leaves Splash for the next screen. Each
 * callback casts activity, so it must be the matching type.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import adsupport.AdCloseListener;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.MultiCheckBox;
import tracker.eagle.globaleagletracking.Splash;
import tracker.eagle.globaleagletracking.TMOtherList;

public final class NavigationCallback implements AdCloseListener, GoogleMap.OnInfoWindowClickListener {

    public final Activity activity;

    public NavigationCallback(Activity parent) {
        activity = parent;
    }

    @Override
    public void onInfoWindowClick(Marker event) {
        // The static autoFocus flag alternates between clicks: one click shows the window and sets
        // zoom to 15, the next one hides it. The activity's marker is used, not the clicked one.
        if(!MultiCheckBox.autoFocus) {
            ((MultiCheckBox) activity).marker.showInfoWindow();
            MultiCheckBox.autoFocus = true;
            ((MultiCheckBox) activity).zoom = 15;
        }
        else {
            ((MultiCheckBox) activity).marker.hideInfoWindow();
            MultiCheckBox.autoFocus = false;
        }
    }

    @Override
    public void onAdClosed() {
        Splash splash = (Splash) activity;

        // saveAsDefault chooses FleetMapView; otherwise TMOtherList opens.
        if (splash.saveAsDefault) {
            splash.startActivity(new Intent(splash, FleetMapView.class));
        }
        else {
            splash.startActivity(new Intent(splash, TMOtherList.class));
        }
        // finish removes Splash from the back stack, so Back does not return to it.
        splash.finish();
    }
}
