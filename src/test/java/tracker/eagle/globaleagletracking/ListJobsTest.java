/*
 * Robolectric tests for the list screens: fleet list, alarm lists reached from the drawer and from
 * a notification, trip history, fuel entries, expenses and long-press delete. fleet() rebuilds the
 * state log-in leaves on the shared UserVo application and opens the fleet list. row() lays a
 * ListView out, so its rows exist as views. requests() counts backend calls by page, so a test can
 * wait for a call to go out before reading the result. The property set in the static block
 * applies to every test in the class.
 */
package tracker.eagle.globaleagletracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.DeviceRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The list screens on the stand-in backend: fleet, alarms, trip history, fuel, expenses, row delete. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {
    static {
        // Set when the class loads, before any test builds a screen with a spinner.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * The application object is the UserVo every screen reads its account from, so setting fields
     * here stands in for a log-in.
     */
    static UserVo user() {
        return (UserVo) RuntimeEnvironment.getApplication();
    }

    /** The state log-in leaves (account 03001234567), then the first screen: the fleet list. */
    static TMOtherList fleet() throws Exception {
        // The backend is started before the account fields are set and the list is built, because
        // the list loads as soon as it is set up.
        Backend.start();
        user().cellNo = "03001234567";
        user().userType = "2";
        TMOtherList list = Robolectric.buildActivity(TMOtherList.class).setup().get();
        // the seeded three, and any vehicle a test has added
        Backend.idleUntil(() -> list.itemList.size() >= 3);
        return list;
    }

    /** Row views as the list lays them out on a tall screen. */
    static View row(ListView list, int position) {
        // A ListView creates row views only when laid out. An exact 480 × 4000 size fits every
        // row, so child index equals adapter position because the first row is at the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks one button, such as AlertDialog.BUTTON_POSITIVE, of whichever alert dialog was shown
     * last.
     */
    static void answer(int button) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    static void longPress(ListView list, int position) {
        // Calls the long-click listener directly with the laid-out row and an id of 0, then idles
        // so the dialog it opens is showing.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String day(int offset) {
        // The "y-M-d" pattern has no zero padding and matches what the screens write. The long
        // literal keeps offset × 86400000 from overflowing int; day(-1) is yesterday's date.
        return new SimpleDateFormat("y-M-d").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /**
     * Requests are recorded as page plus query, for example "AlarmList.php?deviceId=…", so a
     * prefix match counts every call to one page.
     */
    static int requests(String page) {
        int n = 0;
        for (String r : Backend.server.requests) {
            n += r.startsWith(page) ? 1 : 0;
        }
        return n;
    }

    /** With the ShowAddress setting on: a refresh whose fixes have an address, then one whose fixes have none, clears the row's address. */
    static void addressShownThenCleared(Geocoder geocoder, ListView list, ArrayList items, View refresh) throws Exception {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 Mall Road, Lahore");
        shadowOf(geocoder).setFromLocation(List.of(address));
        click(refresh);
        Backend.idleUntil(() -> ((DeviceRecord) items.get(0)).address != null);
        assertEquals("12 Mall Road, Lahore", text(row(list, 0), R.id.addressAlarm));
        shadowOf(geocoder).setFromLocation(List.of());
        click(refresh);
        Backend.idleUntil(() -> ((DeviceRecord) items.get(0)).address == null);
        assertEquals("", text(row(list, 0), R.id.addressAlarm));
    }

    static void showAddress() {
        // Turns on ShowAddress in loginPrefs, which makes the alarm lists look addresses up.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().putString("ShowAddress", "address").commit();
    }

    @Test
    public void fleetListShowsVehiclesAndOpensTheVehicleMap() throws Exception {
        TMOtherList list = fleet();
        assertEquals("LEA-1234", list.spinnerItems.get(0));
        // Loading the fleet also fills vehicleMap from plate to device id.
        assertEquals("358899051234568", user().vehicleMap.get("LEB-5678"));
        View row = row(list.mainListView, 0);
        assertEquals("LEA-1234", text(row, R.id.textView6));
        assertTrue(text(row, R.id.textView2), text(row, R.id.textView2).contains("Speed : "));
        // The row ends with the vehicle's number in the list, two spaces, and its state.
        assertTrue(text(row, R.id.textView4).endsWith("Vehicle #1  Online"));
        click(row.findViewById(R.id.lineItem));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MapsActivityOther.class.getName(), next.getComponent().getClassName());
        assertEquals("358899051234567", next.getStringExtra("DeviceId"));
    }

    @Test
    public void drawerAlarmListLoadsThePickedVehicleAndRefreshes() throws Exception {
        fleet();
        showAddress();
        TMAlarmList alarms = Robolectric.buildActivity(TMAlarmList.class).setup().get();
        Backend.idleUntil(() -> alarms.alarmItems.size() > 0);
        assertEquals(2, alarms.alarmItems.size());
        View row = row(alarms.alarmListView, 0);
        assertEquals("LEA-1234", text(row, R.id.textView6));
        assertEquals("Overspeed", text(row, R.id.textView5));
        // Counts the earlier calls first, so the wait below ends on the refresh's own request.
        int before = requests("AlarmList.php");
        click(alarms.refreshButton);
        Backend.idleUntil(() -> requests("AlarmList.php") > before);
        // The refresh asks for alarms by 03111234567, not by LEA-1234's device id.
        assertEquals("AlarmList.php?deviceId=03111234567", Backend.server.requests.get(Backend.server.requests.size() - 1));
        addressShownThenCleared(alarms.geocoder, alarms.alarmListView, alarms.alarmItems, alarms.refreshButton);
    }

    @Test
    public void notificationAlarmListShowsTheDeviceAndLongPressTracksIt() throws Exception {
        // Opened as a notification would open it: no fleet() call, only the device id and the
        // title in the intent.
        Backend.start();
        showAddress();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmList.class)
                .putExtra("deviceId", "358899051234568").putExtra("notify_title", "Out of fence alarm");
        AlarmList list = Robolectric.buildActivity(AlarmList.class, intent).setup().get();
        Backend.idleUntil(() -> list.alarms.size() > 0);
        // The spinner shows the title "Out of fence alarm" without its final word: "Out of fence
        // ".
        assertEquals("Out of fence ", list.ownerSpinner.getSelectedItem());
        assertEquals(1, list.alarms.size());
        assertEquals("LEB-5678", ((DeviceRecord) list.alarms.get(0)).text6);
        addressShownThenCleared(list.geocoder, list.alarmListView, list.alarms, list.refreshButton);
        // A long press on the alarm row opens live tracking of that device.
        longPress(list.alarmListView, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveTrack.class.getName(), next.getComponent().getClassName());
        assertEquals("358899051234568", next.getStringExtra("deviceId"));
    }

    @Test
    public void tripHistoryListsTheDaysAndReplaysOne() throws Exception {
        fleet();
        TMHistoryList history = Robolectric.buildActivity(TMHistoryList.class).setup().get();
        // The date views are static fields, so the test reaches them through the class.
        click(TMHistoryList.fromDateView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals(day(-1), TMHistoryList.fromDateView.getText().toString());
        // An ACTION_UP at the view's full width clears the field, here holding "2000-1-1".
        TMHistoryList.toDateView.setText("2000-1-1");
        TMHistoryList.toDateView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, TMHistoryList.toDateView.getWidth(), 5, 0));
        assertEquals("", TMHistoryList.toDateView.getText().toString());
        TMHistoryList.toDateView.setText(day(0));
        click(history.searchButton);
        Backend.idleUntil(() -> history.historyItems.size() > 0);
        View row = row(history.historyListView, 0);
        assertTrue(text(row, R.id.textView4).contains("Km"));
        click(row.findViewById(R.id.lineItem));
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryTrack.class.getName(), next.getComponent().getClassName());
        assertEquals("358899051234567", next.getStringExtra("DeviceId"));
        // The replay gets the trip row's time as its "edt" extra.
        assertEquals(((DeviceRecord) history.historyItems.get(0)).time, next.getStringExtra("edt"));
    }

    static AddFuel addFuel() throws Exception {
        AddFuel fuel = Robolectric.buildActivity(AddFuel.class).setup().get();
        // listAdapter is set only once the fuel list has loaded, so returning after this means
        // itemList is filled.
        Backend.idleUntil(() -> fuel.listAdapter != null);
        return fuel;
    }

    @Test
    public void addFuelSavesAndEditsAnEntry() throws Exception {
        fleet();
        AddFuel fuel = addFuel();
        int before = fuel.itemList.size();
        assertEquals("5400", ((DeviceRecord) fuel.itemList.get(0)).status);
        // The inputs, by their names, hold the amount (2700), the rate (270), the date and 11. The
        // result "10.0" below is 2700 / 270.
        fuel.userNameInput.setText("2700");
        fuel.cellNoInput.setText("270");
        click(fuel.rePasswordInput);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals(day(0), fuel.rePasswordInput.getText().toString());
        fuel.logInNameInput.setText("11");
        click(fuel.findViewById(R.id.saveUser));
        assertEquals("10.0", fuel.carTypeInput.getText().toString());
        // Saving restarts AddFuel. The next screen is built only after the insert request has gone
        // out.
        assertEquals(AddFuel.class.getName(), shadowOf(fuel).getNextStartedActivity().getComponent().getClassName());
        Backend.idleUntil(() -> requests("InsertFuel.php") > 0);
        AddFuel next = addFuel();
        assertEquals(before + 1, next.itemList.size());
        DeviceRecord added = (DeviceRecord) next.itemList.get(before);
        assertEquals("2700", added.status);

        View row = row(next.userListView, before);
        click(row.findViewById(R.id.buttonedit));
        // Confirming the edit fills the form from that row, so the amount field shows 2700 again.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2700", next.userNameInput.getText().toString());
        next.userNameInput.setText("3000");
        click(next.findViewById(R.id.saveUser));
        Backend.idleUntil(() -> requests("InsertFuel.php") > 1);
        AddFuel third = addFuel();
        // The second save changes the same row (2700 → 3000) and does not add one, so the count
        // stays at before + 1.
        assertEquals(before + 1, third.itemList.size());
        assertEquals("3000", ((DeviceRecord) third.itemList.get(before)).status);
    }

    @Test
    public void addFuelThatCannotReachTheServerShowsTheError() throws Exception {
        fleet();
        AddFuel fuel = addFuel();
        fuel.userNameInput.setText("2700");
        fuel.cellNoInput.setText("270");
        fuel.rePasswordInput.setText(day(0));
        fuel.logInNameInput.setText("11");
        // With the backend unreachable, saving leads to the post-error text that
        // Backend.unreachable hands back.
        assertTrue(Backend.unreachable(() -> click(fuel.findViewById(R.id.saveUser))).startsWith("------------web on post error---------"));
    }

    @Test
    public void addFuelWithoutAllFieldsAsksForThem() throws Exception {
        fleet();
        AddFuel fuel = addFuel();
        fuel.userNameInput.setText("2700");
        click(fuel.findViewById(R.id.saveUser));
        assertEquals("Please Fill All Fields", ShadowToast.getTextOfLatestToast());
        // A missing field keeps the screen open, so nothing is lost.
        assertTrue(!fuel.isFinishing());
    }

    @Test
    public void addFuelKeepsTheDatePickerWhenTheScreenTurnsAndWorksOutDecimalLitres() throws Exception {
        fleet();
        ActivityController<AddFuel> screen = Robolectric.buildActivity(AddFuel.class).setup();
        Backend.idleUntil(() -> screen.get().listAdapter != null);
        click(screen.get().rePasswordInput);
        // Recreating while the date picker is up must keep it, so its OK button still fills the
        // date on the new screen.
        screen.recreate();
        AddFuel fuel = screen.get();
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals(day(0), fuel.rePasswordInput.getText().toString());
        fuel.userNameInput.setText("1012.5");
        fuel.cellNoInput.setText("270");
        fuel.logInNameInput.setText("11");
        click(fuel.findViewById(R.id.saveUser));
        // 1012.5 / 270 = 3.75, so a decimal amount is divided without rounding to a whole number.
        assertEquals("3.75", fuel.carTypeInput.getText().toString());
    }

    @Test
    public void expensesWorkOutTotalsAndLoadTheList() throws Exception {
        Backend.start();
        user().cellNo = "03001234567";
        // The gross sale comes in as an intent extra, and the net profit is worked out from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpenseActivity.class).putExtra("grossSale", "1000000");
        ExpenseActivity expense = Robolectric.buildActivity(ExpenseActivity.class, intent).setup().get();
        Backend.idleUntil(() -> expense.dataAdapter != null);
        assertEquals("LHR-9012", ((DeviceRecord) expense.expenseItems.get(0)).vehicleNo);
        expense.billsField.setText("1000");
        expense.miscField.setText("500");
        expense.boriField.setText("10");
        expense.rate1Field.setText("100");
        expense.mtaxField.setText("10");
        click(expense.findViewById(R.id.subExp));
        // Bills 1000 + misc 500 + 10 × rate 100 = 2500. Net profit is 1000000 − 2500 = 997500, and
        // 10% of that is 99750 tax.
        assertEquals("2500", expense.totalExpField.getText().toString());
        assertEquals("997500", expense.netProfitField.getText().toString());
        assertEquals("99750", expense.taxPayableField.getText().toString());
        // A lone "." is not a number, so the screen shows a toast instead of totals.
        expense.billsField.setText(".");
        click(expense.findViewById(R.id.subExp));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Enter numbers only"));
    }

    @Test
    public void longPressDeletesARowAndItsIcon() throws Exception {
        TMOtherList list = fleet();
        // Keeps the second icon, to check that icons shift along with the rows after a delete.
        Object second = list.mainAdapter.icons.get(1);
        longPress(list.mainListView, 0);
        // Answering no leaves all three rows.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, list.itemList.size());
        longPress(list.mainListView, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, list.itemList.size());
        assertEquals("LEB-5678", ((DeviceRecord) list.itemList.get(0)).vehicleNo);
        // Row 0 and its icon go together, so the old second icon is now first.
        assertEquals(second, list.mainAdapter.icons.get(0));
    }

    @Test
    public void pickingAVehicleKeepsTheAccountsFleet() throws Exception {
        fleet();
        TMAlarmList alarms = Robolectric.buildActivity(TMAlarmList.class).setup().get();
        Backend.idleUntil(() -> alarms.alarmItems.size() > 0);
        // The alarm list picks a vehicle. A newly opened fleet list must still load all three
        // vehicles of the account, not just the picked one.
        TMOtherList again = Robolectric.buildActivity(TMOtherList.class).setup().get();
        Backend.idleUntil(() -> again.itemList.size() == 3);
        assertEquals(3, again.itemList.size());
    }

    @Test
    public void deletingAnAlarmOrATripRowRemovesItsIcon() throws Exception {
        fleet();
        TMAlarmList alarms = Robolectric.buildActivity(TMAlarmList.class).setup().get();
        Backend.idleUntil(() -> alarms.alarmItems.size() > 0);
        longPress(alarms.alarmListView, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The alarm list and the trip list each drop the icon of the deleted row, so icons stay in
        // step with the rows.
        assertEquals(alarms.alarmItems.size(), alarms.alarmAdapter.icons.size());
        TMHistoryList history = Robolectric.buildActivity(TMHistoryList.class).setup().get();
        TMHistoryList.fromDateView.setText(day(-1));
        TMHistoryList.toDateView.setText(day(0));
        click(history.searchButton);
        Backend.idleUntil(() -> history.historyItems.size() > 0);
        longPress(history.historyListView, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(history.historyItems.size(), history.historyAdapter.bitmaps.size());
    }
}
