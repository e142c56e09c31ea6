package study;

// The study time of the last thirty days.
public class StudyTabFragmentThree extends StudyTabFragment {
    public StudyTabFragmentThree() {
        super(30, 4);
    }
}
