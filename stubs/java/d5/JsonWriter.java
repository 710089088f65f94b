// Stand-in for d5.JsonWriter (Gson JsonWriter): the writer and its lenient flag (compile-only).
package d5;

import java.io.Writer;

public class JsonWriter {
    public final Writer out;
    public boolean l;

    public JsonWriter(Writer out) {
        this.out = out;
    }
}
