package unnamed;

/** A section title in the settings list; it cannot take focus and does nothing when clicked. */
public final class SettingsHeader extends SettingsItem {

    public SettingsHeader(String title) {
        super(title);
    }
}
