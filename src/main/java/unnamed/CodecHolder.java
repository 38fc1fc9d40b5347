/*
 * Holds one shared Logger, built at class load from ConfigProvider((byte) 8).
 */
package unnamed;

public abstract class CodecHolder {

    public static final Logger codec;

    static {
        ConfigProvider supplier = new ConfigProvider((byte) 8);
        codec = new Logger(supplier);
    }
}
