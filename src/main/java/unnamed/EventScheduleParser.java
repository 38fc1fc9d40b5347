/*
 * Scrapes an HTML schedule into ProgramEntry items in the America/Sao_Paulo zone. Date-header list
 * items set a running day and month that applies to every following time item. Each time item
 * becomes a start instant with a title and description held in three parallel lists. The indices
 * are then ordered by start time, and each item ends where the next begins.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public abstract class EventScheduleParser {
    public static final Logger sharedHelper = new Logger(new ConfigProvider((byte) 23));

    /**
     * Returns the text between the first startDelimiter and the next endDelimiter, searching after
     * afterMarker when given. For example, "a<x>b</x>" with "<x>" and "</x>" gives "b". Any
     * delimiter or marker that is not found yields null.
     */
    public static String substringBetween(String html, String startDelimiter, String endDelimiter, String afterMarker) {
        int startIdx = 0;
        if (afterMarker != null) {
            startIdx = StringUtils.indexOf(html, afterMarker, 0, false, 6);
            if ((startIdx < 0)) {
                return null;
            }
            startIdx += afterMarker.length();
        }

        int contentStart = StringUtils.indexOf(html, startDelimiter, startIdx, false, 4);
        if ((contentStart < 0)) {
            return null;
        }
        // Skipping past the delimiter makes the end search start inside the content, so equal
        // start and end delimiters still work.
        contentStart += startDelimiter.length();

        int contentEnd = StringUtils.indexOf(html, endDelimiter, contentStart, false, 4);
        if ((contentEnd < 0)) {
            return null;
        }


        String rawContent = html.substring(contentStart, contentEnd);
        return rawContent;
    }

    public static ArrayList parseEvents(String html) {
        TimeZone timeZone = TimeZone.getTimeZone("America/Sao_Paulo");
        Calendar currentCalendar = Calendar.getInstance(timeZone);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH) + 1; // 1-12
        // Items before any date header use today's date in the schedule zone.
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        List<Long> startTimes = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        // Split the HTML content by list items
        List<String> sections = StringUtils.split(html, new String[]{"<li"}, 0x6);

        for (String section : sections) {
            // Header items only change the running date and produce no entry.
            if (StringUtils.contains(section, "subheader", false)) {
                // This is a date header
                String datePart = substringBetween(section, ">", "<", "subheader");
                if (datePart == null) continue;

                // Commas are removed before splitting, so "12/03," becomes day 12, month 3.
                datePart = StringUtils.trim(StringUtils.replace(datePart, ',', "")).toString();
                List<String> dateComponents = StringUtils.split(datePart, new String[]{"/"}, 0x6);

                // Headers that do not split into exactly two parts, or whose parts are not
                // numbers, leave the running date unchanged.
                if ((dateComponents.size() == 0x2)) {
                    Integer dayNum = NumberParser.parseIntOrNull(StringUtils.trim(dateComponents.get(0x0)).toString());
                    Integer monthNum = NumberParser.parseIntOrNull(StringUtils.trim(dateComponents.get(0x1)).toString());
                    if (((dayNum != null) && (monthNum != null))) {
                        currentDay = dayNum;
                        currentMonth = monthNum;
                        // Adjust year if the month has passed
                        if ((currentMonth < (currentCalendar.get(Calendar.MONTH) + 1))) {
                            currentYear = currentCalendar.get(Calendar.YEAR) + 1;
                        } else {
                            currentYear = currentCalendar.get(Calendar.YEAR);
                        }
                    }
                }
            } else {
                // This is a time and event item
                String timeStr = substringBetween(section, "lileft time\'>", "<", null);
                if (timeStr == null) {
                    timeStr = substringBetween(section, "lileft time\">", "<", null);
                    if (timeStr == null) continue;
                }

                timeStr = StringUtils.trim(timeStr).toString();
                List<String> timeComponents = StringUtils.split(timeStr, new String[]{":"}, 0x6);
                if ((timeComponents.size() == 0x2)) {
                    Integer hour = NumberParser.parseIntOrNull(timeComponents.get(0x0));
                    Integer minute = NumberParser.parseIntOrNull(timeComponents.get(0x1));
                    if (((hour != null) && (minute != null))) {
                        int h = hour.intValue();
                        int m = minute.intValue();

                        // Now find the title and description linked to this time
                        String title = substringBetween(section, "<h2>", "</h2>", null);
                        if (title == null) continue;

                        // fromHtml turns the markup into text before trimming, and items with an
                        // empty title are dropped.
                        title = StringUtils.trim(ActivityHelper.INSTANCE.fromHtml(title)).toString();
                        if (((title == null) || (title.length() == 0))) {
                            continue;
                        }

                        String description = substringBetween(section, "<h3>", "</h3>", null);
                        if (description != null) {
                            description = StringUtils.trim(ActivityHelper.INSTANCE.fromHtml(description)).toString();
                            if (description == null) {
                                description = "";
                            }
                        } else {
                            description = "";
                        }

                        Calendar cal = Calendar.getInstance(timeZone);
                        // clear() zeroes the milliseconds, so start times fall on whole minutes.
                        cal.clear();
                        // Calendar months are zero-based, hence the -1.
                        cal.set(currentYear, currentMonth - 1, currentDay, h, m, 0x0);
                        startTimes.add(cal.getTimeInMillis());
                        titles.add(title);
                        descriptions.add(description);
                    }
                }
            }
        }

        // Sort items by start time
        Iterable<Integer> indices = ArrayUtils.indices(startTimes);
        List<Integer> sortedIndices = CollectionUtils.sortedWith(indices, new IndexComparator(startTimes, (byte) 0x3));

        ArrayList<ProgramEntry> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedIndices));
        int position = 0;
        for (Object itemObj : sortedIndices) {
            int nextPosition = position + 1;
            // Guards the running position against int overflow before it is used as a list index.
            if (position < 0) ArrayUtils.throwIndexOverflow();

            int intIdx = ((Number) itemObj).intValue();
            long start = startTimes.get(intIdx).longValue();
            // An item ends when the next one starts; the last one lasts one hour
            long end = (nextPosition < sortedIndices.size()) ? startTimes.get(sortedIndices.get(nextPosition).intValue()).longValue() : (start + 0x36ee80L);
            result.add(new ProgramEntry(titles.get(intIdx), descriptions.get(intIdx), start, end, null, 0x1f0));
            position = nextPosition;
        }

        return result;
    }
}
