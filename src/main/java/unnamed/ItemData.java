package unnamed;

/** The item type {@link NullMapper} accepts (from an unidentified library); only used as a cast target. */
public interface ItemData {
}
