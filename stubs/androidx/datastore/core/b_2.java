package androidx.datastore.core;

/** Stand-in for DataStore's internal corruption handler interface as renamed by R8 (b_2). */
public interface b_2 {
    Object d(CorruptionException exception);
}
