/*
 * A plain mutable record: speed and dateTime stay as the server's text, while latitude and
 * longitude are parsed to doubles.
 */
package app.listeners;

/** A position of a device, a stop or a place, as the replies give it. */
public class DeviceLocation {
    public int id;
    public String deviceId;
    public String vehicleNo;
    public String name;
    public double latitude;
    public double longitude;
    public String speed;
    public String dateTime;
    public String fromDate;
    public String ignition;
    public String keywords;
}
