package model;

// Where the splash screen shows its interstitial: on start, or after the Agree button.
public enum AdPlacement {
    Splash, AgreeBtn
}
