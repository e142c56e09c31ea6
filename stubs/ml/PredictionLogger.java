// Stand-in for the Facebook SDK's suggested-event prediction logging: logged only.
package ml;

import android.util.Log;

import java.util.Arrays;

public final class PredictionLogger {
    public static void logPrediction(String event, String buttonText, float[] dense) {
        Log.i("PredictionLogger", event + " \"" + buttonText + "\" " + Arrays.toString(dense));
    }
}
