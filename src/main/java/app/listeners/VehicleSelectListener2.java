/*
 * Handles a button press in a dialog about an item in the AddUser list. In mode 0 it reads the
 * DeviceRecord at the selection's position, copies its fields into AddUser's input boxes and
 * selected keys, rebuilds the three spinners and refreshes the list. Any other mode only cancels
 * the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import tracker.eagle.globaleagletracking.AddUser;

public final class VehicleSelectListener2 implements DialogInterface.OnClickListener  {

	/**
	 * 0 fills the form from the selected record, and any other value cancels the dialog.
	 */
	public final int  type;
	public final com.google.android.material.datepicker.EditRowClickListener selection;

	public VehicleSelectListener2 ( com.google.android.material.datepicker.EditRowClickListener selectionHolder, int mode )
	{
		this.type = mode;
		this.selection = selectionHolder;
	}

	@Override
	public void onClick ( DialogInterface dialog, int which )
	{
		switch (type) {
		case 0:
			final com.google.android.material.datepicker.EditRowClickListener localSelection = this.selection;
			final ItemListAdapter adapter = (ItemListAdapter ) localSelection.adapter;
			final AddUser addUser = ((AddUser) adapter.owner);
			// The adapter's owner must be an AddUser and its items DeviceRecords, or these casts
			// throw. Each field is read again at the same position.
			addUser.subscribeFlag = ((DeviceRecord) adapter.items.get(localSelection.position)).id.toString();

	        ((AddUser) adapter.owner).carTypeInput.setText(((DeviceRecord) adapter.items.get(localSelection.position)).deviceId.toString());
	        ((AddUser) adapter.owner).userNameInput.setText(((DeviceRecord) adapter.items.get(localSelection.position)).password.toString());
	        ((AddUser) adapter.owner).carNoInput.setText(((DeviceRecord) adapter.items.get(localSelection.position)).vehicleNo.toString());
	        ((AddUser) adapter.owner).cellNoInput.setText(((DeviceRecord) adapter.items.get(localSelection.position)).cellNo.toString());
	        ((AddUser) adapter.owner).uNameInput.setText(((DeviceRecord) adapter.items.get(localSelection.position)).userName.toString());
	        ((AddUser) adapter.owner).userPhoneInput.setText(((DeviceRecord) adapter.items.get(localSelection.position)).phoneNo.toString());
	        ((AddUser) adapter.owner).dPassInput.setText(((DeviceRecord) adapter.items.get(localSelection.position)).devicePassword.toString());
	        ((AddUser) adapter.owner).selectedTypeKey = ((DeviceRecord) adapter.items.get(localSelection.position)).deviceType.toString();
	        ((AddUser) adapter.owner).selectedVehicleTypeKey = ((DeviceRecord) adapter.items.get(localSelection.position)).vehicleType.toString();
	        ((AddUser) adapter.owner).selectedOwnerKey = ((DeviceRecord) adapter.items.get(localSelection.position)).parentId;

	        ((AddUser) adapter.owner).populateTypeSpinner();
	        ((AddUser) adapter.owner).populateOwnerSpinner();
	        ((AddUser) adapter.owner).populateVehicleTypeSpinner();

	        ((AddUser) adapter.owner).listAdapter.notifyDataSetChanged();
	        // In mode 0 the dialog is not cancelled here.
	        break;
		
		default:dialog.cancel();
			
			break;
		}
	}
}
