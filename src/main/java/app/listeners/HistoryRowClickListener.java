package app.listeners;

import android.content.Intent;
import android.view.View;

import tracker.eagle.globaleagletracking.HistoryTrack;
import tracker.eagle.globaleagletracking.UserVo;

/** A trip-history row opens the day's replay for the vehicle the list was loaded for (test1.php's deviceId). */
public final class HistoryRowClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final MarkerRowHolder holder;

    public HistoryRowClickListener(HistoryAdapter adapter, MarkerRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        UserVo user = (UserVo) adapter.historyList.getApplicationContext();
        // the replay titles its route and panel with the vehicle chosen in the list's spinner
        user.vehicleNumber = String.valueOf(adapter.historyList.ownerSpinner.getSelectedItem());
        Intent intent = new Intent(adapter.historyList, HistoryTrack.class);
        intent.putExtra("DeviceId", user.cellNo);
        intent.putExtra("edt", holder.timeText.getText().toString());
        adapter.historyList.startActivity(intent);
    }
}
