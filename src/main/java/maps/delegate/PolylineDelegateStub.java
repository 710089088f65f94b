/*
 * Abstract base for local polyline delegates. It builds BinderStub with null and 0, and RESERVED
 * is a constant 0.
 */
package maps.delegate;

import binder.BinderStub;

public abstract class PolylineDelegateStub extends BinderStub implements PolylineDelegate {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    protected PolylineDelegateStub() {
        super(null,0);
    }
}
