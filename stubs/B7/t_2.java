package B7;

import java.util.Map;

/** Stand-in for the ads SDK's internal overlay event sink (R8 name B7.t_2). */
public class t_2 {
    public String c;
    public Object I;
    public boolean a;

    public void m(String eventName, Map<String, String> params) {
    }
}
