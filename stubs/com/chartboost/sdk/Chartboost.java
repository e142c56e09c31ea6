// Stand-in for the Chartboost SDK: the data-use consents it was given.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.privacy.model.DataUseConsent;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
    public static final List<DataUseConsent> consents = new ArrayList<>();

    public static void addDataUseConsent(Context context, DataUseConsent consent) {
        consents.add(consent);
    }
}
