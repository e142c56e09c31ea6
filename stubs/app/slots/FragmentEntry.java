// Stand-in for an androidx fragment-manager record, shown only by toString.
package app.slots;

public class FragmentEntry {
}
