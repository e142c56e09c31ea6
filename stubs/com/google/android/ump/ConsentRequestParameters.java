// Stand-in for UMP: the parameters of a consent request.
package com.google.android.ump;

public class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;

    /**
     * Unlike UMP's builder, this one has no setConsentDebugSettings.
     */
    public static class Builder {
        final ConsentRequestParameters parameters = new ConsentRequestParameters();

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            parameters.tagForUnderAgeOfConsent = underAge;
            return this;
        }

        public ConsentRequestParameters build() {
            return parameters;
        }
    }
}
