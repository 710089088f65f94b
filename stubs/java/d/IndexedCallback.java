// Stand-in for the consent SDK's retry-request success listener: the retry is over.
package d;

import t4.c_2;
import util.ConsentManager;

public final class IndexedCallback implements c_2 {
    public final ConsentManager manager;

    public IndexedCallback(int kind, ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void m() {
        manager.setRetryRequestInProgress(false);
    }
}
