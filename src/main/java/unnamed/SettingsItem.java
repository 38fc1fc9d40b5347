package unnamed;

/** One entry of the settings list: a section header or a row. */
public abstract class SettingsItem {
    /** The text shown at the start of the entry. */
    public final String title;

    SettingsItem(String title) {
        this.title = title;
    }
}
