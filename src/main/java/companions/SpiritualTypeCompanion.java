package companions;

/** The companion object of SpiritualType; it has no members. */
public final class SpiritualTypeCompanion {
}
