/*
 * Turns the label picked in one of the client-status spinners into the code string the
 * updateClientStatus screen keeps for it. Kind 0 sets activeStatus, kind 1 sets billingStatus and
 * any other kind sets reminderStatus. The label is read from the selected TextView rather than
 * from the position, and matching ignores case.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import tracker.eagle.globaleagletracking.updateClientStatus;

public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final updateClientStatus status;

    public SpinnerSelectionListener2(updateClientStatus status, int mode) {
        this.kind = mode;
        this.status = status;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        updateClientStatus status = this.status;
        String itemText;
        switch (kind) {
            case 0:
                itemText = ((TextView)view).getText().toString();
                // Only "Active" yields "0"; any other label, including "InActive", yields "1".
                status.activeStatus = itemText.equalsIgnoreCase("Active") ? "0" : "1";
                return;
            case 1:
                itemText = ((TextView)view).getText().toString();
                // The three billing labels map to "0", "30000" and "120000", and any other label
                // gives "0".
                if (itemText.equalsIgnoreCase("Dues Clear"))  {
                    status.billingStatus = "0";
                    return;
                }
                if (itemText.equalsIgnoreCase("Dues Acknowledgement")) {
                    status.billingStatus = "30000";
                    return;
                }
                if (itemText.equalsIgnoreCase("UnPaid Dues")) {
                    status.billingStatus = "120000";
                    return;
                }
                status.billingStatus = "0";
                return;
            default:
                itemText = ((TextView)view).getText().toString();
                // "SUSPEND" gives "1", while "Dues Paid" or an unknown label gives "0".
                status.reminderStatus = itemText.equalsIgnoreCase("Dues Paid") ? "0" : itemText.equalsIgnoreCase("Suspend") ? "1" : "0";
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
