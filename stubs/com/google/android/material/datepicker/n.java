// Stand-in for an R8-named Material date-picker internal (package-private in the served library) that
// a dispatch branch calls; nothing in the app opens a date picker, so the call only fails loudly.
package com.google.android.material.datepicker;

public class n {
    public void n0() {
        throw new UnsupportedOperationException("Material date-picker internal");
    }
}
