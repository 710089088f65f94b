/*
 * Holds one convoy vehicle's data in public fields that its callers fill in and read.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import app.listeners.DeviceLocation;

/** One convoy vehicle: its number, its path and its latest location. */
public final class DeviceGroup {
    public String vehicleNo;
    public List path;
    public DeviceLocation lastLocation;
    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public List locations = new ArrayList();

    public DeviceGroup(int capacity) {
    }
}
