package unnamed;

/**
 * media3 mp4 TrackFragment look-alike: the samples of the current fragment of a track. count is
 * the number of track runs, groupSizes the samples in each run, syncSamples whether each sample
 * is a sync sample; encryption is the fragment's own encryption box (null to use the track's),
 * buffer the sample encryption data and dependencyFlags whether each sample has a subsample
 * encryption table (only when hasDependencyFlags).
 */
public final class SampleTable {
    public SampleInfo info;
    public int count;
    /**
     * Empty arrays rather than null, so a table with no runs can be read without null checks.
     */
    public int[] groupSizes = new int[0];
    public boolean[] syncSamples = new boolean[0];
    public long decodeTime;
    public boolean decodeTimeSet;
    public boolean hasDependencyFlags;
    /**
     * Meaningful only while hasDependencyFlags is set.
     */
    public boolean[] dependencyFlags = new boolean[0];
    public EncryptionInfo encryption;
    public final ByteReader buffer = new ByteReader();
    public boolean encryptionNeedsFill;
}
