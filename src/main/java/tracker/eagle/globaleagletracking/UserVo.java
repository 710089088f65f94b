/*
 * Subclasses Application, so there is one instance per process, reached by casting
 * getApplicationContext(). The log-in fills the account fields, and the screens write and read the
 * selected vehicle and the vehicle lists to hand data to each other. Values last only as long as
 * the process; nothing here stores them.
 */
package tracker.eagle.globaleagletracking;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

/** The app's shared state: the log-in reply and the lists the screens hand on to each other. */
public class UserVo extends Application {
    // account (filled by the log-in)
    public String userType;
    public String userId;
    public String cellNo;
    public String cid;
    public String parentId;
    public String contactNo;
    public String alertMessage;
    public String noticeText;
    public String adText;
    public String billingStatus;
    public int reminderDelay;
    public String latestVersion;
    public String phoneNumber;
    public String email;
    public String address;
    public String whatsappNumber;
    /**
     * Defaults to "1" before the log-in reply sets a value.
     */
    public String trackingAccess = "1";
    public String countryCode;
    public String smsCommandText;

    // the selected vehicle
    public String deviceId;
    public String deviceType;
    public String cellNumber;
    public String vehicleNumber;
    public String password;
    public String engineStatus;
    public String selectedVehicle;
    public String selectedUserId;
    public String selectedLabel;
    public String selectedCarNo;

    // vehicle lists
    public ArrayList vehicleNames = new ArrayList();
    /**
     * Maps a vehicle name from vehicleNames to that vehicle's data, so both must be filled
     * together.
     */
    public HashMap vehicleMap = new HashMap();
    public HashMap cellNoMap = new HashMap();
    public ArrayList historyEntries = new ArrayList();
    public HashMap carDeviceMap = new HashMap();

    // AddUser spinners: device types and vehicle types (name -> id)
    public HashMap typeMap = new HashMap();
    /**
     * Spinner entries for device types; typeMap turns a chosen name back into its id.
     */
    public ArrayList deviceTypes = new ArrayList();
    public HashMap vehicleTypeMap = new HashMap();
    public ArrayList vehicleTypes = new ArrayList();

    // fleet map state
    public Object filterState;
    /**
     * Stored as Object, so each reader must cast it to the type the fleet map saved.
     */
    public Object listState;
    public Object viewState;
}
