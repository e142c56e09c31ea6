package review;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

// The Play in-app review: the manager, and the review info fetched at start for the rate page.
public final class ReviewHelper {
    public static ReviewHelper instance;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    public static ReviewHelper getInstance() {
        if (instance == null) {
            instance = new ReviewHelper();
        }
        return instance;
    }
}
