/*
 * Confirms a delete from a list screen: when a dialog button is pressed, it removes the row at
 * position from the host's backing list and refreshes that list's adapter. kind picks the host: 0
 * AddFuel, 1 AddUser, 2 ExpenseActivity, 3 TMAlarmList, 4 TMHistoryList, 5 TMOtherList, and any
 * other value updateClientStatus. The host is reached through listener, which must be a
 * DeleteItemClickListener whose host matches kind, or the casts throw.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.AdapterView;

import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.ExpenseActivity;
import tracker.eagle.globaleagletracking.TMAlarmList;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.TMOtherList;
import tracker.eagle.globaleagletracking.updateClientStatus;

public final class DeleteItemListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AdapterView.OnItemLongClickListener listener;
    /**
     * Row index taken when the dialog was created and used unchanged, so it must still be within
     * the list when the button is pressed, or remove throws IndexOutOfBoundsException.
     */
    public final int position;

    public DeleteItemListener(AdapterView.OnItemLongClickListener listener, int position, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(kind)
        {
            case 0:
                ((AddFuel)((DeleteItemClickListener)listener).host).itemList.remove(position);
                ((AddFuel)((DeleteItemClickListener)listener).host).listAdapter.notifyDataSetChanged();
                return;
            case 1:
                ((AddUser)((DeleteItemClickListener)listener).host).userIds.remove(position);
                ((AddUser)((DeleteItemClickListener)listener).host).listAdapter.notifyDataSetChanged();
                return;
            case 2:
                ((ExpenseActivity)((DeleteItemClickListener)listener).host).expenseItems.remove(position);
                ((ExpenseActivity)((DeleteItemClickListener)listener).host).dataAdapter.notifyDataSetChanged();
                return;
            // Here and in the cases below, the adapter keeps a parallel icons list (bitmaps for
            // history), and the same index is removed from both so row and image stay aligned.
            // notifyDataSetChanged comes last so the redraw sees both lists already shortened.
            // Example: deleting position 2 of 5 leaves 4 items and 4 icons, and the old row 3 is
            // now at index 2.
            case 3:
                ((TMAlarmList)((DeleteItemClickListener)listener).host).alarmItems.remove(position);
                ((TMAlarmList)((DeleteItemClickListener)listener).host).alarmAdapter.icons.remove(position);
                ((TMAlarmList)((DeleteItemClickListener)listener).host).alarmAdapter.notifyDataSetChanged();
                return;
            case 4:
                ((TMHistoryList)((DeleteItemClickListener)listener).host).historyItems.remove(position);
                ((TMHistoryList)((DeleteItemClickListener)listener).host).historyAdapter.bitmaps.remove(position);
                ((TMHistoryList)((DeleteItemClickListener)listener).host).historyAdapter.notifyDataSetChanged();
                return;
            case 5:
                ((TMOtherList)((DeleteItemClickListener)listener).host).itemList.remove(position);
                ((TMOtherList)((DeleteItemClickListener)listener).host).mainAdapter.icons.remove(position);
                ((TMOtherList)((DeleteItemClickListener)listener).host).mainAdapter.notifyDataSetChanged();
                return;
            default:
                ((updateClientStatus)((DeleteItemClickListener)listener).host).clientList.remove(position);
                ((updateClientStatus)((DeleteItemClickListener)listener).host).listAdapter.icons.remove(position);
                ((updateClientStatus)((DeleteItemClickListener)listener).host).listAdapter.notifyDataSetChanged();
        }
    }
}
