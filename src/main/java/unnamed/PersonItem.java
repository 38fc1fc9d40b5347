package unnamed;

/** A person found by the TMDB person search: id, name, a subtitle line and the w185 photo (or null). */
public final class PersonItem {
    public final int id;
    public final String name;
    public final String subtitle;
    /**
     * null when the person has no w185 photo.
     */
    public final String photo;

    public PersonItem(int id, String name, String subtitle, String photo) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.photo = photo;
    }
}
