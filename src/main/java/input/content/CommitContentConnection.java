/*
 * Wraps an InputConnection so that content an input method commits goes first to an
 * InputContentCommitter. Only when the committer declines does the wrapped connection handle it.
 */
package input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.m_2;

public final class CommitContentConnection
        extends InputConnectionWrapper {
    public final InputContentCommitter committer;

    public CommitContentConnection(InputConnection target, InputContentCommitter committer) {
        super(target, false);
        this.committer = committer;
    }

    @Override
    public final boolean commitContent(InputContentInfo ic, int flags, Bundle opts) {
        // From API 25 the platform InputContentInfo is wrapped for the committer. With null
        // content or an older platform, the committer is handed null instead.
        final m_2 irc = ic != null && Build.VERSION.SDK_INT >= 25
                ? new m_2(5, new InputContentInfoWrapper(ic))
                : null;

        if (committer.onCommitContent(irc, flags, opts)) return true;
        return super.commitContent(ic, flags, opts);
    }
}
