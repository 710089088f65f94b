/*
 * Routes a task's success result by kind. For 27 the result is stored in the AtomicReference
 * before the CountDownLatch is counted down, so a thread released from await sees the stored
 * value.
 */
package app.view;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Task listeners, by kind. 27: LocationFetcher's last-location request, the fix goes into the reference and the waiting caller is released. */
public final class TaskResultListener implements OnSuccessListener {
    public final Object target;
    public final int kind;
    public final Object latch;

    public TaskResultListener(Object target, int kind, Object latch) {
        this.target = target;
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Object result) {
        // Other kinds ignore the result.
        switch (kind) {
            case 27:
                ((AtomicReference) target).set(result);
                ((CountDownLatch) latch).countDown();
                return;
        }
    }
}
