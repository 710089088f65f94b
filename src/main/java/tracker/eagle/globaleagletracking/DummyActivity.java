/*
 * Invisible activity that starts a WebRequestTask with the current UserVo userId, then finishes at
 * once without showing a layout. Errors while starting the request are ignored, and the task keeps
 * running after the activity has finished.
 */
package tracker.eagle.globaleagletracking;

import android.app.Activity;
import android.os.Bundle;

import app.listeners.WebRequestTask;

public class DummyActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {

            String[] urls = new String[1];
            UserVo userVo = (UserVo) getApplicationContext();
            urls[0] = "http://203.0.113.10/html/updateNoti.php?uId=" + userVo.userId;

            WebRequestTask serviceRequestTask = new WebRequestTask(this);
            serviceRequestTask.execute(urls);

        } catch (Exception ex) {

        }


        finish();
    }
}
