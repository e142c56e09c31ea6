package ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Dismissal of the form, even with a FormError, triggers nothing.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Tidak ada yang perlu dilakukan setelah formulir ditutup.
    }
}
