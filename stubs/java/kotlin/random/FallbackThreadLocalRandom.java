// Stand-in for Kotlin's kotlin.random.FallbackThreadLocalRandom, PlatformImplementations' default random (compile-only).
package kotlin.random;

/**
 * Has no methods here, unlike Kotlin's, which gives random numbers from a per-thread generator.
 */
public class FallbackThreadLocalRandom extends Random {
}
