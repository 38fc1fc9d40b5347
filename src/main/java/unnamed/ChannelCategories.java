/*
 * Maps channels to display groups. Favourites are grouped as "Favoritos" and other channels by
 * their trimmed category, and a section header appears wherever the group changes along a list.
 */
package unnamed;

import java.util.List;

public abstract class ChannelCategories {
    /**
     * Fixed list of eleven category names.
     */
    public static final List CATEGORIES;

    static {
        CATEGORIES = ArrayUtils.listOf(new String[] {"TV Aberta", "Filmes e Séries", "Esportes", "Notícias", "Infantil", "Documentários", "Pluto TV", "24 Horas", "Variedades", "Adulto", "Outros"});
    }

    public static final String categoryOf(final Channel canal) {
        canal.getClass();
        final String category = canal.category;
        if (category != null) {
            // Null, empty or whitespace-only categories all fall back to "Outros".
            String trimmed = StringUtils.trim(category).toString();
            if (trimmed != null) {
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    return trimmed;
                }
            }
        }
        return "Outros";
    }

    public static final String sectionHeaderAt(final int n, final List list) {
        list.getClass();
        final Channel canal = (Channel) CollectionUtils.getOrNull(n, list);
        if (canal != null) {
            final String label = groupLabelOf(canal);
            final Channel previous = (Channel) CollectionUtils.getOrNull(n - 1, list);
            // A header is returned only when the label differs from the previous channel's or n is
            // 0. With labels [A, B, B], index 1 gives B and index 2 gives null, as does any
            // out-of-range n.
            if (!label.equals(previous != null ? groupLabelOf(previous) : null)) {
                return label;
            }
        }
        return null;
    }

    public static final String groupLabelOf(final Channel canal) {
        canal.getClass();
        // Favourite status overrides the channel's own category.
        if (FavoritesStore.isFavorite(canal.name)) {
            return "Favoritos";
        }
        return categoryOf(canal);
    }
}
