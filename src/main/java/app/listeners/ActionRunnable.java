/*
 * Runs one of four actions chosen by the action code, casting the stored context to the screen or
 * service that code expects. Codes 1 and 2 start a service's tracking loop, code 0 hands a
 * DispatchRunnable carrying this runnable to FleetMapView's UI thread, and any other code ends
 * Splash and opens the next screen.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.content.Intent;

import tracker.eagle.globaleagletracking.FleetMapView;
import tracker.eagle.globaleagletracking.FleetService;
import tracker.eagle.globaleagletracking.GPSService;
import tracker.eagle.globaleagletracking.Splash;
import tracker.eagle.globaleagletracking.TMOtherList;

public final class ActionRunnable
  implements Runnable
{
  public final int action;
  /**
   * Must be the class that the action code expects, or the cast in run throws ClassCastException.
   */
  public final ContextWrapper context;

  public ActionRunnable(ContextWrapper context, int action)
  {
    this.action = action;
    this.context = context;
  }

  @Override
  public final void run()
  {
      int action = this.action;
      ContextWrapper context = this.context;
      switch (action) {
          case 0:
              ((FleetMapView) context).runOnUiThread(new androidx.activity.DispatchRunnable(29, this));
              return;
          case 1:
              FleetService fservice = ((FleetService)context);
              fservice.runTrackingLoop();
              return;
          case 2:
              GPSService gservice = (GPSService)context;
              gservice.runTrackingLoop();
              return;
          // Every code above 2 lands here. Calling finish after startActivity removes Splash, so
          // Back does not return to it.
          default:
              Splash splash = (Splash)context;
              Intent intent;
              if (splash.saveAsDefault) {
                  intent = new Intent(splash, FleetMapView.class);
              } else {
                  intent = new Intent(splash, TMOtherList.class);
              }

              splash.startActivity(intent);
              splash.finish();
              return;
      }
  }
}
