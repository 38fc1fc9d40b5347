package unnamed;

/**
 * Another device watching on the same account, as the screens record lists it under "telasAtivas"
 * (ScreenLimitCheck): its device id, device name ("nomeAparelho"), kind ("tipo"), what it plays
 * ("titulo") and when it last reported (System.currentTimeMillis() of "atualizadoEm"). The
 * screen-limit dialog lists these with StringMapper kind 9.
 */
public final class ActiveScreen {
    public final String id;
    public final String name;
    public final String type;
    public final String title;
    /**
     * Milliseconds since the epoch, as System.currentTimeMillis() gives, so it can be compared
     * with the current time.
     */
    public final long updatedAt;

    /**
     * All values are kept as given; none is checked for null.
     */
    public ActiveScreen(String id, String name, String type, String title, long updatedAt) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.title = title;
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "ActiveScreen(id=" + id + ", name=" + name + ", type=" + type + ", title=" + title + ", updatedAt=" + updatedAt + ")";
    }
}
