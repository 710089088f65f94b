/*
 * Reacts to a vehicle chosen in a spinner on one of six screens, with mode picking the screen.
 * Each mode maps the shown text through the cellNoMap and vehicleMap lookups on a UserVo to a cell
 * number and vehicle id and stores them as the current selection. It then either copies device
 * details from historyEntries or starts a WebRequestTask to reload the screen's data. The
 * placeholder "Select Vehicle" never changes the selection, and several modes also skip a pick
 * matching the current vehicle, compared ignoring case.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;
import java.util.Objects;

import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.RunServiceWhenDataON;
import tracker.eagle.globaleagletracking.TMAlarmList;
import tracker.eagle.globaleagletracking.TMHistoryList;
import tracker.eagle.globaleagletracking.UserVo;

public final class VehicleSelectListener
  implements AdapterView.OnItemSelectedListener
{
  /**
   * 0 is AddFuel, 2 MapsActivityOther, 3 RunServiceWhenDataON, 5 TMAlarmList and any other value
   * TMHistoryList. Modes 1 and 4 never cast host. A mode's host must match its class, or the cast
   * fails.
   */
  public final int mode;
  public final NavigationDrawerActivity host;
  /**
   * Shared selection state. Modes 1 and 4 write to it directly; the others mostly write through
   * the host's application context cast to UserVo.
   */
  public final UserVo user;

  public VehicleSelectListener(NavigationDrawerActivity host, UserVo user, int mode)
  {
    this.mode = mode;
    this.host = host;
    this.user = user;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
      // Only mode 3 uses this, as the running position in historyEntries.
      int index = 0;
      switch (mode)
      {
          case 0:
          {
              String text = parent.getItemAtPosition(position).toString();
              if (!text.equalsIgnoreCase("Select Vehicle"))
              {
                  AddFuel fuel = (AddFuel)host;
                  // Compared with selectedValue, which this branch sets to the vehicleMap value
                  // rather than to the shown text.
                  if (!text.equalsIgnoreCase(fuel.selectedValue))
                  {
                      UserVo appContext = (UserVo)fuel.getApplicationContext();
                      appContext.cellNumber = ((String)appContext.cellNoMap.get(text));
                      fuel.selectedValue = appContext.selectedVehicle = ((String)appContext.vehicleMap.get(text)).toString();
                      appContext.vehicleNumber = text;
                      try
                      {
                          String url = "http://203.0.113.10/html/getFuels.php?cellNo=" + appContext.cellNumber;
                          new WebRequestTask((AddFuel)host).execute(url);
                      }
                      catch (Exception e)
                      {
                          Toast.makeText(((AddFuel)host).getApplicationContext(), " Exception in Service.... ", 0).show();
                      }
                      // Returning here stops the fallback fetch below from also running.
                      return;
                  }
              }
              // A placeholder or unchanged pick reloads fuels for user.cellNo instead of a newly
              // chosen number.
              try
              {
                  String url = "http://203.0.113.10/html/getFuels.php?cellNo=" + user.cellNo;
                  new WebRequestTask((AddFuel)host).execute(url);
              }
              catch (Exception e)
              {
                  Toast.makeText(((AddFuel)host).getApplicationContext(), " Exception in Service.... ", 0).show();
              }
              return;
          }
          case 1:
          {
              String text = parent.getItemAtPosition(position).toString();
              if (!text.equalsIgnoreCase("Select Vehicle"))
              {
                  user.cellNumber = ((String)user.cellNoMap.get(text));
                  user.selectedVehicle = ((String)user.vehicleMap.get(text)).toString();
                  // There is no break, so when several records share the cell number, the last
                  // one's deviceId wins.
                  for (DeviceRecord record : (List<DeviceRecord>)user.historyEntries)
                  {
                      if (Objects.equals(record.cellNo, user.cellNumber))
                      {
                          // the speed screen follows this vehicle
                          user.deviceId = record.deviceId;
                      }
                  }
              }
              return;
          }
          case 2:
          {
              String text = parent.getItemAtPosition(position).toString();
              MapsActivityOther other = (MapsActivityOther)host;
              // Picking the vehicle already shown changes nothing and sets no reload flags.
              if (!text.equalsIgnoreCase(other.vehicleCarNo))
              {
                  // Both flags are set before the record search, so they stay set even if no
                  // record matches.
                  other.vehicleChanged = true;
                  other.reloadRequired = true;
                  other.vehicleCellNo = ((String)user.cellNoMap.get(text));
                  UserVo appContext = (UserVo)other.getApplicationContext();
                  appContext.cellNumber = other.vehicleCellNo;
                  appContext.selectedVehicle = ((String)appContext.vehicleMap.get(text)).toString();
                  for (DeviceRecord record : (List<DeviceRecord>)appContext.historyEntries)
                  {
                      if (Objects.equals(record.cellNo, other.vehicleCellNo))
                      {
                          String name = appContext.vehicleNumber = record.vehicleNo;
                          other.deviceTypeId = appContext.deviceType = record.deviceType;
                          other.deviceName = name;
                          // the map follows the chosen vehicle from the next tick
                          other.dashboardDeviceId = appContext.deviceId = record.deviceId;
                          // Only set on a match. With no matching record, vehicleCarNo keeps its
                          // old value, and choosing this text again repeats the whole update.
                          other.vehicleCarNo = text;
                      }
                  }
              }
              return;
          }
          case 3:
          {
              String text = parent.getItemAtPosition(position).toString();
              if ((!text.equalsIgnoreCase("Select Vehicle")) && (!text.equalsIgnoreCase(user.selectedVehicle)))
              {
                  RunServiceWhenDataON on = (RunServiceWhenDataON)host;
                  UserVo appContext = (UserVo)on.getApplicationContext();
                  List records = appContext.historyEntries;
                  if (records != null)
                  {
                      // Cell numbers match ignoring case, and index counts every record, so
                      // selectedIndex becomes the position of the last match. For example, records
                      // with cell numbers A, B, C and a pick mapping to B give selectedIndex 1.
                      // With no match, selectedIndex keeps its previous value.
                      for (DeviceRecord record : (List<DeviceRecord>)records)
                      {
                          if (record.cellNo.equalsIgnoreCase((String)appContext.cellNoMap.get(text)))
                          {
                              on.selectedDeviceId = record.deviceId;
                              on.selectedIndex = index;
                          }
                          index++;
                      }
                  }
                  // When the device's own location is in use, the checked path in
                  // GpsToggleListener supplies the coordinates instead.
                  if (!on.currentLocationCheckBox.isChecked())
                  {
                      List entries = appContext.historyEntries;
                      // Keeps a selectedIndex left from an earlier list from reading past the end.
                      if (entries != null && entries.size() > on.selectedIndex)
                      {
                          // search around the chosen vehicle
                          on.latitude = ((DeviceRecord)entries.get(on.selectedIndex)).latitude;
                          on.longitude = ((DeviceRecord)entries.get(on.selectedIndex)).longitude;
                      }
                  }
                  // Set even when no record matched, as long as the pick is neither the
                  // placeholder nor the current vehicle.
                  on.vehicleSelected = true;
              }
              return;
          }
          // Same steps as mode 1: update the selection and take deviceId from the last record with
          // the new cell number.
          case 4:
          {
              String text = parent.getItemAtPosition(position).toString();
              if (!text.equalsIgnoreCase("Select Vehicle"))
              {
                  user.cellNumber = ((String)user.cellNoMap.get(text));
                  user.selectedVehicle = ((String)user.vehicleMap.get(text)).toString();
                  for (DeviceRecord record : (List<DeviceRecord>)user.historyEntries)
                  {
                      if (Objects.equals(record.cellNo, user.cellNumber))
                      {
                          user.deviceId = record.deviceId;
                      }
                  }
              }
              return;
          }
          case 5:
          {
              String text = parent.getItemAtPosition(position).toString();
              if ((!text.equalsIgnoreCase("Select Vehicle")) && (!text.equalsIgnoreCase(user.selectedVehicle)))
              {
                  TMAlarmList list = (TMAlarmList)host;
                  UserVo appContext = (UserVo)list.getApplicationContext();
                  appContext.cellNumber = ((String)appContext.cellNoMap.get(text));
                  appContext.selectedVehicle = ((String)appContext.vehicleMap.get(text)).toString();
                  // Set only for a new pick; a reload runs in both branches.
                  list.selectionChanged = true;
                  try
                  {
                      String url = "http://203.0.113.10/html/AlarmList.php?deviceId=" + appContext.cellNumber;
                      new WebRequestTask((TMAlarmList)host).execute(url);
                      // Success returns at once. An exception in either branch falls out of its
                      // try and ends at the single toast below.
                      return;
                  }
                  catch (Exception e)
                  {
                  }
              }
              else
              {
                  try
                  {
                      String url = "http://203.0.113.10/html/AlarmList.php?deviceId=" + user.cellNo;
                      new WebRequestTask((TMAlarmList)host).execute(url);
                      return;
                  }
                  catch (Exception e)
                  {
                  }
              }
              Toast.makeText(((TMAlarmList)host).getApplicationContext(), " Exception in Service.... ", 0).show();
              return;
          }
          default:
          {
              String text = parent.getItemAtPosition(position).toString();
              TMHistoryList list = (TMHistoryList)host;
              // A new pick updates the shared selection and marks the list ready. Either way the
              // date range is saved and history is requested, for the chosen cell number or for
              // user.cellNo.
              if ((!text.equalsIgnoreCase("Select Vehicle")) && (!text.equalsIgnoreCase(user.selectedVehicle)))
              {
                  UserVo appContext = (UserVo)list.getApplicationContext();
                  appContext.cellNumber = ((String)appContext.cellNoMap.get(text));
                  appContext.selectedVehicle = ((String)appContext.vehicleMap.get(text)).toString();
                  appContext.vehicleNumber = text;
                  list.isListReady = true;
                  // fromDateView is a static field on TMHistoryList. When it is null, empty dates
                  // are saved, but building the URL below dereferences it, so the request step
                  // throws and control ends at the toast.
                  if (TMHistoryList.fromDateView != null)
                  {
                      list.editor.putString("fromDate", TMHistoryList.fromDateView.getText().toString());
                      list.editor.putString("toDate", TMHistoryList.toDateView.getText().toString());
                  }
                  else
                  {
                      list.editor.putString("fromDate", "");
                      list.editor.putString("toDate", "");
                  }
                  // Committed before the request, so the saved range matches what was shown even
                  // if the fetch fails.
                  list.editor.commit();
                  try
                  {
                      String url = new StringBuilder("http://203.0.113.10/html/test1.php?deviceId=").append(appContext.cellNumber).append("&fromDate=").append(TMHistoryList.fromDateView.getText().toString()).append("&toDate=").append(TMHistoryList.toDateView.getText().toString()).toString();
                      new WebRequestTask((TMHistoryList)host).execute(url);
                      return;
                  }
                  catch (Exception e)
                  {
                  }
              }
              else
              {
                  if (TMHistoryList.fromDateView != null)
                  {
                      list.editor.putString("fromDate", TMHistoryList.fromDateView.getText().toString());
                      list.editor.putString("toDate", TMHistoryList.toDateView.getText().toString());
                  }
                  else
                  {
                      list.editor.putString("fromDate", "");
                      list.editor.putString("toDate", "");
                  }
                  list.editor.commit();
                  try
                  {
                      // The dates are appended as the views show them, with no encoding, after the
                      // deviceId parameter.
                      String url = new StringBuilder("http://203.0.113.10/html/test1.php?deviceId=").append(user.cellNo).append("&fromDate=").append(TMHistoryList.fromDateView.getText().toString()).append("&toDate=").append(TMHistoryList.toDateView.getText().toString()).toString();
                      new WebRequestTask((TMHistoryList)host).execute(url);
                      return;
                  }
                  catch (Exception e)
                  {
                  }
              }
              // Reached only when the request step threw in either branch.
              Toast.makeText(((TMHistoryList)host).getApplicationContext(), " Exception in Service.... ", 0).show();
              return;
          }
      }
  }

  /**
   * A cleared spinner leaves every stored selection unchanged.
   */
  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
