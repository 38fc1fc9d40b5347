package unnamed;

/** What a channel-list row does when it is clicked or long-clicked; invoked with the row position (an Integer). */
public interface ItemHandler extends ResultCallback {
}
