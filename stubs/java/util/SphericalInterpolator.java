// Stand-in for a library helper under the name util.SphericalInterpolator: an HTTP GET that returns the response body.
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SphericalInterpolator {
    public static String fetch(String address) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(address).openConnection();
        urlConnection.setReadTimeout(15000);
        urlConnection.setConnectTimeout(15000);
        try {
            InputStream inputStream = urlConnection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            inputStream.close();
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            urlConnection.disconnect();
        }
    }
}
