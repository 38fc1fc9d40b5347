package unnamed;

public interface ProgressListener {
    /**
     * Reports bytes read so far for the given transfer; onComplete follows the last report.
     */
    void notifyProgress(TransferInfo transferInfo, long bytesRead);
    void onComplete();
}
