package network;

import app.listener.OnSuccessListener;

// The success callback of AnalyticsLogger.postRequest, under the name the remote package uses.
public interface OnFailListener extends OnSuccessListener {
}
