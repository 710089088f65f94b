// Stand-in for the consent SDK's form loader (compile-only: no job calls it).
package j3;

import java.util.concurrent.atomic.AtomicReference;

public final class o_2 {
    public final AtomicReference<p> c = new AtomicReference<>();
    public q0_2 a;
}
