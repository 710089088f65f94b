// Stand-in for the Google Mobile Ads load error (LoadAdError).
package z1;

public final class AdLoadError {
}
