package app.data.dao;

import java.util.HashMap;

/** Stand-in for the ads SDK's internal JavaScript session holder (R8 name l_2). */
public class l_2 {
    public Object K_3 = new HashMap<String, Object>();

    public static void m(l_2 sessions, String sessionId) {
    }
}
