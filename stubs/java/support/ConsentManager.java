// Stand-in for the consent SDK's consent information (UMP ConsentInformation): privacy options are never required.
package support;

import consent.PrivacyOptionsStatus;

public class ConsentManager {
    public PrivacyOptionsStatus getConsentStatus() {
        return PrivacyOptionsStatus.NOT_REQUIRED;
    }
}
