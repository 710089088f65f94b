// Stand-in for Play services' Task (com.google.android.gms.tasks.Task): a result that arrives once; listeners run when it does.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    private final List<OnSuccessListener> listeners = new ArrayList<>();

    /** Completes the task with a result and tells the success listeners. */
    public void setResult(Object value) {
        List<OnSuccessListener> waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            result = value;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnSuccessListener listener : waiting) {
            listener.onSuccess(value);
        }
    }

    /** Completes the task with a failure; success listeners are not told. */
    public synchronized void setException(Exception e) {
        if (!complete) {
            exception = e;
            complete = true;
            listeners.clear();
        }
    }

    /** addOnSuccessListener: runs now if the task has already succeeded. */
    public void addOnSuccessListener(OnSuccessListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
            if (exception != null) {
                return;
            }
        }
        // Runs on this thread; the real Task calls success listeners on the main thread.
        listener.onSuccess(result);
    }

    /** continueWith: a task that completes with continuation's answer, run on executor once this one is done. */
    public Task continueWith(Executor executor, Continuation continuation) {
        Task next = new Task();
        Runnable step = () -> executor.execute(() -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        synchronized (this) {
            if (!complete) {
                // A later failure drops this listener, so next never completes; the real
                // continueWith also runs after failure.
                listeners.add(value -> step.run());
                return next;
            }
        }
        step.run();
        return next;
    }
}
