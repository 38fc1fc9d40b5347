package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A live channel: its name (also its key: favourites, the last-channel preference, the guide and the CANAL extra all
 * use it), logo url, category (null or blank shows as "Outros") and its sources (SourceInfo, tried in order).
 * An immutable value, compared by all four fields.
 */
public final class Channel {
    public final String name;
    public final String logo;
    public final String category;
    public final List sources;

    public Channel(String name, String logo, String category, List sources) {
        name.getClass();
        sources.getClass();
        this.name = name;
        this.logo = logo;
        this.category = category;
        this.sources = sources;
    }

    /**
     * The default-argument form of the constructor: category is not passed and takes its default (null); with bit 1
     * of mask set logo takes its default (null) too. Bits follow the declaration order name, logo, sources, category.
     */
    public Channel(String name, String logo, List sources, int mask) {
        this(name, (mask & 2) != 0 ? null : logo, null, sources);
    }

    /**
     * The data-class copy with defaults: each set bit of mask (order name, logo, sources, category) keeps that field
     * of channel, each clear bit takes the argument given. name and category are not passed, so they are always kept.
     */
    public static Channel copy(Channel channel, String logo, List sources, int mask) {
        return new Channel(channel.name, (mask & 2) != 0 ? channel.logo : logo, channel.category, (mask & 4) != 0 ? channel.sources : sources);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) other;
        return this.name.equals(channel.name) && Objects.equals(this.logo, channel.logo) && Objects.equals(this.category, channel.category)
                && this.sources.equals(channel.sources);
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + Objects.hashCode(this.logo);
        result = result * 31 + Objects.hashCode(this.category);
        return result * 31 + this.sources.hashCode();
    }

    @Override
    public final String toString() {
        return "Channel(name=" + this.name + ", logo=" + this.logo + ", category=" + this.category + ", sources=" + this.sources + ")";
    }
}
