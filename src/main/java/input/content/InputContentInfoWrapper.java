/*
 * Adapts the platform InputContentInfo to InputContentInfoProvider, with every method delegating
 * to the wrapped instance.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoProvider {
    public final InputContentInfo info;

    /**
     * Casts the untyped argument, so anything other than an InputContentInfo fails here with
     * ClassCastException.
     */
    public InputContentInfoWrapper(Object inner) {
        info = (InputContentInfo) inner;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() { return info.getContentUri(); }
    @Override
    public final ClipDescription getDescription() { return info.getDescription(); }
    @Override
    public final Uri getLinkUri() { return info.getLinkUri(); }
    @Override
    public final void requestPermission() { info.requestPermission(); }
    /**
     * Returns the wrapped platform object itself, which onCommitContent casts back to
     * InputContentInfo for the extras.
     */
    @Override
    public final Object getInputContentInfo() { return info; }
}
