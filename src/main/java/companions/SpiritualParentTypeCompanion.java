package companions;

/** The companion object of SpiritualParentType; it has no members. */
public final class SpiritualParentTypeCompanion {
}
