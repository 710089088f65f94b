/*
 * Dialog button handler whose action is fixed by the kind chosen at construction; the button index
 * is ignored, so the same action runs for whichever button it is attached to.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Answers a dialog button. Kind 7 opens the location settings from the host activity; every other
 * kind cancels the dialog.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object host;

    public DialogChoiceListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 7:
                ((Activity) host).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            default:
                dialog.cancel();
        }
    }
}
