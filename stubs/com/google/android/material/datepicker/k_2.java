// Stand-in for Material's MaterialDatePicker (shrunk name): header toggle o; b() swaps calendar and text input.
package com.google.android.material.datepicker;

import android.widget.Button;

public class k_2 {
    public Button o;
    public boolean textInput;

    public void b() {
        textInput = !textInput;
    }
}
