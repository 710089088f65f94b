// Stand-in for Kotlin's kotlin.random.Random, the type of PlatformImplementations' default random (compile-only).
package kotlin.random;

/**
 * Empty and instantiable here, while Kotlin's Random is abstract and has random-number methods.
 */
public class Random {
}
