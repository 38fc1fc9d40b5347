/*
 * Builds a static array of category name strings once, when the class loads.
 */
package unnamed;

import java.util.HashSet;

public abstract class Categories {
    public static final String[] categories;

    static {
        // A HashSet drops duplicates but keeps no insertion order, so the array order need not
        // match the order of the add calls.
        HashSet names = new HashSet();

        names.add("FAMILY_KIDS");
        names.add("SPORTS");
        names.add("SHOPPING");
        names.add("MOVIES");
        names.add("COMEDY");
        names.add("TRAVEL");
        names.add("DRAMA");
        names.add("EDUCATION");
        names.add("ANIMAL_WILDLIFE");
        names.add("NEWS");
        names.add("GAMING");
        names.add("ARTS");
        names.add("ENTERTAINMENT");
        names.add("LIFE_STYLE");
        names.add("MUSIC");
        names.add("PREMIER");
        names.add("TECH_SCIENCE");


        // The published array holds the names added above.
        categories = (String[]) names.toArray(new String[0]);
    }
}
