package app.quran.tasks;

/** Stand-in for Glide's package-private DecodeJobFactory fields, as merged by R8. */
public class JobFactory {
    public Object cacheProvider;
    public Object jobPool;
}
