package unnamed;

/**
 * media3 FinalShaderProgramWrapper.OnInputStreamProcessedListener look-alike: told that every frame
 * of the ended input stream has been processed.
 */
public interface Recorder {
    /**
     * Despite its name, this only signals that every frame of the ended stream has been processed.
     */
    void stop();
}
