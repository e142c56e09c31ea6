package langdata;

// The versions of one data set in use, by name.
public class LangSlot {
    public final String name;
    public int vc;
    public int configVersion;

    public LangSlot(String name) {
        this.name = name;
    }
}
