package unnamed;

/** Shows itself; TaskDispatcher kind 25 runs it. */
public interface Presentable {
    /**
     * Takes no arguments and returns nothing; any state it needs belongs to the implementer.
     */
    void present();
}
