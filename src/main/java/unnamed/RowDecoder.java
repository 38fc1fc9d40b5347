/*
 * A single Transformer whose behaviour is picked by the byte j. It can test for null, read Episode
 * or Pair2 fields, or parse tab-separated lines into track, series or catalog records. It can also
 * format a CatalogItem back into a line or turn a null string into an empty one. Parsing cases
 * return null for rows that are too short or whose key field is blank, and any unlisted selector
 * returns Boolean.TRUE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RowDecoder implements Transformer {
    public final byte j;

    public RowDecoder(byte b) {
        this.j = b;
    }

    @Override
    public final Object apply(Object from) {
        switch (this.j) {
            case 0:
                return from == null;
            case 1:
            case 3:
                return ((Episode) from).season;
            case 2:
            case 4:
                return ((Episode) from).number;
            case 5: {
                String line = (String) from;
                // Track rows are split on tabs: field 0 is the id and at least one more field is
                // required.
                List splitTrack = StringUtils.split(line, new String[]{"\t"}, 6);
                if (splitTrack.size() >= 2 && !StringUtils.isBlank((CharSequence) splitTrack.get(0))) {
                    List urls = CollectionUtils.toList(splitTrack);
                    // Collects the comma-separated tags of the "dub" and "leg" fields.
                    LinkedHashMap rawGroups = new LinkedHashMap<>();
                    // Every field, the id included, is scanned as a possible key=value pair.
                    for (String str : (List<String>) urls) {
                        int idx = StringUtils.indexOf(str, '=', 0, 6);
                        // A field with no '=' or one that starts with '=' is skipped.
                        if (idx > 0) {
                            String type = StringUtils.trim(StringUtils.prefix(idx, str)).toString();
                            if (!Intrinsics.areEqual(type, "dub") && !Intrinsics.areEqual(type, "leg")) {
                                continue;
                            }
                            idx++;
                            Iterable parts = StringUtils.splitChars(str.substring(idx), new char[]{','});
                            ArrayList tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts));
                            for (String part : (Iterable<String>) parts) {
                                tags.add(StringUtils.trim(part).toString());
                            }
                            ArrayList nonEmptyTags = new ArrayList<>();
                            int size = tags.size();
                            int index = 0;
                            // Empty tags are dropped, so "dub=a,,b" yields [a, b].
                            while (index < size) {
                                Object tag = tags.get(index);
                                index++;
                                if (((String) tag).length() > 0) {
                                    nonEmptyTags.add(tag);
                                }
                            }
                            if (!nonEmptyTags.isEmpty()) {
                                List existing = (List) rawGroups.get(type);
                                if (existing == null) {
                                    existing = EmptyItems.INSTANCE;
                                }
                                // A repeated key merges its tags with earlier ones, deduplicated
                                // in first-seen order: dub=a,b followed by dub=b,c gives [a, b,
                                // c].
                                ArrayList plus = CollectionUtils.plus(existing, nonEmptyTags);
                                rawGroups.put(type, CollectionUtils.toList(new LinkedHashSet<>(plus)));
                            }
                        }
                    }
                    // The groups are copied into a new map and empty ones are filtered out; a row
                    // yields a TrackInfo only if some key kept tags.
                    LinkedHashMap convertedGroups = new LinkedHashMap<>(MapUtils.capacityFor(rawGroups.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) rawGroups.entrySet()) {
                        convertedGroups.put(entry.getKey(), CollectionUtils.toList((List) entry.getValue()));
                    }
                    LinkedHashMap tracks = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) convertedGroups.entrySet()) {
                        if (!((List) entry.getValue()).isEmpty()) {
                            tracks.put(entry.getKey(), entry.getValue());
                        }
                    }
                    if (!tracks.isEmpty()) {
                        return new TrackInfo((String) splitTrack.get(0), tracks);
                    }
                }
                return null;
            }
            case 6: {
                String line2 = (String) from;
                List splitSeries = StringUtils.split(line2, new String[]{"\t"}, 6);
                // Series rows need four fields: id, name and two integers, where a number that
                // fails to parse, such as "x", becomes 0.
                if (splitSeries.size() >= 4 && !StringUtils.isBlank((CharSequence) splitSeries.get(0))) {
                    String id = (String) splitSeries.get(0);
                    String name = (String) splitSeries.get(1);
                    Integer firstValue = NumberParser.parseIntOrNull((String) splitSeries.get(2));
                    int first = firstValue != null ? firstValue.intValue() : 0;
                    Integer secondValue = NumberParser.parseIntOrNull((String) splitSeries.get(3));
                    int second = secondValue != null ? secondValue.intValue() : 0;
                    return new SeriesEntry(first, second, id, name);
                }
                return null;
            }
            case 7:
                // Case 7 keys on the pair's first value and case 8 on the length of the second
                // item's text.
                return (Comparable) ((Pair2) from).first;
            case 8:
                return ((RecommendationItem) ((Pair2) from).second).text.length();
            case 9: {
                String line3 = (String) from;
                List splitCatalog = StringUtils.split(line3, new String[]{"\t"}, 6);
                // Catalog rows: field 0 equal to "s" marks a series, field 1 goes to letter, field
                // 2 is the required non-blank title, and the optional field 3 year defaults to "".
                if (splitCatalog.size() >= 3 && !StringUtils.isBlank((CharSequence) splitCatalog.get(2))) {
                    String title = (String) splitCatalog.get(2);
                    boolean isSeries = Intrinsics.areEqual(splitCatalog.get(0), "s");
                    String letter = (String) splitCatalog.get(1);
                    String year = (String) CollectionUtils.getOrNull(3, splitCatalog);
                    return new CatalogItem(title, isSeries, letter, year != null ? year : "");
                }
                return null;
            }
            case 10: {
                CatalogItem item = (CatalogItem) from;
                // Writes the fields back in case 9's order with tabs between them, using "f" for
                // non-series; a series titled X with letter A and empty year gives "s\tA\tX\t".
                String type2 = !item.serie ? "f" : "s";
                return MiscUtils.finishWithStrings(MiscUtils.startBuilder(type2, "\t", item.letra, "\t", item.titulo), "\t", item.ano);
            }
            case 11: {
                String value = (String) from;
                return value == null ? "" : value;
            }
            default:
                return Boolean.TRUE;
        }
    }
}
