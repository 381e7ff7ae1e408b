package app.executor;

/** Stand-in name (R8-merged) for Glide's default uncaught-throwable strategy, which only logs. */
public final class ParagraphAdapter {
    public static final ParagraphAdapter INSTANCE = new ParagraphAdapter();

    public void handle(Throwable t) {
        android.util.Log.e("GlideExecutor", "Request threw uncaught throwable", t);
    }
}
