package ads;

// A screen that fills its native ad slot once AdLoadHelper has an ad ready.
public interface AdReadyListener {
    void onAdReady();
}
