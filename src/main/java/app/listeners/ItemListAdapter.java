/*
 * Supplies list rows for three screens from one shared list of DeviceRecord objects. The mode is
 * fixed by which constructor ran: 0 for AddFuel, 1 for AddUser and 2 for ExpenseActivity. getView
 * reuses a recycled row through the holder stored in its tag, or inflates a new one, then fills it
 * from items at the given position. Mode 0 shows fuel figures on the fuel row layout; modes 1 and
 * 2 both show the vehicle number on the user row layout, and mode 2 also makes the whole line
 * clickable. Clicks go to EditRowClickListener or ViewClickListener with this adapter, the
 * position and an action code.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ViewClickListener;

import com.google.android.material.datepicker.EditRowClickListener;

import java.util.ArrayList;

import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.ExpenseActivity;
import tracker.eagle.globaleagletracking.R;

public final class ItemListAdapter extends BaseAdapter {

    /**
     * Picks the layout and click codes in getView; the value 2 has no case of its own and is
     * handled by the default branches.
     */
    public final int mode;
    public final NavigationDrawerActivity owner;

    /**
     * In each constructor the owner screen is also the context used to obtain the layout inflater.
     */
    public ItemListAdapter(ExpenseActivity owner, ExpenseActivity context, ArrayList items) {
        mode = 2;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.owner = owner;
        this.items = items;
    }

    public ItemListAdapter(AddFuel owner, AddFuel context, ArrayList items) {
        mode = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.owner = owner;
        this.items = items;
    }

    public ItemListAdapter(AddUser owner, AddUser context, ArrayList items) {
        mode = 1;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.owner = owner;
        this.items = items;
    }

    public final LayoutInflater inflater;

    /**
     * Rows are read from this list by position; every constructor replaces this empty default with
     * the caller's list reference.
     */
    public ArrayList items =new ArrayList();

    @Override
    public int getCount() {
        // Every mode reports the list size, so a list of three records gives three rows.
        switch (mode) {
            default: {
                return items.size();
            }
            case 2: {
                return items.size();
            }
            case 1: {
                return items.size();
            }
        }
    }

    @Override
    public Object getItem(int i) {
        // This method returns null and getItemId below returns 0 for every position; getView reads
        // the records from items directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView = view;
        switch (mode) {
            case 0: {
                InfoViewHolder holder;
                LayoutInflater inflater = this.inflater;
                ArrayList items = this.items;
                // A null view means there is no recycled row, so fuel_listitem is inflated, its
                // views are cached in a new InfoViewHolder, and that holder is stored in the tag;
                // otherwise the tag holds the holder built earlier for this mode.
                if (rowView == null) {
                    holder = new InfoViewHolder();
                    View row = inflater.inflate(R.layout.fuel_listitem, null);
                    TextView dateView = (TextView) row.findViewById(R.id.textView);
                    holder.nameView = (TextView) row.findViewById(R.id.textView2);
                    TextView textView = (TextView) row.findViewById(R.id.textView3);
                    holder.speedView = (TextView) row.findViewById(R.id.textView4);
                    holder.statusView = (TextView) row.findViewById(R.id.textView5);
                    holder.timeView = (TextView) row.findViewById(R.id.textView6);
                    holder.addressView = (TextView) row.findViewById(R.id.textView7);
                    Button buttondel = row.findViewById(R.id.buttondel);
                    holder.actionButton = row.findViewById(R.id.buttonedit);
                    RelativeLayout lineItem = (RelativeLayout) row.findViewById(R.id.FuellineItem);
                    row.setTag(holder);
                    rowView = row;
                } else {
                    holder = (InfoViewHolder) rowView.getTag();
                }
                // With kmPerLtr 12, quantity 40 and ratePerLtr 95, the row reads "Km Per Ltr :12
                // Ltrs 40 Ltrs", "40  Ltrs" and "Rate Per Ltr :95".
                holder.timeView.setText("Km Per Ltr :" + ((DeviceRecord) items.get(position)).kmPerLtr + " Ltrs " + ((DeviceRecord) items.get(position)).quantity + " Ltrs");
                holder.statusView.setText(((DeviceRecord) items.get(position)).status);
                holder.speedView.setText(((DeviceRecord) items.get(position)).quantity + "  Ltrs");
                holder.nameView.setText(((DeviceRecord) items.get(position)).name);
                holder.addressView.setText("Rate Per Ltr :" + ((DeviceRecord) items.get(position)).ratePerLtr);
                // A new listener is set on every bind so the click carries this row's current
                // position, which changes when a recycled row is reused for another record; action
                // code 1 is used here.
                holder.actionButton.setOnClickListener(new EditRowClickListener(this, position, 1));
                return rowView;
            }
            case 1: {
                ToggleRowHolder holder;
                LayoutInflater inflater = this.inflater;
                ArrayList items = this.items;
                // Same recycling pattern as mode 0, using user_listitem and a ToggleRowHolder.
                if (rowView == null) {
                    holder = new ToggleRowHolder();
                    View row = inflater.inflate(R.layout.user_listitem, null);
                    holder.label = (TextView) row.findViewById(R.id.textView);
                    Button buttondel = row.findViewById(R.id.buttondel);
                    holder.toggleButton = row.findViewById(R.id.buttonedit);
                    RelativeLayout lineItem = (RelativeLayout) row.findViewById(R.id.lineItem);
                    row.setTag(holder);

                    rowView = row;
                } else {
                    holder = (ToggleRowHolder) rowView.getTag();
                }
                holder.label.setText(((DeviceRecord) items.get(position)).vehicleNo.toString());
                // Action code 2 is passed with the position, again rebound on every call.
                holder.toggleButton.setOnClickListener(new EditRowClickListener(this, position, 2));
                return rowView;
            }
            // Mode 2 lands here; RowViewHolder also keeps the line layout so the whole line can
            // get its own listener.
            default: {
                RowViewHolder holder;
                LayoutInflater inflater = this.inflater;
                ArrayList items = this.items;
                if (rowView == null) {
                    holder = new RowViewHolder();
                    View row = inflater.inflate(R.layout.user_listitem, null);
                    holder.textView = (TextView) row.findViewById(R.id.textView);
                    Button buttondel = row.findViewById(R.id.buttondel);
                    holder.button = row.findViewById(R.id.buttonedit);
                    holder.layout = (RelativeLayout) row.findViewById(R.id.lineItem);

                    row.setTag(holder);
                    rowView = row;
                } else {
                    holder = (RowViewHolder) rowView.getTag();
                }
                holder.textView.setText(((DeviceRecord) items.get(position)).vehicleNo.toString());
                holder.button.setOnClickListener(new EditRowClickListener(this, position, 3));
                // Tapping the line itself, not only the edit button, goes to ViewClickListener
                // with code 4 and this row's holder.
                holder.layout.setOnClickListener(new ViewClickListener(this, 4, holder));
                return rowView;
            }
        }
    }

}
