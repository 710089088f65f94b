package app.listeners;

import core.HistoryPoint;

/** A history point as HistoryFetchTask reads it. */
public final class TrackPoint extends HistoryPoint {
}
