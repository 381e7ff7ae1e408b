// Stand-in for an R8-named Material password-toggle delegate (package-private in the served library):
// the field whose masking a dispatch branch swaps, and the refresh it calls.
package com.google.android.material.textfield;

import android.widget.EditText;

public class u_2 {
    public EditText f;

    public void q() {
    }
}
