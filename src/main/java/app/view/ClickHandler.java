/*
 * Serves as one click listener for several screens: the kind given to the constructor picks a
 * branch in onClick, and target is cast to that branch's owner type. A kind that does not match
 * its target therefore fails with ClassCastException at click time. The branches toggle a drawer,
 * send dialog button messages, collapse a toolbar action view, flip a calendar selector, start web
 * requests, open an email chooser, manage route tracking and its stored coordinates, or show a
 * date picker. Each branch returns after its work, so exactly one runs per click.
 */
package app.view;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.GoogleApiClient;


import app.http.RequestTask;
import app.listeners.DatePickerFragment;
import app.listeners.DrawerToggleListener;
import core.HistoryPoint;
import app.listeners.WebRequestTask;

import java.util.ArrayList;

import com.google.android.gms.internal.location.StopUpdatesCall;

import androidx.appcompat.view.menu.MenuItemImpl;

import tracker.eagle.globaleagletracking.AlarmList;
import tracker.eagle.globaleagletracking.Contact_Us;
import tracker.eagle.globaleagletracking.MapsActivity;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.RouteService;
import tracker.eagle.globaleagletracking.updateClientStatus;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 6 and 8 have their own branches; any other value, 7 included, falls through to
     * the default date picker branch.
     */
    public final int kind;
    /**
     * Its type depends on kind and is never checked before the cast.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which type of owner this listener serves
        switch (kind) {
            case 0: {
                DrawerToggleListener self = (DrawerToggleListener) target;
                self.toggleDrawer();
                return;
            }
            case 1: {
                DialogController self = (DialogController) target;
                Message message = null;
                // Only the clicked button's message is sent, and only if one is set;
                // Message.obtain sends a copy, so the stored message stays usable for later
                // clicks.
                if (view == self.positiveButton && self.positiveMessage != null) {
                    message = Message.obtain(self.positiveMessage);
                } else if (view == self.negativeButton && self.negativeMessage != null) {
                    message = Message.obtain(self.negativeMessage);
                } else if (view == self.neutralButton && self.neutralMessage != null) {
                    message = Message.obtain(self.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs on every click, whichever button was pressed and whether or not a message
                // was sent, and carries the dialog as its object.
                self.handler.obtainMessage(1, self.dialog).sendToTarget();
                return;
            }
            case 2: {
                Toolbar self = (Toolbar) target;
                Toolbar.ExpandedActionViewMenuPresenter t = self.mExpandedMenuPresenter;
                // A missing presenter and a missing expanded item both end in a plain return with
                // no effect.
                MenuItemImpl item = t == null ? null : t.mCurrentExpandedItem;
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            }
            case 3: {
                com.google.android.material.datepicker.MaterialCalendar self = (com.google.android.material.datepicker.MaterialCalendar) target;
                // Swaps selector 2 for 1 and 1 for 2; any other value leaves the calendar as it
                // is.
                if (self.calendarSelector == 2) {
                    self.setSelector(1);
                    return;
                } else if (self.calendarSelector == 1) {
                    self.setSelector(2);
                    return;
                } else {
                    return;
                }
            }
            case 4:
                try {
                    AlarmList self = (AlarmList) target;
                    // execute takes String varargs, so the URL is passed as a one-element array.
                    String[] params = new String[1];
                    params[0] = "http://203.0.113.10/html/AlarmList.php?deviceId=" + self.deviceId;
                    new WebRequestTask(self).execute(params);
                    return;
                } catch (Exception e) {

                }
                return;
            case 5: {
                Contact_Us contactUs = (Contact_Us) target;
                // EXTRA_EMAIL expects a String array, so the single typed recipient is wrapped in
                // one.
                String[] recipients = new String[]{contactUs.recipientInput.getText().toString()};

                Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                intent.putExtra(Intent.EXTRA_SUBJECT, contactUs.subjectInput.getText().toString());
                intent.putExtra(Intent.EXTRA_TEXT, contactUs.bodyInput.getText().toString());
                try {
                    contactUs.startActivity(Intent.createChooser(intent, "Choose an email client from..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(contactUs, "No email client installed.", Toast.LENGTH_LONG).show();
                }

                // The inputs are cleared whether or not the chooser opened, so the typed text is
                // gone even when the send fails.
                contactUs.recipientInput.setText("");
                contactUs.subjectInput.setText("");
                contactUs.bodyInput.setText("");
                return;
            }
            case 6: {
                MapsActivity self = (MapsActivity) target;
                // The same intent is used both to start and to stop the service.
                Intent intent = new Intent(self, RouteService.class);

                // The three buttons are told apart by view id; any other id does nothing.
                if (view.getId() == R.id.removeDB) {
                    self.markerDb.open();
                    SQLiteDatabase db = self.markerDb.database;
                    // A null where clause removes every row from both tables, after which the
                    // status text and map markers are cleared too.
                    db.delete("Coordinate", null, null);
                    db.delete("Markers", null, null);
                    self.markerDb.close();
                    self.statusText.setText("");
                    self.googleMap.clear();

                } else if (R.id.start_tracking == view.getId()) {
                    Toast.makeText(self.getApplicationContext(), "Start Tracking", Toast.LENGTH_LONG).show();
                    self.startService(intent);

                } else if (R.id.stop_tracking == view.getId()) {
                    // LIMIT 1 in each query means each list ends up with at most one point.
                    ArrayList<HistoryPoint> firstPoint = new ArrayList<>();
                    ArrayList<HistoryPoint> lastPoint = new ArrayList<>();

                    self.markerDb.open();
                    // oldest stored coordinate
                    Cursor cursor = self.markerDb.helper.getReadableDatabase()
                            .rawQuery("SELECT * FROM Coordinate ORDER BY id asc LIMIT 1 ", null);
                    if (cursor.moveToFirst()) {
                        do {
                            HistoryPoint point = new HistoryPoint();
                            point.id = cursor.getInt(cursor.getColumnIndex("id"));
                            point.longitude = cursor.getDouble(cursor.getColumnIndex("Longitude"));
                            point.latitude = cursor.getDouble(cursor.getColumnIndex("Latitude"));
                            firstPoint.add(point);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // newest stored coordinate
                    Cursor lastCursor = self.markerDb.helper.getReadableDatabase()
                            .rawQuery("SELECT * FROM Coordinate ORDER BY id DESC LIMIT 1 ", null);
                    if (lastCursor.moveToFirst()) {
                        do {
                            HistoryPoint point = new HistoryPoint();
                            point.id = lastCursor.getInt(lastCursor.getColumnIndex("id"));
                            point.longitude = lastCursor.getDouble(lastCursor.getColumnIndex("Longitude"));
                            point.latitude = lastCursor.getDouble(lastCursor.getColumnIndex("Latitude"));
                            lastPoint.add(point);
                        } while (lastCursor.moveToNext());
                    }
                    lastCursor.close();
                    // Markers are drawn only when the table has rows; with just one stored row,
                    // both lists hold that same row and it is marked twice.
                    if(firstPoint.size() > 0 && lastPoint.size() > 0){
                        MapsActivity.addMarkers(self, firstPoint);
                        MapsActivity.addMarkers(self, lastPoint);
                    }
                    Toast.makeText(self.getApplicationContext(), "stop Tracking", Toast.LENGTH_LONG).show();

                    // A new RouteService is built here and its apiClient read; when that is null,
                    // only stopService below runs.
                    RouteService routeService = new RouteService();
                    GoogleApiClient apiClient = routeService.apiClient;
                    if (apiClient != null) {
                        apiClient.execute(new StopUpdatesCall(apiClient, routeService));
                        routeService.stopSelf();
                    }
                    // Called whether or not the location updates were stopped above.
                    self.stopService(intent);
                }
                return;
            }
            case 8: {
                updateClientStatus self = (updateClientStatus) target;
                // No request is sent until a key has been selected; until then the click is
                // ignored.
                if (self.selectedKey != null) {
                    new RequestTask(self).execute("http://203.0.113.10/html/updateClientStatus.php");
                }
                return;
            }
            default: {
                // This branch also casts target to updateClientStatus, so any kind routed here
                // needs that owner.
                DatePickerFragment newFragment = new DatePickerFragment(4);
                updateClientStatus self = (updateClientStatus) target;
                newFragment.show(self.getFragmentManager(), "Select Date");
                return;
            }
        }
    }
}
