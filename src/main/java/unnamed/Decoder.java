/*
 * Decoder contract: queue encoded input, decode, report output size, reset.
 */
package unnamed;

public interface Decoder {
    DecodeResult decode(byte[] bArr, int i, int i2);

    int getOutputSize();

    void queueInput(byte[] bArr, int i, int i2, ParseOptions product, ObjectConsumer consumer);

    void reset();
}
