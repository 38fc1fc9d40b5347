package unnamed;

/** Obfuscated base class from an unidentified library; {@link BaseQueueTask} gives its subclasses a shared type. */
public abstract class qq1 {
}
