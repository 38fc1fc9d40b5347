package unnamed;

public abstract class CodecHolder {

    public static final LazyValue codec;

    static {
        ValueSupplier supplier = new ValueSupplier((byte) 8);
        // The LazyValue is created once, when the class initializes.
        codec = new LazyValue(supplier);
    }
}
