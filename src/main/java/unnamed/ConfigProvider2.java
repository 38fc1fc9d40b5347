package unnamed;

/**
 * A source of the current State and its Timeline.
 */
public interface ConfigProvider2 {
    State getState();

    Timeline getTimeline();
}
