// Stand-in for viewcompat.ViewInsetsRequester (ViewCompat under another name): extends core.ViewInsetsRequester, receives content through View.performReceiveContent.
package viewcompat;

import android.view.ContentInfo;
import android.view.View;

public class ViewInsetsRequester extends core.ViewInsetsRequester {
    /** Returns the part the view did not consume, or null. */
    public static ContentInfo performReceiveContent(View view, ContentInfo content) {
        return view.performReceiveContent(content);
    }
}
