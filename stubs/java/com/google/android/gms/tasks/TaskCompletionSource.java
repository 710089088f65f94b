// Stand-in for Play services' TaskCompletionSource (com.google.android.gms.tasks.TaskCompletionSource): the provider completes its task.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    private final Task task = new Task();

    public Task getTask() {
        return task;
    }

    /**
     * A second call is ignored here; the real one throws IllegalStateException.
     */
    public void setResult(Object result) {
        task.setResult(result);
    }
}
