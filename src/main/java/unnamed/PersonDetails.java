package unnamed;

/** A person's TMDB details as TmdbFetcher kind 0 reads them; missing texts are "". */
public final class PersonDetails {
    public final String name;
    /** The h632 profile image, or null. */
    public final String imageUrl;
    public final String biography;
    public final String birthday;
    /**
     * birthday and deathday keep TMDB's text. deathday is "" when TMDB has none.
     */
    public final String deathday;
    public final String placeOfBirth;
    /** known_for_department in Portuguese. */
    public final String department;

    public PersonDetails(String name, String imageUrl, String biography, String birthday, String deathday,
            String placeOfBirth, String department) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.biography = biography;
        this.birthday = birthday;
        this.deathday = deathday;
        this.placeOfBirth = placeOfBirth;
        this.department = department;
    }
}
