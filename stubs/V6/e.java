package V6;

/** Stand-in for an R8-renamed internal provided value (V6.e). */
public class e {
}
