/*
 * Opens the history replay screen for a tapped row, passing as extras the vehicle selected on the
 * shared UserVo and the row's date text.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tracker.eagle.globaleagletracking.HistoryTrack;
import tracker.eagle.globaleagletracking.UserVo;

/** A trip history row: replays that day of the selected vehicle on HistoryTrack. */
public final class HistoryRowClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final MarkerRowHolder holder;

    public HistoryRowClickListener(HistoryAdapter adapter, MarkerRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The application context is cast to UserVo, so the app's Application class must be
        // UserVo.
        bundle.putString("DeviceId", ((UserVo) adapter.historyList.getApplicationContext()).selectedVehicle);
        // The row's time text is sent under the key edt, which is the day the replay screen
        // receives.
        bundle.putString("edt", holder.timeText.getText().toString());
        Intent intent = new Intent(adapter.historyList, HistoryTrack.class);
        intent.putExtras(bundle);
        adapter.historyList.startActivity(intent);
    }
}
