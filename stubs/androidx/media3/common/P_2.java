package androidx.media3.common;

/** Stand-in for an R8-renamed media3 timeline (P_2). */
public class P_2 {
}
