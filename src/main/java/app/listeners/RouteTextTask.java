package app.listeners;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import data.StringDecoder;

public final class RouteTextTask implements Callable {
    public final int kind;
    public final StringDecoder parser;
    public final String url;

    public RouteTextTask(StringDecoder parser, String url, int kind) {
        this.kind = kind;
        this.parser = parser;
        this.url = url;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                return fetchRouteText();
            default:
                return fetchRouteText();
        }
    }

    public final String fetchRouteText() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                JSONObject json = new JSONObject(StringDecoder.decode(this.url));
                String text = "";
                try {
                    text = ((JSONObject) json.getJSONArray("routes").get(0)).getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text");
                } catch (Exception e) {
                }
                return text;
            default:
                JSONObject json2 = new JSONObject(StringDecoder.decode(this.url));
                String text2 = "";
                try {
                    text2 = ((JSONObject) json2.getJSONArray("routes").get(0)).getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text");
                } catch (Exception e) {
                }
                return text2;
        }
    }
}
