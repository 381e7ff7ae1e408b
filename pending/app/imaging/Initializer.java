package app.imaging;

public abstract class Initializer extends ServiceAccessor {
    public boolean initialized;

    /**
     * Every construction increments the app's initCount, whether or not initialize() is ever
     * called.
     */
    public Initializer(MeasurementApp app) {
        super(app);
        ((MeasurementApp) this.app).initCount++;
    }

    public final void checkInitialized() {
        if (!initialized)
            throw new IllegalStateException("Not initialized");
    }

    /** Runs the subclass initialization; throws if this component is already initialized. */
    public final void initialize() {
        if (initialized)
            throw new IllegalStateException("Can't initialize twice");
        // If onInitialize returns true, the flag stays unset, so initialize() can be called again
        // without throwing.
        if (!onInitialize()) {
            ((MeasurementApp) this.app).initCompletions.incrementAndGet();
            initialized = true;
        }
    }

    /** Returns <code>false</code> to have {@link #initialize()} count this component and mark it initialized. */
    public abstract boolean onInitialize();
}
