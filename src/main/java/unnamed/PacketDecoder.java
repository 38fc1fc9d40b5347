/*
 * Decodes metadata from a byte buffer into a MetadataHolder, with the kind byte picking the
 * format. Kind 0 parses a table section with table id 116 and builds text entries from pairs of
 * descriptors. Any other kind reads one event with readEvent. Both paths read from the start of
 * the buffer's backing array up to its limit.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class PacketDecoder extends MetadataDecoderBase {
    public final byte serviceUiField;

    public PacketDecoder(byte kind) {
        this.serviceUiField = kind;
    }

    // Two strings, two longs, then the unread rest of the buffer.
    public static EventEntry readEvent(ByteReader reader) {
        String first = reader.readString();
        String second = reader.readString();
        long firstValue = reader.readLong();
        long secondValue = reader.readLong();
        // The trailing bytes are copied, so the entry does not share the reader's array.
        byte[] rest = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
        return new EventEntry(first, second, firstValue, secondValue, rest);
    }

    @Override // unnamed.AppState
    public final MetadataHolder decode(final DecodeContext decodeContext, final ByteBuffer byteBuffer) {
        final MetadataHolder none = null;
        switch (this.serviceUiField) {
            case 0:
                // Only this first byte is taken from the buffer. A different table id returns
                // null.
                if (byteBuffer.get() == 116) {
                    // The bit reader starts again at index 0 of the array, so the id byte is among
                    // the first 12 bits skipped.
                    BitReader bitReader = new BitReader(byteBuffer.array(), byteBuffer.limit());
                    bitReader.skipBits(12);
                    final int sectionLength = bitReader.readBits(12);
                    // After 24 bits the reader sits at byte 3, so a section length of 100 gives
                    // sectionEnd 3 + 100 - 4 = 99. The last four bytes of the section are never
                    // parsed.
                    final int sectionEnd = bitReader.bytePosition() + sectionLength - 4;
                    bitReader.skipBits(44);
                    // Reads a 12-bit length and skips that many bytes of leading descriptors.
                    bitReader.skipBytes(bitReader.readBits(12));
                    bitReader.skipBits(16);
                    final ArrayList list = new ArrayList();
                    while (bitReader.bytePosition() < sectionEnd) {
                        bitReader.skipBits(48);
                        final int entryId = bitReader.readBits(8);
                        bitReader.skipBits(4);
                        final int loopLength = bitReader.readBits(12);
                        // Each entry has an 8-bit id and a 12-bit length for its descriptor loop,
                        // and that length is counted from the current byte.
                        final int loopEnd = bitReader.bytePosition() + loopLength;
                        String prefix = null;
                        String suffix = null;
                        while (bitReader.bytePosition() < loopEnd) {
                            final int descriptorTag = bitReader.readBits(8);
                            final int descriptorLength = bitReader.readBits(8);
                            final int descriptorEnd = bitReader.bytePosition() + descriptorLength;
                            // Tag 2 with a 16-bit type of 3 holds length-prefixed ASCII strings.
                            // Each one replaces the prefix, and the counted, length-prefixed
                            // extensions after it are skipped. Tag 21 takes its whole body as the
                            // suffix.
                            if (descriptorTag == 2) {
                                final int typeId = bitReader.readBits(16);
                                bitReader.skipBits(8);
                                if (typeId == 3) {
                                    while (bitReader.bytePosition() < descriptorEnd) {
                                        final int length = bitReader.readBits(8);
                                        final Charset us_ASCII = StandardCharsets.US_ASCII;
                                        final byte[] bytes = new byte[length];
                                        bitReader.readBytes(bytes, length);
                                        prefix = new String(bytes, us_ASCII);
                                        for (int count = bitReader.readBits(8), i = 0; i < count; ++i) {
                                            bitReader.skipBytes(bitReader.readBits(8));
                                        }
                                    }
                                }
                            }
                            else if (descriptorTag == 21) {
                                final Charset us_ASCII2 = StandardCharsets.US_ASCII;
                                final byte[] bytes = new byte[descriptorLength];
                                bitReader.readBytes(bytes, descriptorLength);
                                suffix = new String(bytes, us_ASCII2);
                            }
                            // Jumping to the declared end keeps parsing aligned, even when a
                            // descriptor is skipped or read only in part.
                            bitReader.setBitPosition(descriptorEnd * 8);
                        }
                        bitReader.setBitPosition(loopEnd * 8);
                        // Entries missing either string are dropped. Otherwise the text is the
                        // prefix followed by the suffix, so "ab" and "cd" give "abcd".
                        if (prefix == null || suffix == null) {
                            continue;
                        }
                        list.add(new TextEntry(entryId, prefix.concat(suffix)));
                    }
                    MetadataHolder result = null;
                    // If no entry has both strings, the method returns null rather than an empty
                    // holder.
                    if (!list.isEmpty()) {
                        result = new MetadataHolder(list);
                    }
                    return result;
                }
                return none;
            default:
                // Any other kind wraps exactly one event read from the whole buffer.
                MetadataEntry[] entries = {readEvent(new ByteReader(byteBuffer.array(), byteBuffer.limit()))};
                return new MetadataHolder(entries);
        }
    }
}
