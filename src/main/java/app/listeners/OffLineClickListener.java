package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.LogIn;
import tracker.eagle.globaleagletracking.OffLineActivity;

public final class OffLineClickListener implements View.OnClickListener {
    public final int action;
    public final OffLineActivity activity;

    public OffLineClickListener(OffLineActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OffLineActivity activityInstance = activity;
        String command;
        switch (action) {
            case 0:
                command = (String) activityInstance.currentCommandSet.stop;
                if (command != null) {
                    activityInstance.sendSmsCommand(command, activityInstance.simNoField.getText().toString());
                    break;
                } else {
                    String tag = (String) activityInstance.currentCommandSet.admin;
                    Context context = activityInstance.getApplicationContext();
                    Toast.makeText(context, tag + " This Featuer not Exist in this Device... ", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 1:
                command = (String) activityInstance.currentCommandSet.resume;
                if (command != null) {
                    activityInstance.sendSmsCommand(command, activityInstance.simNoField.getText().toString());
                    break;
                } else {
                    String tag2 = (String) activityInstance.currentCommandSet.admin;
                    Context context2 = activityInstance.getApplicationContext();
                    Toast.makeText(context2, tag2 + " This Featuer not Exist in this Device... ", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 2:
                command = (String) activityInstance.currentCommandSet.where;
                if (command != null) {
                    activityInstance.sendSmsCommand(command, activityInstance.simNoField.getText().toString());
                    break;
                } else {
                    String tag3 = (String) activityInstance.currentCommandSet.admin;
                    Context context3 = activityInstance.getApplicationContext();
                    Toast.makeText(context3, tag3 + " This Featuer not Exist in this Device... ", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 3:
                command = (String) activityInstance.currentCommandSet.tracker;
                if (command != null) {
                    activityInstance.sendSmsCommand(command, activityInstance.simNoField.getText().toString());
                    break;
                } else {
                    String tag4 = (String) activityInstance.currentCommandSet.admin;
                    Context context4 = activityInstance.getApplicationContext();
                    Toast.makeText(context4, tag4 + " This Featuer not Exist in this Device... ", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 4:
                String cmd = (String) activityInstance.currentCommandSet.monitor;
                if (cmd != null) {
                    activityInstance.sendSmsCommand((String) activityInstance.currentCommandSet.monitor, activityInstance.simNoField.getText().toString());
                    break;
                } else {
                    String tag5 = (String) activityInstance.currentCommandSet.admin;
                    Context context5 = activityInstance.getApplicationContext();
                    Toast.makeText(context5, tag5 + " This Featuer not Exist in this Device... ", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 5:
                String featureName = (String) activityInstance.currentCommandSet.admin;
                if (featureName != null) {
                    activityInstance.sendSmsCommand((String) activityInstance.currentCommandSet.admin, activityInstance.simNoField.getText().toString());
                    break;
                } else {
                    String tag6 = (String) activityInstance.currentCommandSet.admin;
                    Context context6 = activityInstance.getApplicationContext();
                    Toast.makeText(context6, tag6 + " This Featuer not Exist in this Device... ", Toast.LENGTH_SHORT).show();
                    break;
                }
            default:
                Intent intent = new Intent(activityInstance, LogIn.class);
                activityInstance.startActivity(intent);
                activityInstance.finish();
                break;
        }
    }
}
