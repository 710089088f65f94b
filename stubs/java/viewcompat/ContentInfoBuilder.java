// Stand-in for viewcompat.ContentInfoBuilder (ContentInfoCompat.Builder): builds an android.view.ContentInfo.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface ContentInfoBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ContentInfo build();
}
