// Stand-in for o3.ElementWriter (Gson's JsonElement type adapter): writes an element's text form.
package o3;

import java.io.IOException;

public class ElementWriter {
    /** Writes the element as text; the json.model element classes are compile-only and print through this. */
    public static void write(Object element, d5.JsonWriter writer) throws IOException {
        writer.out.write(element.getClass().getSimpleName());
    }
}
