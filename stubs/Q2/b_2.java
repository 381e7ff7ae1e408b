package Q2;

/** Stand-in for an R8-merged billing callback that receives the test-override connection result (plain). */
public class b_2 {
    public void C(Object result) {
    }
}
