// Stand-in for the consent SDK's form configuration (compile-only).
package j3;

public final class p {
}
