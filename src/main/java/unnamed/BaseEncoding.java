/*
 * Describes a power-of-two alphabet for binary-to-text encoding: the constructor derives bits per
 * character, chunk sizes and a bit mask from the alphabet length, and the two-argument form first
 * builds an ASCII reverse lookup table. Equality and hashing use only the alphabet and the padding
 * flag, not the name or lookup table.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;
import java.math.RoundingMode;
import java.util.Arrays;

public final class BaseEncoding {
    public final char[] alphabet;
    public final int bitsPerChar;
    public final int bytesPerChunk;
    public final int charsPerChunk;
    public final byte[] decodabet;
    public final int mask;
    public final String name;
    public final boolean padding;

    public BaseEncoding(String name, char[] chars, byte[] decodabet, boolean padding) {
        this.name = name;
        // Dereferences chars so a null alphabet fails with NullPointerException before it is
        // stored.
        chars.getClass();
        this.alphabet = chars;
        try {
            int length = chars.length;
            RoundingMode roundingMode = RoundingMode.UNNECESSARY;
            // UNNECESSARY makes log2 throw ArithmeticException unless the length is an exact power
            // of two, e.g. 64 gives 6 but 60 is rejected.
            this.bitsPerChar = IntMath.log2(length, roundingMode);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Illegal alphabet length " + chars.length, e);
        }
        // Chunk sizes come from the trailing zeros of bitsPerChar: 6 bits has 1 zero, giving 4
        // chars per 3-byte chunk; 5 bits has none, giving 8 chars per 5 bytes.
        int numberOfTrailingZeros = Integer.numberOfTrailingZeros(this.bitsPerChar);
        this.charsPerChunk = 1 << (3 - numberOfTrailingZeros);
        this.bytesPerChunk = this.bitsPerChar >> numberOfTrailingZeros;
        // Selects one character's worth of bits, e.g. 63 for a 64-character alphabet.
        this.mask = chars.length - 1;
        this.decodabet = decodabet;
        boolean[] paddingFlags = new boolean[this.charsPerChunk];
        for (int i = 0; i < this.bytesPerChunk; i++) {
            RoundingMode roundingMode2 = RoundingMode.CEILING;
            paddingFlags[IntMath.divide(i * 8, this.bitsPerChar, roundingMode2)] = true;
        }
        this.padding = padding;
    }

    public BaseEncoding(String name, char[] chars) {
        this(name, chars, buildDecodabet(chars), false);
    }

    /**
     * Maps each ASCII code to its alphabet index, with -1 marking unused codes; a non-ASCII or
     * repeated character makes checkArgument throw IllegalArgumentException.
     */
    private static byte[] buildDecodabet(char[] chars) {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (!(c < 128)) {
                Preconditions.checkArgument(false, "Non-ASCII character: %s", c);
                throw null;
            }
            if (!(table[c] == -1)) {
                Preconditions.checkArgument(false, "Duplicate character: %s", c);
                throw null;
            }
            table[c] = (byte) i;
        }
        return table;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BaseEncoding) {
            BaseEncoding baseEncoding = (BaseEncoding) other;
            if (this.padding == baseEncoding.padding && Arrays.equals(this.alphabet, baseEncoding.alphabet)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.alphabet) + (this.padding ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
