// Stand-in for strategy.ReflectiveSuppressionStrategy (Kotlin's reflective PlatformImplementations, compile-only).
package strategy;

public class ReflectiveSuppressionStrategy extends SuppressionStrategy {
}
