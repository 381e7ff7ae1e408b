package azkaarutils;

/** The companion object of AlnotixType; it has no members. */
public final class AlnotixTypeCompanion {
}
