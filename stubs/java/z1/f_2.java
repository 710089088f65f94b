// Stand-in for the Google Mobile Ads request (AdRequest), built from its builder.
package z1;

import app.view.p0_2;

public final class f_2 {
    public f_2(p0_2 builder) {
    }
}
