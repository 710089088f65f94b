// Stand-in for the listener told when a full-screen ad closes.
package adsupport;

public interface AdCloseListener {
    void onAdClosed();
}
