package types;

// The languages the app ships content for.
public enum Language {
    EN, ES, PT, FR
}
