package androidx.recyclerview.widget;

import android.view.View;

/** Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback (R8 name r0_2). */
public interface r0_2 {
    int j();

    int k(View view);

    View n(int index);

    int q();

    int s(View view);
}
