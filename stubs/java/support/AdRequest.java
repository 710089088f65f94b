// Stand-in for the consent SDK's debug settings (UMP ConsentDebugSettings).
package support;

public final class AdRequest {
}
