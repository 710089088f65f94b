package core;

import app.listeners.DeviceLocation;

/** A point of a day's track, or a stop (dateTime = its duration, fromDate/name = from/to). */
public class HistoryPoint extends DeviceLocation {
}
