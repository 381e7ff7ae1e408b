package stats;

/** Stand-in for an R8-merged library statistics store interface. */
public interface StatsStore {
    void store(int key, java.io.Serializable stat);

    void clearStats();
}
