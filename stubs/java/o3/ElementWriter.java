// Stand-in for o3.ElementWriter (Gson's JsonElement writer), compile-only: nothing in the app writes JSON through it.
package o3;

import java.io.IOException;

public class ElementWriter {
    public static void write(Object element, d5.JsonWriter writer) throws IOException {
        throw new UnsupportedOperationException("JSON writing is not part of this stand-in");
    }
}
