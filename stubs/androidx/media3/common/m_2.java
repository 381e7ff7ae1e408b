package androidx.media3.common;

/** Stand-in for an R8-renamed media3 flag holder (m_2); it keeps the indexes added. */
public final class m_2 {
    public final java.util.BitSet flags = new java.util.BitSet();

    public m_2(int unused) {
    }

    public void a(int index) {
        flags.set(index);
    }
}
