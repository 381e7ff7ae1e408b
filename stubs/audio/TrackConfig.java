package audio;

import app.sink.SinkEvent;

/** Stand-in for the R8-merged audio track configuration handed to the sink listener. */
public class TrackConfig implements SinkEvent {
}
