// Stand-in for androidx.core.view.ContentInfoCompat (its builders): builds an android.view.ContentInfo; the pre-31 builder hands on to the platform one.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    public interface BuilderCompat {
        void setLinkUri(Uri uri);

        void setExtras(Bundle extras);

        ContentInfo build();
    }

    public static class BuilderCompat31Impl implements BuilderCompat {
        public final ContentInfo.Builder builder;

        public BuilderCompat31Impl(ClipData clip, int source) {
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

    public static class BuilderCompatImpl extends BuilderCompat31Impl {
        /**
         * The library's pre-31 builder avoids the platform ContentInfo, which exists only from API
         * 31, and builds a ContentInfoCompat instead.
         */
        public BuilderCompatImpl(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
