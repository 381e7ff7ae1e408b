// Stand-in for an R8-named Material text-field end-icon delegate (package-private in the served
// library): the click a dispatch branch forwards.
package com.google.android.material.textfield;

public class j_2 {
    public void u() {
    }
}
