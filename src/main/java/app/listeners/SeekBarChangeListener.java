/*
 * Turns seek bar moves into values for one of two screens, chosen by mode. Progress is rounded
 * down to a multiple of 5. Mode 0 shows it on the HistoryTrack screen and resets that screen's
 * static start and end indexes. Any other mode shows it on the settings screen and stores it in
 * preferences under saveAlertValue.
 */
package app.listeners;

import android.widget.SeekBar;

import tracker.eagle.globaleagletracking.HistoryTrack;
import tracker.eagle.globaleagletracking.settingsActivity;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{

    public final int mode;
    /**
     * target must really be a HistoryTrack for mode 0 and a settingsActivity otherwise, or the
     * casts throw ClassCastException.
     */
    public final NavigationDrawerActivity target;
    public SeekBarChangeListener(NavigationDrawerActivity params, int mode)
    {
        this.mode = mode;
        this.target = params;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        switch (mode)
        {
            case 0:
                // snap to steps of 5
                progress = progress / 5 * 5;
                HistoryTrack historyTrack = (HistoryTrack)this.target;
                String value;
                if(progress == 0)
                {
                    value = String.valueOf(3);
                }
                else
                {
                    value = String.valueOf(progress);
                }

                historyTrack.seekBarValue.setText(value);
                HistoryTrack.startIndex = 0;
                HistoryTrack.endIndex = 0;
                break;
            default:
                progress = progress / 5 * 5;
                settingsActivity settings =(settingsActivity)target;
                String alertValue=String.valueOf(progress);
                if(progress == 0)
                {
                    alertValue="1";
                }
                settings.alertValueText.setText(alertValue);
                settings.editor.putString("saveAlertValue", settings.alertValueText.getText().toString());
                settings.editor.commit();
                break;

        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {}
}
