package hajjumrautils;

/** The companion object of SyvoRixType; it has no members. */
public final class SyvoRixTypeCompanion {
}
