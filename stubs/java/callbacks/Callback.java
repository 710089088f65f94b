// Stand-in for the Google Mobile Ads initialization listener (OnInitializationCompleteListener).
package callbacks;

public interface Callback {
}
