package tracks;

/** Stand-in for the track selection made by media3's adaptive selection factory. */
public interface TrackSelection {
}
