// Stand-in name (R8-merged) for okio's Buffer.
package bytes

typealias ByteStore = okio.Buffer

fun ByteStore.writeByteValue(value: Int): ByteStore = writeByte(value)

fun ByteStore.writeRange(start: Int, end: Int, text: String): ByteStore = writeUtf8(text, start, end)

fun ByteStore.writeString(text: String): ByteStore = writeUtf8(text)
