// Stand-in for the Google Mobile Ads full-screen content callback (FullScreenContentCallback).
package e3;

public abstract class FullScreenCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
