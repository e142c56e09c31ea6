/*
 * Checks with Robolectric that SdkInitializer.initialize2 starts its SDKs only after the k_a_p_a_p
 * preference in file f_r_a_p_a_p is true, and then only on the first call. It also checks that
 * k_req_lmt switches the privacy values pushed to AppLovin and AdSettings. setUp clears the static
 * initialized flag and Adjust.config because both outlive a single test in the same JVM.
 */
package app.init;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.code.bibleproject.app.MainApplication;
import com.facebook.ads.AdSettings;

import prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SdkInitializerTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkInitializer.initialized = false;
        Adjust.config = null;
    }

    @Test
    public void sdksStartOnlyAfterTheAgreementAndOnce() {
        // With no preference stored, the call must leave both the flag and the Adjust config
        // untouched.
        SdkInitializer.initialize2(app);
        assertFalse(SdkInitializer.initialized);
        assertNull(Adjust.config);

        Prefs.put(app, "f_r_a_p_a_p", "k_a_p_a_p", true, false);
        // Both AppLovin values are set opposite to what is expected afterwards, so the asserts
        // prove initialize2 wrote them.
        AppLovinPrivacySettings.setHasUserConsent(false, app);
        AppLovinPrivacySettings.setDoNotSell(true, app);
        SdkInitializer.initialize2(app);
        assertTrue(SdkInitializer.initialized);
        assertNotNull(Adjust.config);
        assertTrue(AppLovinPrivacySettings.hasUserConsent);
        assertFalse(AppLovinPrivacySettings.doNotSell);
        // With k_req_lmt unset the options array is empty; the other test expects {"LDU"} instead.
        assertArrayEquals(new String[0], AdSettings.dataProcessingOptions);

        // A repeated call must return early: had it configured again, Adjust.config would be
        // non-null once more.
        Adjust.config = null;
        SdkInitializer.initialize2(app);
        assertNull(Adjust.config);
    }

    @Test
    public void limitedDataUseStartsTheSdksWithoutConsent() {
        Prefs.put(app, "f_r_a_p_a_p", "k_a_p_a_p", true, false);
        // k_req_lmt is stored alongside k_a_p_a_p, and the starting AppLovin values are the
        // opposite of the first test's, so each expected value here is a real change.
        Prefs.put(app, "f_r_a_p_a_p", "k_req_lmt", true, false);
        AppLovinPrivacySettings.setHasUserConsent(true, app);
        AppLovinPrivacySettings.setDoNotSell(false, app);
        SdkInitializer.initialize2(app);
        assertFalse(AppLovinPrivacySettings.hasUserConsent);
        assertTrue(AppLovinPrivacySettings.doNotSell);
        assertArrayEquals(new String[]{"LDU"}, AdSettings.dataProcessingOptions);
    }
}
