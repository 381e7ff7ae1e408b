package W6;

/** Stand-in for an R8-renamed internal provider interface (W6.c_2). */
public interface c_2 {
    Object zza_3();
}
