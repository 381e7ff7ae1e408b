package C;

import android.view.View;

/** Stand-in for an R8-merged view runnable (C.a_2); it shows the soft keyboard for the view. */
public final class a_2 implements Runnable {
    private final View view;

    public a_2(View view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, 0);
    }
}
