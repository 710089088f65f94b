/*
 * Handles a dialog button for a fuel row. Action 0 copies the selected DeviceRecord into the
 * AddFuel form and refreshes its list, while any other action cancels the dialog.
 */
package app.listeners;

import tracker.eagle.globaleagletracking.AddFuel;

public final class FuelEntryClickListener implements android.content.DialogInterface.OnClickListener {
    public final com.google.android.material.datepicker.EditRowClickListener host;
    public final int action;

    public FuelEntryClickListener(com.google.android.material.datepicker.EditRowClickListener host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(final android.content.DialogInterface dialog, int which) {
        com.google.android.material.datepicker.EditRowClickListener host = this.host;
        switch (action) {
            case 0: {
                // The adapter and row position come from the host listener captured at
                // construction. The casts require an ItemListAdapter whose owner is an AddFuel.
                ItemListAdapter adapter = (ItemListAdapter) host.adapter;
                AddFuel addfuel = (AddFuel) adapter.owner;
                // The record id is kept in subscribeFlag. Id, quantity, status, ratePerLtr and
                // kmPerLtr are rendered with toString, so a null in any of them throws here, while
                // name is set as is.
                addfuel.subscribeFlag = ((DeviceRecord)adapter.items.get(host.position)).id.toString();
                addfuel.carTypeInput.setText(((DeviceRecord)adapter.items.get(host.position)).quantity.toString());
                ((AddFuel) adapter.owner).userNameInput.setText(((DeviceRecord)adapter.items.get(host.position)).status.toString());
                ((AddFuel) adapter.owner).rePasswordInput.setText(((DeviceRecord)adapter.items.get(host.position)).name);
                ((AddFuel) adapter.owner).cellNoInput.setText(((DeviceRecord)adapter.items.get(host.position)).ratePerLtr.toString());
                ((AddFuel) adapter.owner).logInNameInput.setText(((DeviceRecord)adapter.items.get(host.position)).kmPerLtr.toString());
                ((AddFuel)adapter.owner).listAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                dialog.cancel();
            }
            break;
        }
    }
}
