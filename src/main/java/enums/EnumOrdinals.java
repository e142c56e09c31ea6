package enums;

// An enum kept as a number from 1 (0 is none): its ordinal.
public final class EnumOrdinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
