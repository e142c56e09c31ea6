// Stand-in for Unity Ads' show operation: b marks the placement's ad started, d records how it ended.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public final class ShowOperationState {
    public String startedPlacementId;
    public UnityAds.UnityAdsShowCompletionState completionState;

    public static void b(ShowOperationState state, String placementId) {
        state.startedPlacementId = placementId;
    }

    public static void d(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completionState) {
        state.completionState = completionState;
    }
}
