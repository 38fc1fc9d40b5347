package unnamed;

/**
 * One radio station of the radio list (radios.txt): its name, stream url and logo url (null when the
 * station has none). Equal stations have equal fields, so two parsed lists compare by content.
 */
public final class RadioEntry {
    public final String name;
    public final String url;
    public final String logo;

    public RadioEntry(String name, String url, String logo) {
        this.name = name;
        this.url = url;
        this.logo = logo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioEntry)) {
            return false;
        }
        RadioEntry other = (RadioEntry) obj;
        // All three fields are compared null-safely, since logo is often null.
        return Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(url, other.url)
                && Intrinsics.areEqual(logo, other.logo);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal entries hash alike; a null field counts
        // as 0.
        int result = name != null ? name.hashCode() : 0;
        result = result * 31 + (url != null ? url.hashCode() : 0);
        return result * 31 + (logo != null ? logo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Same format as a Kotlin data class's toString.
        return "RadioEntry(name=" + name + ", url=" + url + ", logo=" + logo + ")";
    }
}
