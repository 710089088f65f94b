// Stand-in for androidx.activity.MessageHelpers: the outlined string and toast helpers the files call (no library type).
package androidx.activity;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public final class MessageHelpers {
    /** Appends the throwable's message to the text and shows it as a toast. */
    public static void toastError(Throwable e, StringBuilder sb, Context context, int duration) {
        sb.append(e.getMessage());
        Toast.makeText(context, sb.toString(), duration).show();
    }

    /** Appends the text and shows the whole as a toast. */
    public static void toast(StringBuilder sb, String text, Context context, int duration) {
        sb.append(text);
        Toast.makeText(context, sb.toString(), duration).show();
    }

    /** Appends the string resource and the suffix, and returns the whole. */
    public static String resourceText(Resources resources, int id, StringBuilder sb, String suffix) {
        appendResource(resources, id, sb, suffix);
        return sb.toString();
    }

    /** Appends the string resource and the suffix to the builder. */
    public static void appendResource(Resources resources, int id, StringBuilder sb, String suffix) {
        sb.append(resources.getString(id));
        sb.append(suffix);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String append(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** Takes a value the callers never use. */
    public static void ignore(Object unused) {
    }
}
