// Stand-in for Material's MaterialCalendar (shrunk name): the selector shown, 1 days or 2 years.
package com.google.android.material.datepicker;

public class j_2 {
    public int g = 1;

    public void b(int selector) {
        g = selector;
    }
}
