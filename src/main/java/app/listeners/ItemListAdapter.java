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

    public final int mode;
    public final NavigationDrawerActivity owner;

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

    public ArrayList items =new ArrayList();

    @Override
    public int getCount() {
        switch (mode) {
            default: {
                ItemListAdapter this_2 = this;
                return this_2.items.size();
            }
            case 2: {
                ItemListAdapter this_3 = this;
                return this_3.items.size();
            }
            case 1: {
                ItemListAdapter this_4 = this;
                return this_4.items.size();
            }
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        switch (mode) {
            case 0: {
                InfoViewHolder viewH;
                LayoutInflater inflater = this.inflater;
                ArrayList items = this.items;
                if (view2 == null) {
                    viewH = new InfoViewHolder();
                    View inflate = inflater.inflate(R.layout.fuel_listitem, null);
                    TextView dateView = (TextView) inflate.findViewById(R.id.textView);
                    viewH.nameView = (TextView) inflate.findViewById(R.id.textView2);
                    TextView textView = (TextView) inflate.findViewById(R.id.textView3);
                    viewH.speedView = (TextView) inflate.findViewById(R.id.textView4);
                    viewH.statusView = (TextView) inflate.findViewById(R.id.textView5);
                    viewH.timeView = (TextView) inflate.findViewById(R.id.textView6);
                    viewH.addressView = (TextView) inflate.findViewById(R.id.textView7);
                    Button buttondel = inflate.findViewById(R.id.buttondel);
                    viewH.actionButton = inflate.findViewById(R.id.buttonedit);
                    RelativeLayout lineItem = (RelativeLayout) inflate.findViewById(R.id.FuellineItem);
                    inflate.setTag(viewH);
                    view2 = inflate;
                } else {
                    viewH = (InfoViewHolder) view2.getTag();
                }
                viewH.timeView.setText("Km Per Ltr :" + ((DeviceRecord) items.get(i)).kmPerLtr + " Ltrs " + ((DeviceRecord) items.get(i)).quantity + " Ltrs");
                viewH.statusView.setText(((DeviceRecord) items.get(i)).status);
                viewH.speedView.setText(((DeviceRecord) items.get(i)).quantity + "  Ltrs");
                viewH.nameView.setText(((DeviceRecord) items.get(i)).name);
                viewH.addressView.setText("Rate Per Ltr :" + ((DeviceRecord) items.get(i)).ratePerLtr);
                viewH.actionButton.setOnClickListener(new EditRowClickListener(this, i, 1));
                return view2;
            }
            case 1: {
                ToggleRowHolder toggleRowViewH;
                LayoutInflater inflater3 = this.inflater;
                ArrayList items3 = this.items;
                if (view2 == null) {
                    toggleRowViewH = new ToggleRowHolder();
                    View inflate3 = inflater3.inflate(R.layout.user_listitem, null);
                    toggleRowViewH.label = (TextView) inflate3.findViewById(R.id.textView);
                    Button buttondel3 = inflate3.findViewById(R.id.buttondel);
                    toggleRowViewH.toggleButton = inflate3.findViewById(R.id.buttonedit);
                    RelativeLayout lineItem2 = (RelativeLayout) inflate3.findViewById(R.id.lineItem);
                    inflate3.setTag(toggleRowViewH);

                    view2 = inflate3;
                } else {
                    toggleRowViewH = (ToggleRowHolder) view2.getTag();
                }
                toggleRowViewH.label.setText(((DeviceRecord) items3.get(i)).vehicleNo.toString());
                toggleRowViewH.toggleButton.setOnClickListener(new EditRowClickListener(this, i, 2));
                return view2;
            }
            default: {
                RowViewHolder rowViewH;
                LayoutInflater inflater4 = this.inflater;
                ArrayList items4 = this.items;
                if (view2 == null) {
                    rowViewH = new RowViewHolder();
                    View inflate4 = inflater4.inflate(R.layout.user_listitem, null);
                    rowViewH.textView = (TextView) inflate4.findViewById(R.id.textView);
                    Button buttondel4 = inflate4.findViewById(R.id.buttondel);
                    rowViewH.button = inflate4.findViewById(R.id.buttonedit);
                    rowViewH.layout = (RelativeLayout) inflate4.findViewById(R.id.lineItem);

                    inflate4.setTag(rowViewH);
                    view2 = inflate4;
                } else {
                    rowViewH = (RowViewHolder) view2.getTag();
                }
                rowViewH.textView.setText(((DeviceRecord) items4.get(i)).vehicleNo.toString());
                rowViewH.button.setOnClickListener(new EditRowClickListener(this, i, 3));
                rowViewH.layout.setOnClickListener(new ViewClickListener(this, 4, rowViewH));
                return view2;
            }
        }
    }

}
