/*
 * Base of the JSON tree node types; toString turns any node into JSON text by writing it through
 * Streams into a lenient JsonWriter.
 */
package com.google.gson;

import java.io.IOException;
import java.io.StringWriter;

import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.Streams;

public abstract class JsonElement {
    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets values such as NaN or infinity be written instead of rejected.
            jsonWriter.setLenient(true);
            Streams.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            // Writing into a StringWriter does no real I/O, so an IOException is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }
}
