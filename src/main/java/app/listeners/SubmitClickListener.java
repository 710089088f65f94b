/*
 * Validates the AddUser form when its submit control is clicked. When the input passes, it stores
 * the cell number on the UserVo application object, starts a RequestTask against the insert-user
 * endpoint, and reopens AddUser. Mode 0 also requires a device password and a matching re-entered
 * password; any other mode skips those but copies the application's cid into the cid field first.
 * Rules are checked in order, all fields filled, then equal passwords in mode 0, then a
 * 15-character device ID, and a failure shows one toast naming the first rule broken.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Pattern;

import app.http.RequestTask;
import tracker.eagle.globaleagletracking.AddUser;
import tracker.eagle.globaleagletracking.UserVo;

public final class SubmitClickListener  implements android.view.View.OnClickListener {

    //mode value
    public final int mode;

    public final AddUser activity;

    public SubmitClickListener(AddUser activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * for cheking the values given by the user to add the new user the applcation.
     * @param view
     */
    @Override
    public void onClick(View view) {
        String message = "";
        AddUser addUser = this.activity;
        // This intent reopens AddUser after the current screen finishes, giving a fresh form.
        Intent intent = new Intent(addUser, AddUser.class);
        Context context = null;
        switch (mode) {
            case 0: {
                String carNo = addUser.carNoInput.getText().toString();
                // The value named password comes from userNameInput, and deviceId from
                // carTypeInput; the checks below use these names.
                String password = addUser.userNameInput.getText().toString();
                String cellNo = addUser.cellNoInput.getText().toString();
                String deviceId = addUser.carTypeInput.getText().toString();
                String rePassword = addUser.rePasswordInput.getText().toString();
                String userName = addUser.uNameInput.getText().toString();
                String devicePassword = addUser.dPassInput.getText().toString();
                // cid is read but takes no part in the checks; all the other values, plus both
                // selected type keys on addUser, must pass NotificationHelper.isNotBlank before
                // any other rule is tried.
                String cid = addUser.cidInput.getText().toString();


                //for checking the all values are filled


                if (NotificationHelper.isNotBlank(carNo) && NotificationHelper.isNotBlank(deviceId) && NotificationHelper.isNotBlank(cellNo) && NotificationHelper.isNotBlank(password) && NotificationHelper.isNotBlank(userName) && NotificationHelper.isNotBlank(addUser.selectedTypeKey) && NotificationHelper.isNotBlank(addUser.selectedVehicleTypeKey) && NotificationHelper.isNotBlank(devicePassword)) {
                    // checking the equality of password and repassword
                    if (Pattern.compile(Pattern.quote(password)).matcher(rePassword).matches()) {
                        // checking the 15 digit length
                        if ((deviceId != null && deviceId.trim().length() == 15) ? true : false) {
                            // Reached only after all three checks pass. Pattern.quote makes the
                            // re-entered password match only as the exact literal, so "a.b" does
                            // not match "axb". The device ID is judged on trimmed length alone, so
                            // " 123456789012345 " passes and 14 characters fail.
                            try {
                                ((UserVo) addUser.getApplicationContext()).cellNumber = cellNo;
                                new RequestTask(addUser).execute("http://203.0.113.10/html/InsertUser.php");
                            } catch (Exception e) {
                                Toast.makeText(addUser.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                            }
                            // finish and the restart run even when starting the request threw,
                            // right after the exception toast.
                            addUser.finish();
                            addUser.startActivity(intent);
                            return;
                        }
                        // Each failure branch only sets context and message; one toast after the
                        // if chain shows the message.
                        context = addUser.getApplicationContext();
                        message = "Please enter 15 Digits Device ID";
                    } else {
                        context = addUser.getApplicationContext();
                        message = "Password Not match!";
                    }
                } else {
                    context = addUser.getApplicationContext();
                    message = "Please enter data";
                }

                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
            // Any mode other than 0: devicePassword is read, but neither it nor a re-entered
            // password is checked.
            default: {

                String carNo = addUser.carNoInput.getText().toString();
                String password = addUser.userNameInput.getText().toString();
                String cellNo = addUser.cellNoInput.getText().toString();
                String deviceId = addUser.carTypeInput.getText().toString();
                String userName = addUser.uNameInput.getText().toString();
                String devicePassword = addUser.dPassInput.getText().toString();

                //for checking the all values are filled

                if (NotificationHelper.isNotBlank(carNo) && NotificationHelper.isNotBlank(deviceId) && NotificationHelper.isNotBlank(cellNo) && NotificationHelper.isNotBlank(password) && NotificationHelper.isNotBlank(userName) && NotificationHelper.isNotBlank(addUser.selectedTypeKey) && NotificationHelper.isNotBlank(addUser.selectedVehicleTypeKey)) {
                    // checking the 15 digit length
                    if ((deviceId != null && deviceId.trim().length() == 15) ? true : false) {
                        try {
                            // to add the user in to the application when it calls the hendle the rewquest task
                            UserVo settings = (UserVo)  addUser.getApplicationContext();
                            settings.cellNumber = cellNo;
                            // The cid held on the application object is written into the form
                            // field before the request starts.
                            addUser.cidInput.setText(settings.cid);
                            new RequestTask(addUser).execute("http://203.0.113.10/html/InsertUser.php");
                        } catch (Exception e) {
                            Toast.makeText(addUser.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                        }
                        addUser.finish();
                        addUser.startActivity(intent);
                        return;
                    }
                    context = addUser.getApplicationContext();
                    message = "Please enter 15 Digits Device ID";
                } else {
                    context = addUser.getApplicationContext();
                    message = "Please enter data";
                }

                // Failures here are limited to missing data or a device ID that is not 15
                // characters long after trimming.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
        }

    }
}
