// Stand-in for InputConnectionCompat.OnCommitContentListener (androidx.core), kept in src because it takes the app's androidx.appcompat.widget.m_2.
package inputmethod;

import android.os.Bundle;

import androidx.appcompat.widget.m_2;

/**
 * Receives a commit-content request as the app's m_2 type, together with an int of flags and an
 * extra options bundle.
 */
public interface CommitContentListener {
    boolean onCommitContent(m_2 request, int flags, Bundle opts);
}
