package json.model;

import java.io.IOException;
import java.io.StringWriter;

import d5.JsonWriter;
import o3.ElementWriter;

public abstract class JsonElement {
    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.l = true;
            ElementWriter.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
