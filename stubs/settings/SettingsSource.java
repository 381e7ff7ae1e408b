package settings;

/** Stand-in for an R8-merged library settings source type. */
public interface SettingsSource {
}
