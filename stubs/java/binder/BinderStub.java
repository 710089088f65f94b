// Stand-in for Play services' binder-stub base (binder.BinderStub): a local android.os.Binder that the files' delegate stubs extend.
package binder;

import android.os.Binder;

public class BinderStub extends Binder {
    // The files pass a null descriptor and 0; nothing is kept.
    public BinderStub(String descriptor, int unused) {
    }
}
