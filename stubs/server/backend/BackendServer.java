// Stand-in for the tracking backend (the html/*.php endpoints): an in-memory store seeded from backend-data.json, served on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app reaches this server through the JVM's proxy setting (http.proxyHost/http.proxyPort),
 * so each request arrives with the backend's original path and query. Replies follow the app's
 * convention {"data":[...]}; inserts take a JSON body. Every answer is computed from the store.
 */
public final class BackendServer {

    public static final String DATA_FILE = "stubs/server/backend-data.json";

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();

    public BackendServer(String dataFile) throws IOException, JSONException {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        long now = System.currentTimeMillis();
        for (java.util.Iterator<String> names = seed.keys(); names.hasNext(); ) {
            String name = names.next();
            List<JSONObject> rows = new ArrayList<JSONObject>();
            JSONArray array = seed.getJSONArray(name);
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                // seeded times are minutes before the server's start, so the data is always recent
                if (row.has("minutesAgo")) {
                    row.put("edt", timeFormat.format(new Date(now - row.getLong("minutesAgo") * 60000L)));
                    row.remove("minutesAgo");
                }
                rows.add(row);
            }
            tables.put(name, rows);
        }
    }

    /** Starts listening on 127.0.0.1 at the given port (0 picks a free one). */
    public synchronized int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** Points this JVM's http proxy setting at the server, so the app's backend address reaches it. */
    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = query(uri.getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        String reply;
        try {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JSONObject json = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            synchronized (this) {
                requests.add(endpoint + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
                reply = answer(endpoint, params, json);
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        if (reply == null) {
            status = 404;
            reply = "no such page: " + path;
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private String answer(String endpoint, Map<String, String> params, JSONObject json) throws Exception {
        switch (endpoint) {
            case "getDeviceType.php":
                return data(tables.get("deviceTypes"));
            case "getVehicleType.php":
                return data(tables.get("vehicleTypes"));
            case "getUsers.php":
                return data(users(params.get("cellNo")));
            case "getFleetCoordinates.php":
                return data(fleet(params.get("cellNo")));
            case "getCoordinates.php":
                return data(withFence(coordinates(params.get("deviceId"), params.get("tDate"), num(params.get("limit")), num(params.get("offset"))), params.get("deviceId")));
            case "getStopTime.php":
                return data(stops(params.get("deviceId"), params.get("tDate")));
            case "getMarkers.php":
                return data(where("markers", "deviceId", params.get("deviceId")));
            case "getTotalDistance.php":
                return data(totalDistance(params.get("deviceId")));
            case "EngineBlocker.php":
                return data(where("vehicles", "DeviceId", params.get("deviceId")));
            case "getFuels.php":
                return data(ofFleet("fuels", params.get("cellNo")));
            case "AlarmList.php":
                return data(alarms(params.get("deviceId")));
            case "login.php":
                return data(logIn(params.get("cellNo"), params.get("password")));
            case "test1.php":
                return data(trips(params.get("deviceId"), params.get("fromDate"), params.get("toDate")));
            case "getClientStatus.php":
                return data(clientStatus(params.get("cellNo")));
            case "getAlarms.php":
                return data(recentAlarms(params.get("cellNo"), num(params.get("time"))));
            case "getUserMineTrack.php":
                return data(coordinates(params.get("deviceId"), "", 0, 0));
            case "updateNoti.php":
                return seen(params.get("uId"));
            case "updateClientStatus.php":
                return updateClientStatus(json);
            case "updateuserMsg.php":
                return updateMessage(params);
            case "InsertUser.php":
                return insertUser(json);
            case "InsertFuel.php":
                return insertFuel(json);
            case "InsertCoordinates.php":
                return insertCoordinates(json);
            case "InsertPlaces.php":
                return insertPlace(json);
            case "AddCommand.php":
                return addCommand(json);
            case "addGeoFence.php":
                return addGeoFence(json);
            default:
                return null;
        }
    }

    // ---- reads ----

    private static String data(List<JSONObject> rows) throws Exception {
        return new JSONObject().put("data", new JSONArray(rows)).toString();
    }

    private List<JSONObject> where(String table, String key, String values) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<String> wanted = values == null ? new ArrayList<String>() : List.of(values.split(","));
        for (JSONObject row : tables.get(table)) {
            if (wanted.contains(row.optString(key))) {
                out.add(row);
            }
        }
        return out;
    }

    private JSONObject account(String cellNo) {
        for (JSONObject a : tables.get("accounts")) {
            if (a.optString("cellNo").equals(cellNo)) {
                return a;
            }
        }
        return null;
    }

    private JSONObject vehicle(String deviceId) {
        List<JSONObject> v = where("vehicles", "DeviceId", deviceId);
        return v.isEmpty() ? null : v.get(0);
    }

    /** The account's sub-users, each with the vehicle it drives. */
    private List<JSONObject> users(String cellNo) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONObject parent = account(cellNo);
        if (parent == null) {
            return out;
        }
        for (JSONObject a : where("accounts", "parentId", parent.optString("id"))) {
            JSONObject row = new JSONObject().put("id", a.optString("id")).put("UserName", a.optString("UserName"))
                    .put("Password", a.optString("password")).put("cellNo", a.optString("cellNo"))
                    .put("parentId", a.optString("parentId")).put("phoneNo", a.optString("phoneNo"));
            for (JSONObject v : where("vehicles", "cellNo", a.optString("cellNo"))) {
                row.put("vehicleNo", v.optString("vehicleNO")).put("DeviceId", v.optString("DeviceId"))
                        .put("DeviceType", v.optString("DeviceType")).put("vehicleType", v.optString("vehicleType"))
                        .put("devicePassword", v.optString("devicePassword"));
            }
            out.add(row);
        }
        return out;
    }

    /** The account's own vehicles and its sub-users', each with its latest fix in "info". */
    private List<JSONObject> fleet(String cellNo) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONObject owner = account(cellNo);
        if (owner == null) {
            return out;
        }
        List<String> cells = new ArrayList<String>();
        cells.add(cellNo);
        for (JSONObject a : where("accounts", "parentId", owner.optString("id"))) {
            cells.add(a.optString("cellNo"));
        }
        for (JSONObject v : tables.get("vehicles")) {
            if (!cells.contains(v.optString("cellNo"))) {
                continue;
            }
            List<JSONObject> track = coordinates(v.optString("DeviceId"), "", 0, 0);
            JSONObject row = new JSONObject(v.toString());
            row.put("uId", owner.optString("id"));
            if (track.isEmpty()) {
                row.put("status", "Offline").put("edt", "").put("distance", "0")
                        .put("info", "OFF_Disconnected_0_0_ _Static_0");
            } else {
                JSONObject last = track.get(track.size() - 1);
                long age = System.currentTimeMillis() - timeFormat.parse(last.getString("edt")).getTime();
                int speed = last.optInt("Speed");
                boolean on = !"0".equals(last.optString("ignition"));
                String motion = speed > 0 ? "Moving" : on ? "Static" : "Parked";
                row.put("status", age < 3600000L ? "Online" : "Offline").put("edt", last.getString("edt"))
                        .put("distance", String.format("%.2f", length(track) / 1000.0))
                        .put("info", (on ? "ON" : "OFF") + "_Connected_" + last.optString("Latitude") + "_"
                                + last.optString("Longitude") + "_" + last.getString("edt") + "_" + motion + "_" + speed);
            }
            out.add(row);
        }
        return out;
    }

    /** A device's fixes in time order: of the given day, or of the last 24 hours when the day is empty. */
    private List<JSONObject> coordinates(String deviceId, String day, int limit, int offset) throws Exception {
        List<JSONObject> all = where("coordinates", "DeviceId", deviceId);
        all.sort((a, b) -> a.optString("edt").compareTo(b.optString("edt")));
        long from = System.currentTimeMillis() - 86400000L;
        long to = Long.MAX_VALUE;
        if (day != null && !day.isEmpty()) {
            from = new SimpleDateFormat("y-M-d").parse(day).getTime();
            to = from + 86400000L;
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : all) {
            long t = timeFormat.parse(c.getString("edt")).getTime();
            if (t >= from && t < to) {
                out.add(c);
            }
        }
        out = out.subList(Math.min(offset, out.size()), out.size());
        return limit > 0 ? new ArrayList<JSONObject>(out.subList(0, Math.min(limit, out.size()))) : out;
    }

    /** Runs of fixes at speed 0 are stops, from their first to their last fix. */
    private List<JSONObject> stops(String deviceId, String day) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String id : deviceId.split(",")) {
            JSONObject first = null;
            JSONObject last = null;
            for (JSONObject c : coordinates(id, day, 0, 0)) {
                if (c.optInt("Speed") == 0) {
                    first = first == null ? c : first;
                    last = c;
                    continue;
                }
                addStop(out, id, first, last);
                first = null;
            }
            addStop(out, id, first, last);
        }
        return out;
    }

    private void addStop(List<JSONObject> out, String deviceId, JSONObject first, JSONObject last) throws Exception {
        if (first == null || first == last) {
            return;
        }
        long minutes = (timeFormat.parse(last.getString("edt")).getTime() - timeFormat.parse(first.getString("edt")).getTime()) / 60000L;
        out.add(new JSONObject().put("deviceId", deviceId).put("fromDate", first.getString("edt"))
                .put("toDate", last.getString("edt")).put("diff", (minutes / 60) + " hrs " + (minutes % 60) + " mins")
                .put("Latitude", first.optString("Latitude")).put("Longitude", first.optString("Longitude")));
    }

    /** The fixes, each with the vehicle's saved fence (NE, SW, radius) as the live map reads it. */
    private List<JSONObject> withFence(List<JSONObject> fixes, String deviceId) throws Exception {
        JSONObject car = vehicle(deviceId);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : fixes) {
            out.add(car == null ? c : new JSONObject(c.toString()).put("NE", car.optString("NE")).put("SW", car.optString("SW"))
                    .put("radius", car.optString("radius", "0")));
        }
        return out;
    }

    private List<JSONObject> totalDistance(String deviceId) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        out.add(new JSONObject().put("total_distance", String.format("%.2f", length(coordinates(deviceId, "", 0, 0)) / 1000.0)));
        return out;
    }

    /** Rows of a table that belong to the vehicles of an account's fleet. */
    private List<JSONObject> ofFleet(String table, String cellNo) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject f : fleet(cellNo)) {
            out.addAll(where(table, "DeviceId", f.optString("DeviceId")));
        }
        return out;
    }

    /** Alarms of one device, or of all the vehicles of an account when given its cell number. */
    private List<JSONObject> alarms(String id) throws Exception {
        List<JSONObject> out = where("alarms", "DeviceId", id);
        out.addAll(ofFleet("alarms", id));
        return out;
    }

    private List<JSONObject> logIn(String cellNo, String password) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONObject a = account(cellNo);
        if (a != null && a.optString("password").equals(password)) {
            JSONObject reply = new JSONObject(a.toString());
            reply.remove("password");
            out.add(reply);
        }
        return out;
    }

    private JSONObject accountById(String id) {
        List<JSONObject> a = where("accounts", "id", id);
        return a.isEmpty() ? null : a.get(0);
    }

    /** Alarms of the user's fleet from the last minutes (at least one). */
    private List<JSONObject> recentAlarms(String userId, int minutes) throws Exception {
        JSONObject a = accountById(userId);
        List<JSONObject> out = new ArrayList<JSONObject>();
        long since = System.currentTimeMillis() - Math.max(1, minutes) * 60000L;
        for (JSONObject alarm : a == null ? out : alarms(a.optString("cellNo"))) {
            if (timeFormat.parse(alarm.getString("edt")).getTime() >= since) {
                out.add(alarm);
            }
        }
        return out;
    }

    private String seen(String userId) throws Exception {
        JSONObject a = accountById(userId);
        for (JSONObject alarm : a == null ? new ArrayList<JSONObject>() : alarms(a.optString("cellNo"))) {
            alarm.put("seen", "1");
        }
        return ok();
    }

    /** Per day from fromDate to toDate (y-M-d): the fleet's distance in km, top and mean moving speed, moving seconds. */
    private List<JSONObject> trips(String cellNo, String fromDate, String toDate) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (fromDate.isEmpty() || toDate.isEmpty()) {
            return out; // no dates, no days
        }
        SimpleDateFormat in = new SimpleDateFormat("y-M-d");
        long last = in.parse(toDate).getTime();
        for (long day = in.parse(fromDate).getTime(); day <= last; day += 86400000L) {
            double distance = 0;
            double seconds = 0;
            int max = 0;
            double sum = 0;
            int moving = 0;
            for (JSONObject v : fleet(cellNo)) {
                List<JSONObject> track = coordinates(v.optString("DeviceId"), in.format(new Date(day)), 0, 0);
                distance += length(track);
                for (int i = 0; i < track.size(); i++) {
                    int speed = track.get(i).optInt("Speed");
                    if (speed > 0) {
                        max = Math.max(max, speed);
                        sum += speed;
                        moving++;
                        if (i > 0) {
                            seconds += (timeFormat.parse(track.get(i).getString("edt")).getTime()
                                    - timeFormat.parse(track.get(i - 1).getString("edt")).getTime()) / 1000.0;
                        }
                    }
                }
            }
            if (moving > 0) {
                out.add(new JSONObject().put("tDate", dayFormat.format(new Date(day)))
                        .put("distance", String.format("%.2f", distance / 1000.0)).put("maxSpeed", String.valueOf(max))
                        .put("averageSpeed", String.valueOf(Math.round(sum / moving))).put("duration", String.valueOf((long) seconds)));
            }
        }
        return out;
    }

    /** The account's vehicles with their owner and billing state, for the admin's client status. */
    private List<JSONObject> clientStatus(String cellNo) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject v : fleet(cellNo)) {
            JSONObject owner = account(v.optString("cellNo"));
            JSONObject car = vehicle(v.optString("DeviceId"));
            int delay = owner.optInt("reminderDelay");
            // the spinner labels the app shows and compares (it sends their codes back)
            out.add(new JSONObject().put("DeviceId", v.optString("DeviceId")).put("vehicleNo", v.optString("vehicleNO"))
                    .put("clientName", owner.optString("UserName")).put("cellNo", v.optString("cellNo"))
                    .put("address", owner.optString("address")).put("status", "1".equals(car.optString("active")) ? "InActive" : "Active")
                    .put("billing", delay == 0 ? "Dues Clear" : delay < 100000 ? "Dues Acknowledgement" : "UnPaid Dues")
                    .put("reminder", "1".equals(owner.optString("billStatus")) ? "Suspend" : "Dues Paid")
                    .put("expiry_date", car.optString("expiry_date", "")));
        }
        return out;
    }

    /** Path length in metres over the fixes' coordinates (haversine). */
    static double length(List<JSONObject> track) {
        double sum = 0;
        for (int i = 1; i < track.size(); i++) {
            double lat1 = Math.toRadians(track.get(i - 1).optDouble("Latitude"));
            double lat2 = Math.toRadians(track.get(i).optDouble("Latitude"));
            double dLng = Math.toRadians(track.get(i).optDouble("Longitude") - track.get(i - 1).optDouble("Longitude"));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            sum += 2 * 6371009 * Math.asin(Math.sqrt(h));
        }
        return sum;
    }

    // ---- writes ----

    private String ok() throws Exception {
        return data(new ArrayList<JSONObject>());
    }

    private String updateMessage(Map<String, String> params) throws Exception {
        for (JSONObject v : tables.get("vehicles")) {
            if (v.optString("DeviceId").equals(params.get("dId")) || (params.containsKey("pId") && v.optString("uId").equals(params.get("pId")))) {
                v.put("userMsg", params.get("userMsg"));
            }
        }
        return ok();
    }

    private String insertUser(JSONObject body) throws Exception {
        String id = body.optString("strUpdate");
        JSONObject user = null;
        for (JSONObject a : tables.get("accounts")) {
            if (a.optString("id").equals(id)) {
                user = a;
            }
        }
        if (user == null) {
            user = new JSONObject().put("id", String.valueOf(nextId("accounts"))).put("userType", "3");
            tables.get("accounts").add(user);
        }
        user.put("cellNo", body.optString("cellNo")).put("password", body.optString("name"))
                .put("UserName", body.optString("loginName")).put("phoneNo", body.optString("userPhone"))
                .put("parentId", body.optString("parentId"));
        JSONObject car = vehicle(body.optString("DeviceId"));
        if (car == null) {
            car = new JSONObject().put("DeviceId", body.optString("DeviceId"));
            tables.get("vehicles").add(car);
        }
        car.put("cellNo", body.optString("cellNo")).put("vehicleNO", body.optString("carNo"))
                .put("vehicleType", body.optString("carType")).put("DeviceType", body.optString("typeId"))
                .put("devicePassword", body.optString("dPass"));
        return ok();
    }

    private String insertFuel(JSONObject body) throws Exception {
        JSONObject car = vehicle(body.optString("DeviceId"));
        body.put("cellNo", car == null ? "" : car.optString("cellNo"));
        // strUpdate is "no" for a new entry, else the id of the entry the save edits
        for (JSONObject f : where("fuels", "id", body.optString("strUpdate"))) {
            for (java.util.Iterator<String> k = body.keys(); k.hasNext(); ) {
                String key = k.next();
                f.put(key, body.get(key));
            }
            return ok();
        }
        return insert("fuels", body);
    }

    private String insertCoordinates(JSONObject body) throws Exception {
        JSONObject row = new JSONObject().put("DeviceId", body.optString("DeviceId"))
                .put("Latitude", body.optString("Latitude")).put("Longitude", body.optString("Longitude"))
                .put("Speed", String.valueOf((int) body.optDouble("Speed", 0))).put("ignition", "1").put("keywords", "")
                .put("gsmsig", "").put("edt", timeFormat.format(new Date()));
        tables.get("coordinates").add(row);
        return ok();
    }

    private String insertPlace(JSONObject body) throws Exception {
        String update = body.optString("strUpdate");
        List<JSONObject> markers = tables.get("markers");
        if ("no".equals(update) || update.isEmpty()) {
            JSONObject row = new JSONObject().put("id", nextId("markers")).put("deviceId", body.optString("DeviceId"))
                    .put("name", body.optString("name")).put("lat", body.optString("lat")).put("lng", body.optString("lng"));
            markers.add(row);
            return ok();
        }
        // of the same device, "yes" renames the place at the same spot, "del" deletes the place of that name
        for (int i = markers.size() - 1; i >= 0; i--) {
            JSONObject m = markers.get(i);
            if (!m.optString("deviceId").equals(body.optString("DeviceId"))) {
                continue;
            }
            if ("del".equals(update) && m.optString("name").equals(body.optString("name"))) {
                markers.remove(i);
            } else if ("yes".equals(update) && m.optDouble("lat") == body.optDouble("lat") && m.optDouble("lng") == body.optDouble("lng")) {
                m.put("name", body.optString("name"));
            }
        }
        return ok();
    }

    private String updateClientStatus(JSONObject body) throws Exception {
        JSONObject car = vehicle(body.optString("DeviceId"));
        JSONObject owner = car == null ? null : account(car.optString("cellNo"));
        if (owner != null) {
            car.put("active", body.optString("Status")).put("expiry_date", body.optString("expiry_date"));
            // the owner's next log-in gets the billing reminder delay and status
            owner.put("reminderDelay", body.optString("celebration")).put("billStatus", body.optString("billStopper"));
        }
        return ok();
    }

    private String addCommand(JSONObject body) throws Exception {
        JSONObject car = vehicle(body.optString("DeviceId"));
        if (car != null) {
            car.put("keywords", "Block".equals(body.optString("CommandType")) ? "jt" : "kt");
        }
        return insert("commands", body);
    }

    private String addGeoFence(JSONObject body) throws Exception {
        JSONObject car = vehicle(body.optString("DeviceId"));
        if (car != null) {
            car.put("NE", body.optString("NE")).put("SW", body.optString("SW")).put("fenceType", body.optString("fenceType"))
                    .put("radius", body.optString("radius", "0").isEmpty() ? "0" : body.optString("radius", "0"));
        }
        return ok();
    }

    private String insert(String table, JSONObject row) throws Exception {
        row.put("id", String.valueOf(nextId(table)));
        tables.computeIfAbsent(table, k -> new ArrayList<JSONObject>()).add(row);
        return ok();
    }

    private int nextId(String table) {
        int max = 0;
        for (JSONObject row : tables.computeIfAbsent(table, k -> new ArrayList<JSONObject>())) {
            max = Math.max(max, row.optInt("id"));
        }
        return max + 1;
    }

    // ---- plumbing ----

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<String, String>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the stand-ins: argument 1 is the backend's port (default 8099), argument 2 the Google web APIs' (default 8443). */
    public static void main(String[] args) throws Exception {
        int port = new BackendServer(DATA_FILE).start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Backend stand-in on 127.0.0.1:" + port + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
        int google = new GoogleApiServer(DATA_FILE, GoogleApiServer.KEY_STORE).start(args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        System.out.println("Google web API stand-in on 127.0.0.1:" + google);
        Thread.currentThread().join();
    }
}
