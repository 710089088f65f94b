// Stand-in for a Play services internal continuation (obfuscated name com.google.android.gms.internal.ads.s10): ends a task chain with no result.
package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class s10 implements Continuation {
    public static final s10 o = new s10();

    @Override
    public Object then(Task task) {
        return null;
    }
}
