/*
 * Supplies list rows for four screens from a list of bitmaps and a list of DeviceRecord entries.
 * The constructor used sets viewType, which fixes the row layout and the binding that getView
 * applies. Each branch inflates its layout once, keeps the child views in a holder stored as the
 * view's tag, and reads that holder back on recycled rows, so each layout must stay paired with
 * its holder type. Rows are read by position from both lists. TMOtherList and status rows also
 * attach click listeners that carry the adapter and the row's holder or position.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import tracker.eagle.globaleagletracking.AlarmList;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.TMAlarmList;
import tracker.eagle.globaleagletracking.TMOtherList;
import tracker.eagle.globaleagletracking.updateClientStatus;

public final class TrackListAdapter extends BaseAdapter {
	// Row layout to use: 0 AlarmList, 1 TMAlarmList, 2 TMOtherList, 3 updateClientStatus
	public final int viewType;
	/**
	 * The hosting screen. Only the TMOtherList branch reads it, casting it back to TMOtherList to
	 * get the context used for its strings.
	 */
	public final FragmentActivity owner;
	/**
	 * Bitmaps in the same order as items; every row calls icons.get(position), so this list must
	 * be at least as long as items.
	 */
	public final ArrayList icons;
	/**
	 * Untyped list of DeviceRecord rows; every constructor replaces this initial empty list with
	 * the one passed in.
	 */
	public ArrayList items = new ArrayList();
	public final LayoutInflater inflater;

	public TrackListAdapter(TMAlarmList tmAlarmList, Activity context, ArrayList iconList, ArrayList alarmList) {
		this.viewType = 1;
		this.owner = tmAlarmList;
		icons = iconList;
		items = alarmList;
		// The literal service name is the value of Context.LAYOUT_INFLATER_SERVICE, and the result
		// is cast to LayoutInflater.
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	public TrackListAdapter(AlarmList alarmList, Activity context, ArrayList iconList, ArrayList alarmList1) {
		this.viewType = 0;
		this.owner = alarmList;
		icons = iconList;
		items = alarmList1;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	public TrackListAdapter(TMOtherList tmOtherList, Activity context, ArrayList iconList, ArrayList alarmList) {
		this.viewType = 2;
		this.owner = tmOtherList;
		icons = iconList;
		items = alarmList;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	public TrackListAdapter(updateClientStatus updateClientStatus, Activity context, ArrayList iconList, ArrayList alarmList) {
		this.viewType = 3;
		this.owner = updateClientStatus;
		icons = iconList;
		items = alarmList;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		// Every view type counts the same list, so the row count is items.size().
		switch (viewType) {
			case 0:
				return items.size();
			case 1:
				return items.size();
			case 2:
				return items.size();
			default:
				return items.size();
		}
	}

	@Override
	public final Object getItem(int position) {
		// getView reads rows straight from items, so it does not rely on this method or on
		// getItemId.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ItemViewHolder holder1;
		ItemViewHolder holder2;
		ListItemHolder holder;
		StatusItemHolder holder3;
		switch (viewType) {
			case 0:
				// Views are inflated without a parent. The holder is stored as the tag so that a
				// recycled convertView skips the findViewById lookups.
				if (convertView == null) {
					holder1 = new ItemViewHolder();
					view = inflater.inflate(R.layout.alarm_item, null);
					holder1.imageView = (ImageView) view.findViewById(R.id.imageView);
					TextView textView3 = (TextView) view.findViewById(R.id.textView3);
					holder1.textView4 = (TextView) view.findViewById(R.id.textView4);
					holder1.textView5 = (TextView) view.findViewById(R.id.textView5);
					holder1.textView6 = (TextView) view.findViewById(R.id.textView6);
					holder1.addressAlarm = (TextView) view.findViewById(R.id.addressAlarm);
					RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.lineItem);
					view.setTag(holder1);
				} else {
					holder1 = (ItemViewHolder) convertView.getTag();
					view = convertView;
				}
				// text6 and state are used without null checks here, so alarm rows need them set.
				holder1.imageView.setImageBitmap((Bitmap) icons.get(position));
				holder1.textView6.setText(((DeviceRecord) items.get(position)).text6.toString());
				holder1.textView5.setText(((DeviceRecord) items.get(position)).state.toString());
				holder1.textView4.setText(" " + ((DeviceRecord) items.get(position)).time);
				// The address is written only when it is present and non-empty; else a recycled row is cleared.
				if (((DeviceRecord) items.get(position)).address != null && !((DeviceRecord) items.get(position)).address.equals("")) {
					holder1.addressAlarm.setText(((DeviceRecord) items.get(position)).address.toString());
				} else {
					holder1.addressAlarm.setText("");
				}
				return view;
			// Same binding as case 0, on the same alarm_item layout; only the constructor that
			// chose viewType differs.
			case 1:
				if (convertView == null) {
					holder2 = new ItemViewHolder();
					view = inflater.inflate(R.layout.alarm_item, null);
					holder2.imageView = (ImageView) view.findViewById(R.id.imageView);
					TextView textView3 = (TextView) view.findViewById(R.id.textView3);
					holder2.textView4 = (TextView) view.findViewById(R.id.textView4);
					holder2.textView5 = (TextView) view.findViewById(R.id.textView5);
					holder2.textView6 = (TextView) view.findViewById(R.id.textView6);
					holder2.addressAlarm = (TextView) view.findViewById(R.id.addressAlarm);
					RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.lineItem);
					view.setTag(holder2);
				} else {
					holder2 = (ItemViewHolder) convertView.getTag();
					view = convertView;
				}
				holder2.imageView.setImageBitmap((Bitmap) icons.get(position));
				holder2.textView6.setText(((DeviceRecord) items.get(position)).text6.toString());
				holder2.textView5.setText(((DeviceRecord) items.get(position)).state.toString());
				holder2.textView4.setText(" " + ((DeviceRecord) items.get(position)).time);
				if (((DeviceRecord) items.get(position)).address != null && !((DeviceRecord) items.get(position)).address.equals("")) {
					holder2.addressAlarm.setText(((DeviceRecord) items.get(position)).address.toString());
				} else {
					holder2.addressAlarm.setText("");
				}
				return view;
			case 2:
				if (convertView == null) {
					holder = new ListItemHolder();
					view = inflater.inflate(R.layout.list_item1, null);
					holder.imageView = (ImageView) view.findViewById(R.id.imageView);
					TextView textView = (TextView) view.findViewById(R.id.textView);
					holder.textView2 = (TextView) view.findViewById(R.id.textView2);
					holder.textView3 = (TextView) view.findViewById(R.id.textView3);
					holder.textView4 = (TextView) view.findViewById(R.id.textView4);
					holder.textView5 = (TextView) view.findViewById(R.id.textView5);
					holder.textView6 = (TextView) view.findViewById(R.id.textView6);
					holder.textView7 = (TextView) view.findViewById(R.id.textView7);
					holder.textView8 = (TextView) view.findViewById(R.id.textView8);
					holder.textView9 = (TextView) view.findViewById(R.id.textView9);
					holder.textView10 = (TextView) view.findViewById(R.id.textView10);
					holder.textView11 = (TextView) view.findViewById(R.id.textView11);
					holder.textView12 = (TextView) view.findViewById(R.id.textView12);
					holder.textView13 = (TextView) view.findViewById(R.id.textView13);
					holder.textView14 = (TextView) view.findViewById(R.id.textView14);
					holder.textView15 = (TextView) view.findViewById(R.id.textView15);
					holder.textView16 = (TextView) view.findViewById(R.id.textView16);
					holder.textView17 = (TextView) view.findViewById(R.id.textView17);
					holder.textView18 = (TextView) view.findViewById(R.id.textView18);
					holder.textView26 = (TextView) view.findViewById(R.id.textView26);
					holder.lineItem = (RelativeLayout) view.findViewById(R.id.lineItem);
					view.setTag(holder);
				} else {
					holder = (ListItemHolder) convertView.getTag();
					view = convertView;
				}
				holder.imageView.setImageBitmap((Bitmap) icons.get(position));
				final FragmentActivity context = owner;
				// Most fields in this branch are written only when non-null, so a recycled row
				// keeps the earlier record's text for any field that is null.
				if (((DeviceRecord) items.get(position)).text5 != null) {
					holder.textView5.setText(((DeviceRecord) items.get(position)).text5.toString());
				}
				// One-based vehicle number for the label: position 0 shows #1.
				final int vid = position + 1;
				String status = "";
				if (((DeviceRecord) items.get(position)).status != null) {
					status = ((DeviceRecord) items.get(position)).status;
					holder.textView4.setText(((TMOtherList) context).context.getString(R.string.deviceType) + ": " + ((DeviceRecord) items.get(position)).deviceType + " " + ((TMOtherList) context).context.getString(R.string.vehicle) + " #" + vid + "  " + status);
				}
				// Colour rules are checked in order. An online status with motionState neither
				// Moving nor Static gives green. A non-online status whose state is not
				// Disconnected gives black. After that, Moving gives blue, any other value except
				// Static gives red, and Static gives orange. For example, status offline, state
				// Disconnected and motionState Static end orange. motionState is read without a
				// null check.
				if (status != null && status.equalsIgnoreCase("online") && !((DeviceRecord) items.get(position)).motionState.equalsIgnoreCase("Moving") && !((DeviceRecord) items.get(position)).motionState.equalsIgnoreCase("Static")) {
					holder.textView4.setTextColor(Color.parseColor("#068b09"));
				} else if (status != null && !status.equalsIgnoreCase("online") && !((DeviceRecord) items.get(position)).state.equalsIgnoreCase("Disconnected")) {
					holder.textView4.setTextColor(Color.BLACK);
				} else if (((DeviceRecord) items.get(position)).motionState.equalsIgnoreCase("Moving")) {
					holder.textView4.setTextColor(Color.BLUE);
				} else if (!((DeviceRecord) items.get(position)).motionState.equalsIgnoreCase("Static")) {
					holder.textView4.setTextColor(Color.RED);
				} else {
					holder.textView4.setTextColor(Color.parseColor("#FFA500"));
				}
				if (((DeviceRecord) items.get(position)).text2 != null) {
					// Combines text2, the motion state and the speed in km into one line.
					holder.textView2.setText(((DeviceRecord) items.get(position)).text2.toString() + " " + ((DeviceRecord) items.get(position)).motionState + " " + ((TMOtherList) context).context.getString(R.string.Speed) + " : " + ((DeviceRecord) items.get(position)).speed + " " + ((TMOtherList) context).context.getString(R.string.Km));
				}
				if (((DeviceRecord) items.get(position)).note != null) {
					((DeviceRecord) items.get(position)).note.toString();
				}
				if (((DeviceRecord) items.get(position)).state != null) {
					holder.textView3.setText(((DeviceRecord) items.get(position)).state.toString());
				}
				if (((DeviceRecord) items.get(position)).text6 != null) {
					holder.textView6.setText(((DeviceRecord) items.get(position)).text6.toString());
				}
				if (((DeviceRecord) items.get(position)).deviceType != null) {
					holder.textView7.setText(((DeviceRecord) items.get(position)).deviceType.toString());
				}
				if (((DeviceRecord) items.get(position)).text8 != null) {
					holder.textView8.setText(((DeviceRecord) items.get(position)).text8.toString());
				}
				if (((DeviceRecord) items.get(position)).text9 != null) {
					holder.textView9.setText(((DeviceRecord) items.get(position)).text9.toString());
				}
				if (((DeviceRecord) items.get(position)).text10 != null) {
					holder.textView10.setText(((DeviceRecord) items.get(position)).text10.toString());
				}
				if (((DeviceRecord) items.get(position)).text11 != null) {
					holder.textView11.setText(((DeviceRecord) items.get(position)).text11.toString());
				}
				if (((DeviceRecord) items.get(position)).text12 != null) {
					holder.textView12.setText(((DeviceRecord) items.get(position)).text12.toString());
				}
				if (((DeviceRecord) items.get(position)).text13 != null) {
					holder.textView13.setText(((DeviceRecord) items.get(position)).text13.toString());
				}
				if (((DeviceRecord) items.get(position)).text14 != null) {
					holder.textView14.setText(((DeviceRecord) items.get(position)).text14.toString());
				}
				if (((DeviceRecord) items.get(position)).text15 != null) {
					holder.textView15.setText(((DeviceRecord) items.get(position)).text15.toString());
				}
				if (((DeviceRecord) items.get(position)).text16 != null) {
					holder.textView16.setText(((DeviceRecord) items.get(position)).text16.toString());
				}
				if (((DeviceRecord) items.get(position)).text17 != null) {
					holder.textView17.setText(((DeviceRecord) items.get(position)).text17.toString());
				}
				// The address comes first only when it is non-empty. The time part is always
				// written, so this line is refreshed on every bind.
				if (((DeviceRecord) items.get(position)).address != null && !((DeviceRecord) items.get(position)).address.equals("")) {
					holder.textView18.setText(((DeviceRecord) items.get(position)).address + "  " + ((TMOtherList) context).context.getString(R.string.time) + " " + ((DeviceRecord) items.get(position)).time);
				} else {
					holder.textView18.setText(((TMOtherList) context).context.getString(R.string.time) + " " + ((DeviceRecord) items.get(position)).time);
				}
				if (((DeviceRecord) items.get(position)).text26 != null) {
					holder.textView26.setText(((DeviceRecord) items.get(position)).text26.toString());
				}
				// A new listener with code 14 and this row's holder is set on each bind, replacing
				// the one from the view's previous position.
				holder.lineItem.setOnClickListener(new androidx.appcompat.widget.ViewClickListener(this, 14, holder));
				return view;
			default:
				// Covers viewType 3 and any other value: status_item rows with a serial number and
				// an edit button.
				if (convertView == null) {
					holder3 = new StatusItemHolder();
					view = inflater.inflate(R.layout.status_item, null);
					holder3.imageView = (ImageView) view.findViewById(R.id.imageView);
					TextView textView = (TextView) view.findViewById(R.id.textView);
					holder3.textView2 = (TextView) view.findViewById(R.id.textView2);
					TextView textView3 = (TextView) view.findViewById(R.id.textView3);
					holder3.textView4 = (TextView) view.findViewById(R.id.textView4);
					holder3.textView5 = (TextView) view.findViewById(R.id.textView5);
					holder3.textView6 = (TextView) view.findViewById(R.id.textView6);
					holder3.addressAlarm = (TextView) view.findViewById(R.id.addressAlarm);
					holder3.textView8 = (TextView) view.findViewById(R.id.textView8);
					holder3.buttonEdit = (Button) view.findViewById(R.id.buttonedit);
					RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.lineItem);
					view.setTag(holder3);
				} else {
					holder3 = (StatusItemHolder) convertView.getTag();
					view = convertView;
				}
				// One-based serial number: position 4 shows "Serial # 5".
				final int serial = position + 1;
				holder3.imageView.setImageBitmap((Bitmap) icons.get(position));
				// text6, text5, state and address are used without null checks, so status rows
				// need them set.
				holder3.textView6.setText(((DeviceRecord) items.get(position)).text6.toString());
				holder3.textView5.setText(((DeviceRecord) items.get(position)).text5.toString() + "/" + ((DeviceRecord) items.get(position)).text5Suffix);
				holder3.textView4.setText(" " + ((DeviceRecord) items.get(position)).status + " ");
				holder3.textView2.setText(((DeviceRecord) items.get(position)).state.toString() + " " + ((DeviceRecord) items.get(position)).address.toString());
				if (((DeviceRecord) items.get(position)).time != null && !((DeviceRecord) items.get(position)).time.equals("")) {
					holder3.addressAlarm.setText(((DeviceRecord) items.get(position)).time);
				} else {
					holder3.addressAlarm.setText("");
				}
				// A suspended account gives red time text and a light grey row straight away; the
				// background may still be replaced below.
				if (((DeviceRecord) items.get(position)).accountStatus != null && !((DeviceRecord) items.get(position)).accountStatus.equals("") && ((DeviceRecord) items.get(position)).accountStatus.equalsIgnoreCase("Suspend")) {
					holder3.addressAlarm.setTextColor(Color.RED);
					view.setBackgroundColor(Color.LTGRAY);
				} else {
					// Only the text colour is reset here; the background is decided below.
					holder3.addressAlarm.setTextColor(Color.parseColor("#22488f"));
				}
				holder3.textView8.setText("Serial # " + serial);
				// The edit button's listener carries the row position and code 4.
				holder3.buttonEdit.setOnClickListener(new com.google.android.material.datepicker.EditRowClickListener(this, position, 4));
				int background;
				// When status is not InActive (null or empty included), a suspended account
				// returns early with light grey, and every other case becomes white because the
				// inner test below always holds on this path. An InActive status gives light blue,
				// which also replaces the grey set above for suspended accounts.
				if (((DeviceRecord) items.get(position)).status == null || ((DeviceRecord) items.get(position)).status.equals("") || !((DeviceRecord) items.get(position)).status.equalsIgnoreCase("InActive")) {
					if (((DeviceRecord) items.get(position)).accountStatus != null && !((DeviceRecord) items.get(position)).accountStatus.equals("") && ((DeviceRecord) items.get(position)).accountStatus.equalsIgnoreCase("Suspend")) {
						view.setBackgroundColor(Color.LTGRAY);
						return view;
					}
					if (((DeviceRecord) items.get(position)).accountStatus == null || ((DeviceRecord) items.get(position)).accountStatus.equals("") || !((DeviceRecord) items.get(position)).accountStatus.equalsIgnoreCase("Suspend") || ((DeviceRecord) items.get(position)).status == null || ((DeviceRecord) items.get(position)).status.equals("") || !((DeviceRecord) items.get(position)).status.equalsIgnoreCase("InActive")) {
						background = Color.WHITE;
					} else {
						background = Color.parseColor("#d4f6ff");
					}
				} else {
					background = Color.parseColor("#d4f6ff");
				}
				view.setBackgroundColor(background);
				return view;
		}
	}

}
