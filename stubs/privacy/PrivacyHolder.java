// Stand-in for a library privacy link merged into QuizClickHandler (kind 11); nothing in the app builds one.
package privacy;

public class PrivacyHolder {
    public Navigator navigator;

    public interface Navigator {
        void showPrivacyActivity();
    }
}
