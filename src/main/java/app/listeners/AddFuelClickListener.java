/*
 * Handles the two buttons of the AddFuel screen, chosen by action: 0 checks the fuel form and
 * submits it, and any other value opens a date picker. Submitting needs a vehicle number from the
 * UserVo application object plus amount, rate, description and km-per-litre. If quantity is blank
 * or zero, it is computed as amount divided by rate. A RequestTask is then started against the
 * insert endpoint, and the screen finishes and launches a new AddFuel.
 */
package app.listeners;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.http.RequestTask;
import tracker.eagle.globaleagletracking.AddFuel;
import tracker.eagle.globaleagletracking.UserVo;

public final class AddFuelClickListener implements View.OnClickListener {
    public final int action;
    public final AddFuel fuel;

    public AddFuelClickListener(AddFuel fuel, int action) {
        this.action = action;
        this.fuel = fuel;
    }

    @Override
    public void onClick(View v){
        switch(action){
            case 0:
                // The relaunch intent is built first but is only started after the request has
                // been handed off.
                Intent newRequest = new Intent(fuel,AddFuel.class);
                String amount = fuel.userNameInput.getText().toString();
                String ratePerLtr = fuel.cellNoInput.getText().toString();
                String quantity = fuel.carTypeInput.getText().toString();
                String desc = fuel.rePasswordInput.getText().toString();
                String kmPerLtr = fuel.logInNameInput.getText().toString();
                UserVo globals = (UserVo) fuel.getApplicationContext();
                // The assignment inside the condition copies the global vehicle number into
                // fuel.pendingValue as part of the check, so pendingValue is set even when the
                // check fails.
                if(NotificationHelper.isNotBlank(fuel.pendingValue = globals.vehicleNumber) && NotificationHelper.isNotBlank(amount)  && NotificationHelper.isNotBlank(ratePerLtr) && NotificationHelper.isNotBlank(desc) && NotificationHelper.isNotBlank(kmPerLtr) )
                {
                    try
                    {
                        // Example: amount 500 and rate 100 with an empty quantity give litres 5.0,
                        // which is written back as "5.0" into the quantity field before the
                        // request runs.
                        if(quantity ==null || quantity.equals("") || quantity.equals("0"))
                        {
                            double litres = new Double(amount) / new Double(ratePerLtr);
                            quantity = ""+litres;
                            fuel.carTypeInput.setText(quantity);
                        }
                        globals.vehicleNumber = fuel.pendingValue;
                        fuel.selectedValue = globals.selectedVehicle;
                        new RequestTask(fuel).execute("http://203.0.113.10/html/InsertFuel.php");
                    } catch(Exception e) {
                        // A non-numeric amount or rate makes new Double throw and lands here;
                        // break then leaves the switch, so the screen is neither finished nor
                        // relaunched.
                        Toast.makeText(fuel.getApplicationContext(),
                                " Exception in Service.hello... ",
                                Toast.LENGTH_SHORT).show();
                        break;

                    }
                    fuel.finish();
                    fuel.startActivity(newRequest);
                }
                else
                {
                    Toast.makeText(fuel.getApplicationContext(),
                            "Please Fill All Fields",
                            Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // The argument 0 tells DatePickerFragment which screen it serves;
                // ExpenseClickListener passes 1.
                DialogFragment newFragment = new DatePickerFragment(0);
                newFragment.show(fuel.getFragmentManager(), "Select Date");
                break;
        }
    }
}
