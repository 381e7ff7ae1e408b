package N5;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ads SDK's internal report sender (R8 name N5.c_2); it sends nothing. */
public final class c_2 {
    public static void k(Context context, String afmaVersion, Bundle bundle, Object client) {
    }
}
