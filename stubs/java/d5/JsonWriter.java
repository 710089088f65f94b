// Stand-in for d5.JsonWriter (Gson JsonWriter): its lenient flag (compile-only).
package d5;

import java.io.Writer;

public class JsonWriter {
    public boolean l;

    public JsonWriter(Writer out) {
    }
}
