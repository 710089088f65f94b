/*
 * Handles a dialog button press according to the mode fixed at construction. Mode 1 starts a
 * DeviceCommandTask for the owner's activity against a fixed command URL and shows a confirmation
 * toast. Any other mode just cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import tracker.eagle.globaleagletracking.MapsActivityOther;
import tracker.eagle.globaleagletracking.R;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final MapsActivityClickListener owner;

    public DialogClickListener(MapsActivityClickListener owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        MapsActivityOther activity=null;
        switch(mode)
        {
            case 1:
                activity=owner.activity;
                try
                {
                    // The toast is shown right after execute returns, so it reports only that the
                    // request was issued. An exception while building or starting the task shows a
                    // generic error toast instead.
                    DeviceCommandTask task = new DeviceCommandTask(activity,2,0);
                    String[] urls = new String[]{"http://203.0.113.10/html/AddCommand.php"};
                    task.execute(urls);

                    Toast.makeText(activity.getApplicationContext(), "" + activity.mResources.getString(R.string.commandSend),Toast.LENGTH_SHORT).show();
                }
                catch(Exception ex)
                {
                    Toast.makeText(activity.getApplicationContext(), " Exception in Service.hello... ",Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                dialog.cancel();

        }
    }
}
