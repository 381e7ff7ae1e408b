package transcode;

/** Stand-in name (R8-merged) for Glide's UnitTranscoder; kind is the merged class's selector. */
public class PassThroughTranscoder extends com.bumptech.glide.load.resource.transcode.UnitTranscoder<Object> {
    public final int kind;

    public PassThroughTranscoder(int kind) {
        this.kind = kind;
    }
}
