/*
 * Abstraction over committed IME content: its URIs, its description, the permission request and
 * the underlying platform object.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoProvider {
    Uri getContentUri();
    ClipDescription getDescription();
    Uri getLinkUri();
    void requestPermission();
    Object getInputContentInfo();
}
