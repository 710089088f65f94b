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
     * @param paramView
     */
    @Override
    public void onClick(View paramView) {
        String strMsg = "";
        AddUser aContext = this.activity;
        Intent intent = new Intent(aContext, AddUser.class);
        Context context = null;
        switch (mode) {
            case 0: {
                String carNo = aContext.carNoInput.getText().toString();
                String dispName = aContext.userNameInput.getText().toString();
                String cellno = aContext.cellNoInput.getText().toString();
                String password = aContext.carTypeInput.getText().toString();
                String rePass = aContext.rePasswordInput.getText().toString();
                String drivname = aContext.uNameInput.getText().toString();
                String mobno = aContext.dPassInput.getText().toString();
                String cid = aContext.cidInput.getText().toString();


                //for checking the all values are filled


                if (NotificationHelper.isNotBlank(carNo) && NotificationHelper.isNotBlank(password) && NotificationHelper.isNotBlank(cellno) && NotificationHelper.isNotBlank(dispName) && NotificationHelper.isNotBlank(drivname) && NotificationHelper.isNotBlank(aContext.selectedTypeKey) && NotificationHelper.isNotBlank(aContext.selectedVehicleTypeKey) && NotificationHelper.isNotBlank(mobno)) {
                    // checking the equality of password and repassword
                    if (Pattern.compile(Pattern.quote(dispName)).matcher(rePass).matches()) {
                        // checking the 15 digit length
                        if ((password != null && password.trim().length() == 15) ? true : false) {
                            try {
                                ((UserVo) aContext.getApplicationContext()).cellNumber = cellno;
                                new RequestTask(aContext).execute("http://203.0.113.10/html/InsertUser.php");
                            } catch (Exception e2) {
                                Toast.makeText(aContext.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                            }
                            aContext.finish();
                            aContext.startActivity(intent);
                            return;
                        }
                        context = aContext.getApplicationContext();
                        strMsg = "Please enter 15 Digits Device ID";
                    } else {
                        context = aContext.getApplicationContext();
                        strMsg = "Password Not match!";
                    }
                } else {
                    context = aContext.getApplicationContext();
                    strMsg = "Please enter data";
                }

                Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
                return;
            }
            default: {

                String carNo = aContext.carNoInput.getText().toString();
                String dispName = aContext.userNameInput.getText().toString();
                String cellno = aContext.cellNoInput.getText().toString();
                String password = aContext.carTypeInput.getText().toString();
                String drivname = aContext.uNameInput.getText().toString();
                String mobno = aContext.dPassInput.getText().toString();

                //for checking the all values are filled

                if (NotificationHelper.isNotBlank(carNo) && NotificationHelper.isNotBlank(password) && NotificationHelper.isNotBlank(cellno) && NotificationHelper.isNotBlank(dispName) && NotificationHelper.isNotBlank(drivname) && NotificationHelper.isNotBlank(aContext.selectedTypeKey) && NotificationHelper.isNotBlank(aContext.selectedVehicleTypeKey)) {
                    // checking the 15 digit length
                    if ((password != null && password.trim().length() == 15) ? true : false) {
                        try {
                            // to add the user in to the application when it calls the hendle the rewquest task
                            UserVo settings = (UserVo)  aContext.getApplicationContext();
                            settings.cellNumber = cellno;
                            aContext.cidInput.setText(settings.cid);
                            new RequestTask(aContext).execute("http://203.0.113.10/html/InsertUser.php");
                        } catch (Exception e2) {
                            Toast.makeText(aContext.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                        }
                        aContext.finish();
                        aContext.startActivity(intent);
                        return;
                    }
                    context = aContext.getApplicationContext();
                    strMsg = "Please enter 15 Digits Device ID";
                } else {
                    context = aContext.getApplicationContext();
                    strMsg = "Please enter data";
                }

                Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
                return;
            }
        }

    }
}
