package common;

/** A stored route point (id, latitude, longitude); the same point as core.HistoryPoint. */
public class HistoryPoint extends core.HistoryPoint {
}
