package unnamed;

/** A callback told a result code about an ad media item ({@link AdMediaInfo}). */
public interface ResultReceiver {
    /**
     * Each call reports one result code for one ad media item.
     */
    void sendResult(int resultCode, AdMediaInfo adMediaInfo);
}
