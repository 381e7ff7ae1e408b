package D7;

/** Stand-in for Crashlytics' rollout assignment report part (R8 name D7.Z_2). */
public final class Z_2 {
    public final A0_2 rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public Z_2(A0_2 rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
}
