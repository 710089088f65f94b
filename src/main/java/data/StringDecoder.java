/*
 * Static helper that opens an HTTP connection to an address and reads the whole reply body into
 * one string.
 */
package data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a web address and gives back the body of the reply (a Google web-service JSON reply). */
public class StringDecoder {

    public static String decode(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        StringBuilder body = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        try {
            String line;
            // readLine drops line breaks, so a reply of lines a and b comes back as ab. JSON still
            // parses, because breaks between its tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
        } finally {
            reader.close();
            connection.disconnect();
        }
        return body.toString();
    }
}
