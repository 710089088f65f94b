// Stand-in for viewcompat.CompatContentInfoBuilder (the pre-31 builder under another name): hands on to PlatformContentInfoBuilder.
package viewcompat;

import android.content.ClipData;

public class CompatContentInfoBuilder extends PlatformContentInfoBuilder {
    public CompatContentInfoBuilder(ClipData clip, int source) {
        super(clip, source);
    }
}
