package Y6;

/** Stand-in for a transport runtime internal provider (R8 name Y6.h). */
public final class h {
}
