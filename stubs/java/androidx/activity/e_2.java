// Stand-in for androidx.activity.e_2: the outlined string and toast helpers the files call.
package androidx.activity;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public final class e_2 {
    /** Appends the throwable's message to the text and shows it as a toast. */
    public static void y(Throwable e, StringBuilder sb, Context context, int duration) {
        sb.append(e.getMessage());
        Toast.makeText(context, sb.toString(), duration).show();
    }

    /** Appends the text and shows the whole as a toast. */
    public static void A(StringBuilder sb, String text, Context context, int duration) {
        sb.append(text);
        Toast.makeText(context, sb.toString(), duration).show();
    }

    /** Appends the string resource and the suffix, and returns the whole. */
    public static String r(Resources resources, int id, StringBuilder sb, String suffix) {
        v(resources, id, sb, suffix);
        return sb.toString();
    }

    /** Appends the string resource and the suffix to the builder. */
    public static void v(Resources resources, int id, StringBuilder sb, String suffix) {
        sb.append(resources.getString(id));
        sb.append(suffix);
    }

    public static String t(String a, String b, String c) {
        return a + b + c;
    }

    public static String u(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** Takes a value the callers never use. */
    public static void z(Object unused) {
    }
}
