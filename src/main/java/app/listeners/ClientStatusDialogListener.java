/*
 * Fills the client-status edit form of an updateClientStatus screen from the DeviceRecord at the
 * holder's row when a dialog button is pressed. The holder supplies the TrackListAdapter and the
 * row position, and the adapter's owner is the screen whose views and fields are written. Mode 0
 * copies the record's texts and key onto the screen. It then rebuilds the active, billing and
 * reminder spinners with fixed options, preselects each one from the record, and attaches
 * SpinnerSelectionListener2 with kinds 0, 1 and 2 so that later picks become codes. Any other mode
 * only cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.updateClientStatus;

public final class ClientStatusDialogListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: only 0 does any work, and every other value just cancels the
     * dialog.
     */
    public final int mode;
    public final com.google.android.material.datepicker.EditRowClickListener holder;

    public ClientStatusDialogListener(com.google.android.material.datepicker.EditRowClickListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: {
                updateClientStatus status = (updateClientStatus)((TrackListAdapter)holder.adapter).owner;
                TextView titleView = status.titleView;
                TrackListAdapter adapter = (TrackListAdapter)holder.adapter;
                titleView.setText(((DeviceRecord)adapter.items.get(holder.position)).text6.toString());
                TextView detailView = updateClientStatus.detailView;
                adapter = (TrackListAdapter)holder.adapter;
                detailView.setText(((DeviceRecord)adapter.items.get(holder.position)).text5.toString());

                adapter = (TrackListAdapter)holder.adapter;
                status = (updateClientStatus)adapter.owner;
                // The record's deviceId is stored on the screen as selectedKey.
                status.selectedKey = ((DeviceRecord)adapter.items.get(holder.position)).deviceId.toString();

                status = (updateClientStatus)adapter.owner;
                String text = ((DeviceRecord)adapter.items.get(holder.position)).status;

                // The record's status text picks the preselected entry, and the match ignores
                // case, so "inactive" selects "InActive" at index 1. When no option matches,
                // setSelection is never called and the spinner keeps the selection the adapter
                // gives it.
                status.activeSpinner = ((Spinner)status.findViewById(R.id.active));
                ArrayList items = new ArrayList();
                items.add("Active");
                items.add("InActive");
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(status, R.layout.spiner_item, items);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                status.activeSpinner.setAdapter(arrayAdapter);
                Iterator iterator = items.iterator();
                int index;
                // The loop does not stop at a match; these options are distinct, so at most one
                // index matches anyway.
                for (index = 0; iterator.hasNext(); ++index) {
                    String option = (String)iterator.next();
                    if (text.equalsIgnoreCase(option)) {
                        status.activeSpinner.setSelection(index);
                    }
                }
                // Attached after the preselection; kind 0 makes the listener store the picked
                // label as activeStatus.
                status.activeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(status, 0));
                adapter = (TrackListAdapter)holder.adapter;
                status = (updateClientStatus)adapter.owner;
                // The billing spinner is driven by the record's state field, compared
                // case-insensitively against the three billing labels.
                text = ((DeviceRecord)adapter.items.get(holder.position)).state;
                status.billingSpinner = ((Spinner)status.findViewById(R.id.billing));
                items = new ArrayList();
                items.add("Dues Clear");
                items.add("Dues Acknowledgement");
                items.add("UnPaid Dues");
                arrayAdapter = new ArrayAdapter(status, R.layout.spiner_item, items);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                status.billingSpinner.setAdapter(arrayAdapter);
                iterator = items.iterator();
                for (index = 0; iterator.hasNext(); ++index) {
                    String option = (String)iterator.next();
                    if (text.equalsIgnoreCase(option)) {
                        status.billingSpinner.setSelection(index);
                    }
                }
                // Kind 1 turns the picked billing label into billingStatus.
                status.billingSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(status, 1));
                adapter = (TrackListAdapter)holder.adapter;
                status = (updateClientStatus)adapter.owner;
                // The reminder spinner uses accountStatus; for example, "SUSPEND" preselects index
                // 1.
                text = ((DeviceRecord)adapter.items.get(holder.position)).accountStatus;

                status.reminderSpinner = ((Spinner)status.findViewById(R.id.reminder));
                items = new ArrayList();
                items.add("Dues Paid");
                items.add("Suspend");
                arrayAdapter = new ArrayAdapter(status, R.layout.spiner_item, items);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                status.reminderSpinner.setAdapter(arrayAdapter);
                iterator = items.iterator();
                for (index = 0; iterator.hasNext(); ++index) {
                    String option = (String)iterator.next();
                    if (text.equalsIgnoreCase(option))
                        status.reminderSpinner.setSelection(index);
                }
                // Kind 2 turns the picked reminder label into reminderStatus.
                status.reminderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(status, 2));
                // Refreshes the screen's own list adapter so it redraws after the form has
                // changed.
                adapter = (TrackListAdapter)holder.adapter;
                ((updateClientStatus)adapter.owner).listAdapter.notifyDataSetChanged();
                // Returning here skips the cancel call below, so mode 0 never cancels the dialog
                // itself.
                return;
            }
            default: {
            }
        }
        dialogInterface.cancel();
    }
}
