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
        MapsActivityOther mactv=null;
        switch(mode)
        {
            case 1:
                mactv=owner.activity;
                try
                {
                    DeviceCommandTask aTsk = new DeviceCommandTask(mactv,2,0);
                    String[] urls = new String[]{"http://203.0.113.10/html/AddCommand.php"};
                    aTsk.execute(urls);

                    Toast.makeText(mactv.getApplicationContext(), "" + mactv.mResources.getString(R.string.commandSend),Toast.LENGTH_SHORT).show();
                }
                catch(Exception ex)
                {
                    Toast.makeText(mactv.getApplicationContext(), " Exception in Service.hello... ",Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                dialog.cancel();

        }
    }
}
