package a7;

/** Stand-in for the transport runtime's internal instance factory (R8 name a7.f_2). */
public final class f_2 {
    public final Object instance;

    public f_2(Object instance) {
        this.instance = instance;
    }
}
