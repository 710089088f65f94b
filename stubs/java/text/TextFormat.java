// Stand-in for text.TextFormat: %s formatting through String.format.
package text;

public class TextFormat {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
