// Stand-in for viewcompat.PlatformContentInfoBuilder: ContentInfoBuilder on android.view.ContentInfo.Builder.
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class PlatformContentInfoBuilder implements ContentInfoBuilder {
    public final ContentInfo.Builder builder;

    public PlatformContentInfoBuilder(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }

    public void setLinkUri(Uri uri) {
        builder.setLinkUri(uri);
    }

    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    public ContentInfo build() {
        return builder.build();
    }
}
