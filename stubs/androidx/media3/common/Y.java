package androidx.media3.common;

/** Stand-in for an R8-renamed media3 value class (Y) that no public class matches. */
public final class Y {
}
