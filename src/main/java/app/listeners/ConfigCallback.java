/*
 * A plain holder: dialog starts null until whoever shows it sets it.
 */
package app.listeners;

import android.app.Dialog;

// The owner of a route download; DirectionsTask dismisses its dialog when the route is drawn.
public class ConfigCallback {
    public Dialog dialog;
}
