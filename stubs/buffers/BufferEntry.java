package buffers;

/** Stand-in for an R8-merged library buffer pool entry. */
public class BufferEntry {
}
