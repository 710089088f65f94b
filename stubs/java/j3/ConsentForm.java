// Stand-in for the consent SDK's consent form (UMP ConsentForm): none is ever built.
package j3;

import android.app.Activity;

import t4.a_2;

public abstract class ConsentForm {
    public abstract void show(Activity activity, a_2 onDismissed);
}
