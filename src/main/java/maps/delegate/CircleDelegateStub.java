/*
 * Abstract base for local circle delegates. It builds BinderStub with null and 0, and RESERVED is
 * a constant 0.
 */
package maps.delegate;

import binder.BinderStub;

public abstract class CircleDelegateStub extends BinderStub implements CircleDelegate {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    protected CircleDelegateStub() {
        super(null, 0);
    }
}
