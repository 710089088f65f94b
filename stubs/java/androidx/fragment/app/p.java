// Stand-in for androidx.fragment.app.p: an unchecked exception wrapping a checked one (RemoteException and the like).
package androidx.fragment.app;

public class p extends RuntimeException {
    public p(String message) {
        super(message);
    }

    public p(String message, Throwable cause) {
        super(message, cause);
    }

    public p(Throwable cause) {
        super(cause);
    }
}
