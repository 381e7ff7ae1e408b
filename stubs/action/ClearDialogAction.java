package action;

/** Stand-in for an R8-merged holder (in the ads SDK: it carries an ad request builder as payload). */
public class ClearDialogAction {
    public final Object payload;

    public ClearDialogAction(Object payload) {
        this.payload = payload;
    }
}
