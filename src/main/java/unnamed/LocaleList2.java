/*
 * An indexed list of locales that can be sized, tagged and unwrapped.
 */
package unnamed;

import java.util.Locale;

public interface LocaleList2 {
    Locale get(int index);

    boolean isEmpty();

    int size();

    String toLanguageTags();

    Object unwrap();
}
