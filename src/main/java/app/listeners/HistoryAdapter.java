/*
 * Binds a list of DeviceRecord trip entries to list rows, pairing each position with the bitmap at
 * the same index in a parallel list. Each row shows duration, distance with max speed, time and
 * average speed, plus a mileage status line. That line turns red when the list is short and the
 * mileage high, or when it holds exactly 30 entries. Rows are recycled through a MarkerRowHolder
 * stored as the view tag. Each row's container gets a fresh HistoryRowClickListener bound to this
 * adapter and holder.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.TMHistoryList;

public final class HistoryAdapter extends BaseAdapter
{
    public final TMHistoryList historyList;
    public final ArrayList bitmaps;
    public final double originMileage;
    public final LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list reference, so getCount
     * follows later changes made to that list.
     */
    public ArrayList entries = new ArrayList();

    /**
     * bitmaps needs at least as many items as entries, or getView throws for positions past its
     * end.
     */
    public HistoryAdapter(TMHistoryList historyList, Activity activity, ArrayList bitmaps, ArrayList entries, double mileage)
    {
        super();
        this.historyList = historyList;
        this.bitmaps = bitmaps;
        this.entries = entries;
        this.originMileage = mileage;
        inflater =
                (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.entries.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView;
        MarkerRowHolder holder;
        if (convertView == null)
        {
            holder = new MarkerRowHolder();
            // Inflating with a null parent means the root layout parameters from the layout file
            // are not applied.
            rowView = inflater.inflate(R.layout.list_item, null);

            holder.icon = (ImageView) rowView.findViewById(R.id.imageView);
            TextView _txtView4 = (TextView) rowView.findViewById(R.id.textView);
            holder.nameText = (TextView) rowView.findViewById(R.id.textView2);
            TextView _txtView6 = (TextView) rowView.findViewById(R.id.textView3);
            holder.distanceText = (TextView) rowView.findViewById(R.id.textView4);
            holder.timeText = (TextView) rowView.findViewById(R.id.textView5);
            holder.speedText = (TextView) rowView.findViewById(R.id.textView6);
            holder.statusText = (TextView) rowView.findViewById(R.id.textView7);
            holder.container = (RelativeLayout) rowView.findViewById(R.id.lineItem);
            rowView.setTag(holder);
        }
        else
        {
            holder = (MarkerRowHolder) convertView.getTag();
            rowView = convertView;
        }
        holder.icon.setImageBitmap((Bitmap) this.bitmaps.get(position));

        // highlight the mileage when an oil change looks due
        if ((this.entries.size() < 30) && (this.originMileage >= 3000.0D))
        {
            holder.statusText.setText(
                    historyList.resources.getString(R.string.totalapproxMileage) + " :" + this.originMileage + historyList.resources.getString(R.string.oilChange) + " ?");

            holder.statusText.setTextColor(Color.RED);
        }
        else if (this.entries.size() == 30)
        {
            holder.statusText.setText(historyList.resources.getString(R.string.totalapproxMileage) + " :" + this.originMileage + historyList.resources.getString(R.string.oilChange) + " ?");

            holder.statusText.setTextColor(Color.RED);
        }
        else
        {
            holder.statusText.setText(historyList.resources.getString(R.string.totalapproxMileage) + " :" + this.originMileage);
        }
        // Records need non-null averageSpeed, time, distance and maxSpeed, because each one is
        // rendered through toString.
        holder.speedText.setText(
                ((DeviceRecord) this.entries.get(position)).averageSpeed.toString());
        holder.timeText.setText(
                ((DeviceRecord) this.entries.get(position)).time.toString());
        holder.distanceText
                .setText(" "
                        + ((DeviceRecord) this.entries
                        .get(position)).distance.toString()
                        + " " +
                        historyList.resources.getString(R.string.Km)
                        + "  " +
                        historyList.resources.getString(R.string.maxSpeed)
                        + " "
                        + ((DeviceRecord) this.entries
                        .get(position)).maxSpeed.toString());
        TextView textView = holder.nameText;
        DeviceRecord deviceRecord = (DeviceRecord) this.entries
                .get(position);
        // duration is parsed as whole seconds for formatElapsedTime, e.g. "3725" shows 1:02:05.
        // Null or empty leaves the text blank, and non-numeric text throws NumberFormatException.
        String s = (deviceRecord.duration == null || deviceRecord.duration.equals("")) ? "" : DateUtils.formatElapsedTime(Long.valueOf(deviceRecord.duration).longValue());
        textView.setText(s.toString());
        // A new listener is attached on every bind, replacing the one left from the row's previous
        // position.
        holder.container.setOnClickListener(new HistoryRowClickListener(this, holder));

        return rowView;
    }

}
