// Stand-in for d5.JsonReader (Gson JsonReader): a type only (compile-only).
package d5;

public class JsonReader {
}
