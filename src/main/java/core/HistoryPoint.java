package core;

import app.listeners.DeviceLocation;

/**
 * A point of a day's track, or a stop (dateTime = its duration, fromDate/name = from/to), or a
 * stored route point (id, latitude, longitude).
 */
public class HistoryPoint extends DeviceLocation {
}
