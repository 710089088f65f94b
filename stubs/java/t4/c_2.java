// Stand-in for the consent SDK's consent-update success listener (UMP OnConsentInfoUpdateSuccessListener).
package t4;

public interface c_2 {
    void m();
}
