// Stand-in for Play services' TaskCompletionSource (name tasks.ResultTask): the provider completes its task.
package tasks;

import com.google.android.gms.tasks.Task;

public final class ResultTask {
    public final Task task = new Task();
}
