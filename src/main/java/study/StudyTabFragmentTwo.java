package study;

// The study time of the last seven days.
public class StudyTabFragmentTwo extends StudyTabFragment {
    public StudyTabFragmentTwo() {
        super(7, 3);
    }
}
