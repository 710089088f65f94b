// Stand-in for Gson's JsonWriter: its lenient flag (compile-only).
package com.google.gson.stream;

import java.io.Writer;

public class JsonWriter {
    public boolean lenient;

    /**
     * The writer is ignored and never checked for null here, while Gson's JsonWriter keeps it as
     * its output and throws on null.
     */
    public JsonWriter(Writer out) {
    }

    public final void setLenient(boolean lenient) {
        this.lenient = lenient;
    }
}
