// Stand-in for an R8-named Material text-field end-icon delegate (package-private in the served
// library): its edit text and the refresh call a dispatch branch makes.
package com.google.android.material.textfield;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}
