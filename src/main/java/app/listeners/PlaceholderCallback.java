package app.listeners;

import callbacks.Callback;

// No-op implementation; the constructor argument is ignored.
public final class PlaceholderCallback implements Callback {
    public PlaceholderCallback(int type) {}
}
