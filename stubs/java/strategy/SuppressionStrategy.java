// Stand-in for strategy.SuppressionStrategy (Kotlin's PlatformImplementations base, compile-only).
package strategy;

public class SuppressionStrategy {
}
