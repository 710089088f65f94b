// Stand-in for Play services' ListenerKey (obfuscated name v2.k_2): names a registered listener by the object and its type.
package v2;

public final class k_2 {
    public final Object listener;
    public final String type;

    public k_2(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof k_2)) {
            return false;
        }
        k_2 other = (k_2) o;
        return listener == other.listener && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
