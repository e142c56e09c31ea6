package study;

// The study time of today.
public class StudyTabFragmentOne extends StudyTabFragment {
    public StudyTabFragmentOne() {
        super(1, 2);
    }
}
