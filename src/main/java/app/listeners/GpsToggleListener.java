/*
 * Sets the search coordinates on RunServiceWhenDataON when a checkbox toggles. Checked means use
 * the device: the code checks that a location provider is on, warns with a dialog if none is, and
 * otherwise reads the last known fix. Unchecked means use the stored position of the vehicle at
 * service.selectedIndex.
 */
package app.listeners;

import android.app.AlertDialog;
import android.location.LocationManager;
import android.widget.CompoundButton;

import java.util.List;

import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.RunServiceWhenDataON;
import tracker.eagle.globaleagletracking.UserVo;

public final class GpsToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final RunServiceWhenDataON service;
  public final UserVo user;

  public GpsToggleListener(RunServiceWhenDataON service, UserVo user)
  {
    this.service = service;
    this.user = user;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
      List entries;
      RunServiceWhenDataON service = this.service;

      if (isChecked) {
          LocationManager locationManager = (LocationManager) service.getSystemService("location");
          boolean networkEnabled = false;
          boolean gpsEnabled = false;
          // An exception from either provider check leaves that flag false, so a failed check
          // counts as disabled.
          try {
              gpsEnabled = locationManager.isProviderEnabled("gps");
          } catch (Exception e) {
          }
          try {
              networkEnabled = locationManager.isProviderEnabled("network");
          } catch (Exception e) {
          }

          if ((!gpsEnabled) && (!networkEnabled)) {
              AlertDialog.Builder builder = new AlertDialog.Builder(service);
              builder.setMessage(service.resources.getString(R.string.gpsnot));
              builder.setPositiveButton(service.resources.getString(R.string.ok), new app.ads.DialogChoiceListener(7, service));
              builder.create().show();
          } else {
              // The coordinates only move when currentLocationCheckBox is also checked; otherwise
              // the earlier values stay.
              if (service.currentLocationCheckBox.isChecked()) {
                  service.latitude = service.findLastKnownLocation().getLatitude();
                  service.longitude = service.findLastKnownLocation().getLongitude();
              }
          }
      } else {
          // Mode 3 of VehicleSelectListener sets selectedIndex to the chosen vehicle's position in
          // historyEntries. A null or empty list leaves the coordinates as they were.
          entries = user.historyEntries;
          if (entries != null && entries.size() > 0) {
              service.latitude = ((DeviceRecord)user.historyEntries.get(service.selectedIndex)).latitude;
              service.longitude = ((DeviceRecord)user.historyEntries.get(service.selectedIndex)).longitude;
          }
      }
  }
}
