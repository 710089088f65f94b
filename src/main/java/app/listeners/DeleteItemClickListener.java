/*
 * Handles long presses on list rows across several screens, with kind picking which screen the
 * host is. Most kinds open a "Delete item" confirmation whose Yes button carries the pressed row
 * index to a DeleteItemListener and whose No button goes to a DialogChoiceListener. Kind 2 instead
 * jumps from the alarm list to live tracking. The builder is kept on a field of the host screen,
 * so each press replaces the one before.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.AlarmList;
import tracker.eagle.globaleagletracking.ExpenseActivity;
import tracker.eagle.globaleagletracking.LiveTrack;
import tracker.eagle.globaleagletracking.TMAlarmList;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.TMOtherList;
import tracker.eagle.globaleagletracking.updateClientStatus;

public final class DeleteItemClickListener
  implements AdapterView.OnItemLongClickListener
{
  /**
   * 0 is AddFuel, 1 AddUser, 2 AlarmList, 3 ExpenseActivity, 4 TMAlarmList, 5 TMHistoryList, and
   * any other value updateClientStatus; host must be that class or the cast fails.
   */
  public final int kind;
  public final FragmentActivity host;

  public DeleteItemClickListener(FragmentActivity host, int kind)
  {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View itemView, int itemIndex, long id)
  {
    int kind = this.kind;
    FragmentActivity host = this.host;
      // The code passed to DeleteItemListener is not the kind itself. Kind 2 builds no dialog, so
      // later kinds shift down by one: kind 4 (TMAlarmList) passes 3, and the default case passes
      // 6.
      switch (kind) {
          case 0:
              ((AddFuel) host).userListView.getItemAtPosition(itemIndex);
              ((AddFuel) host).confirmDialogBuilder = new AlertDialog.Builder(host);
              ((AddFuel) host).confirmDialogBuilder.setTitle("Delete item");
              ((AddFuel) host).confirmDialogBuilder.setMessage("Are you sure?");
              ((AddFuel) host).confirmDialogBuilder.setPositiveButton("Yes", new app.listeners.DeleteItemListener(this, itemIndex, 0));
              ((AddFuel) host).confirmDialogBuilder.setNegativeButton("No", new app.ads.DialogChoiceListener(3, this));
              ((AddFuel) host).confirmDialogBuilder.create().show();
              // Returning true consumes the long press, so the list does not also treat it as a
              // normal click.
              return true;
          case 1:
              ((AddUser) host).userListView.getItemAtPosition(itemIndex);
              ((AddUser) host).dialogBuilder = new AlertDialog.Builder(host);
              ((AddUser) host).dialogBuilder.setTitle("Delete item");
              ((AddUser) host).dialogBuilder.setMessage("Are you sure?");
              ((AddUser) host).dialogBuilder.setPositiveButton("Yes", new app.listeners.DeleteItemListener(this, itemIndex, 1));
              ((AddUser) host).dialogBuilder.setNegativeButton("No", new app.ads.DialogChoiceListener(4, this));
              ((AddUser) host).dialogBuilder.create().show();
              return true;
          // Nothing is deleted here. The alarm screen closes and LiveTrack opens for the same
          // deviceId, passed in a Bundle under the key deviceId.
          case 2:
              Intent intent = new Intent();
              intent.setClass(((AlarmList) host).getApplicationContext(), LiveTrack.class);
              Bundle bundle = new Bundle();
              bundle.putString("deviceId", ((AlarmList) host).deviceId);
              intent.putExtras(bundle);
              ((AlarmList) host).finish();
              ((AlarmList) host).startActivity(intent);
              // Returns false and leaves the long press unconsumed, unlike the dialog cases.
              return false;
          // ExpenseActivity's list field is userList rather than userListView; the dialog steps
          // otherwise match the AddFuel case.
          case 3:
              ((ExpenseActivity) host).userList.getItemAtPosition(itemIndex);
              ((ExpenseActivity) host).dialogBuilder = new AlertDialog.Builder(host);
              ((ExpenseActivity) host).dialogBuilder.setTitle("Delete item");
              ((ExpenseActivity) host).dialogBuilder.setMessage("Are you sure?");
              ((ExpenseActivity) host).dialogBuilder.setPositiveButton("Yes", new app.listeners.DeleteItemListener(this, itemIndex, 2));
              ((ExpenseActivity) host).dialogBuilder.setNegativeButton("No", new app.ads.DialogChoiceListener(5, this));
              ((ExpenseActivity) host).dialogBuilder.create().show();
              return true;
          case 4:
              ((TMAlarmList) host).alarmListView.getItemAtPosition(itemIndex);
              ((TMAlarmList) host).alertDialogBuilder = new AlertDialog.Builder(host);
              ((TMAlarmList) host).alertDialogBuilder.setTitle("Delete item");
              ((TMAlarmList) host).alertDialogBuilder.setMessage("Are you sure?");
              ((TMAlarmList) host).alertDialogBuilder.setPositiveButton("Yes", new app.listeners.DeleteItemListener(this, itemIndex, 3));
              ((TMAlarmList) host).alertDialogBuilder.setNegativeButton("No", new app.ads.DialogChoiceListener(8, this));
              ((TMAlarmList) host).alertDialogBuilder.create().show();
              return true;
          case 5:
              ((TMHistoryList) host).historyListView.getItemAtPosition(itemIndex);
              ((TMHistoryList) host).alertDialogBuilder = new AlertDialog.Builder(host);
              ((TMHistoryList) host).alertDialogBuilder.setTitle("Delete item");
              ((TMHistoryList) host).alertDialogBuilder.setMessage("Are you sure?");
              ((TMHistoryList) host).alertDialogBuilder.setPositiveButton("Yes", new app.listeners.DeleteItemListener(this, itemIndex, 4));
              ((TMHistoryList) host).alertDialogBuilder.setNegativeButton("No", new app.ads.DialogChoiceListener(9, this));
              ((TMHistoryList) host).alertDialogBuilder.create().show();
              return true;
          case 6:
              ((TMOtherList) host).mainListView.getItemAtPosition(itemIndex);
              ((TMOtherList) host).alertDialogBuilder = new AlertDialog.Builder(host);
              ((TMOtherList) host).alertDialogBuilder.setTitle("Delete item");
              ((TMOtherList) host).alertDialogBuilder.setMessage("Are you sure?");
              ((TMOtherList) host).alertDialogBuilder.setPositiveButton("Yes", new app.listeners.DeleteItemListener(this, itemIndex, 5));
              ((TMOtherList) host).alertDialogBuilder.setNegativeButton("No", new app.ads.DialogChoiceListener(10, this));
              ((TMOtherList) host).alertDialogBuilder.create().show();
              return true;
          // Covers every kind above 6, not only 7; Yes passes 6, the highest DeleteItemListener
          // code used here.
          default:
              ((updateClientStatus) host).statusListView.getItemAtPosition(itemIndex);
              ((updateClientStatus) host).dialogBuilder = new AlertDialog.Builder(host);
              ((updateClientStatus) host).dialogBuilder.setTitle("Delete item");
              ((updateClientStatus) host).dialogBuilder.setMessage("Are you sure?");
              ((updateClientStatus) host).dialogBuilder.setPositiveButton("Yes", new app.listeners.DeleteItemListener(this, itemIndex, 6));
              ((updateClientStatus) host).dialogBuilder.setNegativeButton("No", new app.ads.DialogChoiceListener(12, this));
              ((updateClientStatus) host).dialogBuilder.create().show();
              return true;
      }
  }
}
