// Stand-in for the Google Mobile Ads request builder (AdRequest.Builder).
package app.view;

public final class p0_2 {
    public p0_2(int kind) {
    }
}
