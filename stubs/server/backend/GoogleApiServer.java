// Stand-in for Google's Directions and Places nearby-search web APIs (https://maps.googleapis.com), served on 127.0.0.1.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * The app reaches this server through the JVM's https proxy setting (https.proxyHost/https.proxyPort): it answers the
 * CONNECT itself, then speaks TLS with the certificate for maps.googleapis.com that the build makes with keytool.
 * Directions gives a straight route along the great circle between origin and destination; Places nearby search
 * gives the seeded places (the "places" table of backend-data.json) of the asked type within the radius.
 */
public final class GoogleApiServer {

    public static final String KEY_STORE = "target/maps-googleapis.p12";
    public static final String PASSWORD = "standin";
    private static final double EARTH_RADIUS = 6371009;

    public final List<JSONObject> places = new ArrayList<JSONObject>();
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private final KeyManager[] keys;
    private ServerSocket serverSocket;

    public GoogleApiServer(String dataFile, String keyStore) throws Exception {
        JSONArray seed = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getJSONArray("places");
        for (int i = 0; i < seed.length(); i++) {
            places.add(seed.getJSONObject(i));
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(load(keyStore), PASSWORD.toCharArray());
        keys = factory.getKeyManagers();
    }

    /** Starts listening on 127.0.0.1 at the given port (0 picks a free one). */
    public synchronized int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    daemon(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return serverSocket.getLocalPort();
    }

    /** Points this JVM's https proxy setting at the server and makes its https clients trust the stand-in's certificate. */
    public static void useAsProxy(int port, String keyStore) throws Exception {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(load(keyStore));
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    private static KeyStore load(String keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "google-api-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** One tunnel: CONNECT, then TLS, then one GET answered with the connection closed. */
    private void serve(Socket plain) {
        try (Socket socket = plain) {
            String connect = readHead(socket.getInputStream());
            if (connect == null || !connect.startsWith("CONNECT ")) {
                socket.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // the first TLS provider at the time: under Robolectric it is Conscrypt, and the JDK's own TLS fails beside it
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys, null, null);
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, "127.0.0.1", socket.getPort(), false);
            secure.setUseClientMode(false);
            String request = readHead(secure.getInputStream());
            if (request == null) {
                return;
            }
            String target = request.split(" ")[1];
            int status = 200;
            String reply;
            try {
                synchronized (this) {
                    requests.add(target);
                }
                reply = answer(target);
            } catch (Exception e) {
                status = 500;
                reply = String.valueOf(e);
            }
            if (reply == null) {
                status = 404;
                reply = "no such page: " + target;
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            OutputStream out = secure.getOutputStream();
            out.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: application/json; charset=UTF-8\r\n"
                    + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
            secure.close();
        } catch (IOException | GeneralSecurityException e) {
            // the client went away
        }
    }

    /** Reads a request head up to its blank line and gives back its first line (null at the end of the stream). */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        String text = head.toString("ISO-8859-1");
        return text.substring(0, text.indexOf("\r\n"));
    }

    private String answer(String target) throws Exception {
        int mark = target.indexOf('?');
        Map<String, String> params = BackendServer.query(mark < 0 ? null : target.substring(mark + 1));
        // Only the path picks the answer; the key parameter is never read, so a request without a
        // key still gets results here, where the real web service answers REQUEST_DENIED.
        switch (mark < 0 ? target : target.substring(0, mark)) {
            case "/maps/api/directions/json":
                return directions(params);
            case "/maps/api/place/nearbysearch/json":
                return nearby(params);
            default:
                return null;
        }
    }

    // ---- Directions ----

    private String directions(Map<String, String> params) throws JSONException {
        // Origin and destination must be "lat,lng" pairs; the real Directions API also takes
        // addresses and place IDs, which end in INVALID_REQUEST here because latLng gives null for
        // them.
        double[] from = latLng(params.get("origin"));
        double[] to = latLng(params.get("destination"));
        JSONObject reply = new JSONObject().put("geocoded_waypoints", new JSONArray());
        JSONArray routes = new JSONArray();
        if (from == null || to == null) {
            return reply.put("routes", routes).put("status", "INVALID_REQUEST").toString();
        }
        // mean speeds in metres a second by travel mode
        String mode = "walking".equals(params.get("mode")) || "bicycling".equals(params.get("mode")) ? params.get("mode") : "driving";
        double speed = ("walking".equals(mode) ? 5 : "bicycling".equals(mode) ? 15 : 40) / 3.6;
        List<double[]> path = new ArrayList<double[]>();
        int segments = 4;
        for (int i = 0; i <= segments; i++) {
            path.add(between(from, to, i / (double) segments));
        }
        JSONArray steps = new JSONArray();
        for (int i = 1; i <= segments; i++) {
            steps.put(part(path.subList(i - 1, i + 1), speed).put("travel_mode", mode.toUpperCase()));
        }
        JSONObject leg = part(path, speed).put("steps", steps).put("start_address", params.get("origin")).put("end_address", params.get("destination"));
        leg.remove("polyline");
        routes.put(new JSONObject().put("summary", "Straight route").put("legs", new JSONArray().put(leg))
                .put("overview_polyline", new JSONObject().put("points", encode(path))));
        return reply.put("routes", routes).put("status", "OK").toString();
    }

    /** A leg or step along the given points: its ends, distance, duration and encoded polyline. */
    private static JSONObject part(List<double[]> points, double speed) throws JSONException {
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += distance(points.get(i - 1), points.get(i));
        }
        long value = Math.round(metres);
        long seconds = Math.round(metres / speed);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String distanceText = value < 1000 ? value + " m" : value < 100000 ? String.format("%.1f km", value / 1000.0) : (value / 1000) + " km";
        String durationText = (minutes >= 60 ? (minutes / 60) + (minutes >= 120 ? " hours " : " hour ") : "")
                + (minutes % 60 == 1 ? "1 min" : (minutes % 60) + " mins");
        return new JSONObject().put("start_location", location(points.get(0))).put("end_location", location(points.get(points.size() - 1)))
                .put("distance", new JSONObject().put("text", distanceText).put("value", value))
                .put("duration", new JSONObject().put("text", durationText).put("value", seconds))
                .put("polyline", new JSONObject().put("points", encode(points)));
    }

    /** Google's encoded-polyline format: each coordinate at five decimals, as a delta from the previous point. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(out, lat - lastLat);
            encodeValue(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** The point at fraction f of the great circle from a to b (spherical interpolation). */
    static double[] between(double[] a, double[] b, double f) {
        double angle = distance(a, b) / EARTH_RADIUS;
        if (angle < 1e-12 || f <= 0 || f >= 1) {
            return f >= 1 ? b : a;
        }
        double lat1 = Math.toRadians(a[0]);
        double lng1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[0]);
        double lng2 = Math.toRadians(b[1]);
        double wa = Math.sin((1 - f) * angle) / Math.sin(angle);
        double wb = Math.sin(f * angle) / Math.sin(angle);
        double x = wa * Math.cos(lat1) * Math.cos(lng1) + wb * Math.cos(lat2) * Math.cos(lng2);
        double y = wa * Math.cos(lat1) * Math.sin(lng1) + wb * Math.cos(lat2) * Math.sin(lng2);
        double z = wa * Math.sin(lat1) + wb * Math.sin(lat2);
        return new double[] {Math.toDegrees(Math.atan2(z, Math.hypot(x, y))), Math.toDegrees(Math.atan2(y, x))};
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- Places nearby search ----

    private String nearby(Map<String, String> params) throws JSONException {
        double[] at = latLng(params.get("location"));
        JSONObject reply = new JSONObject().put("html_attributions", new JSONArray());
        JSONArray results = new JSONArray();
        // A radius is always required here; the real nearby search also accepts rankby=distance
        // without a radius, which gives INVALID_REQUEST in this stub.
        if (at == null || !params.containsKey("radius")) {
            return reply.put("results", results).put("status", "INVALID_REQUEST").toString();
        }
        double radius = Double.parseDouble(params.get("radius"));
        String type = params.get("type");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject place : places) {
            double[] spot = {place.getDouble("lat"), place.getDouble("lng")};
            // Only the type filter is applied; keyword and opennow parameters are ignored here,
            // unlike the real search, which narrows results by them.
            if ((type == null || type.equals(place.getString("type"))) && distance(at, spot) <= radius) {
                found.add(place);
            }
        }
        // Results come nearest first, whereas the real search orders them by prominence unless
        // rankby=distance is asked for.
        found.sort((x, y) -> Double.compare(distance(at, new double[] {x.optDouble("lat"), x.optDouble("lng")}),
                distance(at, new double[] {y.optDouble("lat"), y.optDouble("lng")})));
        // Every match is returned in one reply with no next_page_token; the real search gives at
        // most 20 results a page.
        for (JSONObject place : found) {
            double[] spot = {place.getDouble("lat"), place.getDouble("lng")};
            results.put(new JSONObject().put("place_id", place.getString("id")).put("name", place.getString("name"))
                    .put("vicinity", place.getString("vicinity")).put("types", new JSONArray().put(place.getString("type")))
                    .put("geometry", new JSONObject().put("location", location(spot))));
        }
        return reply.put("results", results).put("status", found.isEmpty() ? "ZERO_RESULTS" : "OK").toString();
    }

    // ---- plumbing ----

    private static JSONObject location(double[] point) throws JSONException {
        return new JSONObject().put("lat", point[0]).put("lng", point[1]);
    }

    /** "lat,lng" as two numbers, or null when it is not that. */
    private static double[] latLng(String text) {
        try {
            String[] parts = text.split(",");
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
