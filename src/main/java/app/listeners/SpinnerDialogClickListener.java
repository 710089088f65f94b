/*
 * Handles the two buttons of a MultiSelectionSpinner's dialog, which keeps two checkbox arrays:
 * selected is edited while the dialog is open, and checked holds the last confirmed choice. Mode 0
 * confirms by copying selected into checked. It then, through the MultiCheckBox serving as the
 * spinner's listener, starts the convoy service once and requests markers and stop times for the
 * chosen devices. Any other mode reverts the edit by copying checked back and restoring the shown
 * text.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import tracker.eagle.globaleagletracking.ConvoyService;
import tracker.eagle.globaleagletracking.MultiCheckBox;
import tracker.eagle.globaleagletracking.MultiSelectionSpinner;
import tracker.eagle.globaleagletracking.R;

public final class SpinnerDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MultiSelectionSpinner spinner;

    public SpinnerDialogClickListener(MultiSelectionSpinner spinner, int mode) {
        this.mode = mode;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                MultiSelectionSpinner spinner = this.spinner;
                boolean[] selected = spinner.selected;
                // Commits the dialog's edits; checked must be at least as long as selected, or
                // arraycopy throws.
                System.arraycopy(selected, 0, spinner.checked, 0, selected.length);
                spinner = this.spinner;
                SelectionListener listener = spinner.listener;
                // The indices are fetched and then dropped; the getClass calls only force a
                // NullPointerException when the listener or activity is null.
                spinner.getSelectedIndices();
                listener.getClass();
                spinner = this.spinner;
                SelectionListener selectionListener = spinner.listener;
                List<String> stringList = spinner.getSelectedStrings();
                // The listener must be a MultiCheckBox; the cast throws otherwise.
                MultiCheckBox activity = (MultiCheckBox)selectionListener;
                activity.getClass();
                try {
                    // joinNames builds the value sent as deviceId; a null or empty result means
                    // nothing was chosen, and only a toast is shown.
                    activity.status = activity.joinNames(stringList);
                    if (activity.status != null && !activity.status.equals("")) {
                        // The static running flag makes the service start and receiver
                        // registration happen only once, however often the selection is confirmed.
                        // An existing receiver is reused.
                        if (!ConvoyService.running) {
                            activity.startService(new Intent(activity, ConvoyService.class));
                            Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.startTracking), Toast.LENGTH_LONG).show();
                            if (activity.convoyReceiver == null) {
                                activity.convoyReceiver = new LocalResultReceiver2(activity);
                            }
                            IntentFilter filter = new IntentFilter("tracker.eagle.globaleagletracking.ConvoyService");
                            LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(activity.convoyReceiver, filter);
                            ConvoyService.running = true;
                        }
                        // Clears enabled whenever it is set.
                        if (activity.enabled && activity.enabled) {
                            activity.enabled = false;
                        }
                        // Allocates one slot per selected name.
                        activity.convoyGroups = new model.DeviceGroup[activity.selectedNames.size()];
                        try {
                            // Two independent requests go out: RequestTask mode 2 for markers and
                            // mode 0 for stop times with an empty date. Each failure shows its own
                            // toast without stopping the other request.
                            new RequestTask(activity, 2, 0).execute(new String[]{"http://203.0.113.10/html/getMarkers.php?deviceId=" + activity.status});
                        }
                        catch(Exception e) {
                            Toast.makeText(activity.getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
                        }
                        try {
                            new RequestTask(activity, 0, 0).execute(new String[]{"http://203.0.113.10/html/getStopTime.php?deviceId=" + activity.status + "&tDate="});
                        }
                        catch(Exception e) {
                            Toast.makeText(activity.getApplicationContext(), " Exception in Service.... ", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(activity, "Select at Least One Vehicle", Toast.LENGTH_LONG).show();
                    }
                }
                catch(Exception e) {
                    // Any other failure in the block is shown with its message after the same hint
                    // text.
                    StringBuilder s = new StringBuilder();
                    s.append("Select at Least One Vehicle---");
                    s.append(e.getMessage());
                    Toast.makeText(activity, s.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            // Cancel path: the spinner shows selectedText again, and the confirmed choices in
            // checked overwrite the unconfirmed edits.
            default:
                spinner = this.spinner;
                spinner.adapter.clear();
                spinner.adapter.add(spinner.selectedText);
                spinner = this.spinner;
                boolean[] checked = spinner.checked;
                System.arraycopy(checked, 0, spinner.selected, 0, checked.length);
        }
    }
}
