// Stand-in for Gson's Streams (its JsonElement writer), compile-only: nothing in the app writes JSON through it.
package com.google.gson.internal;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class Streams {
    public static void write(Object element, JsonWriter writer) throws IOException {
        // Always throws here, while Gson's Streams.write writes the element out through the given
        // writer.
        throw new UnsupportedOperationException("JSON writing is not part of this stand-in");
    }
}
