package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * media3 TtmlNode look-alike: one element (or text run) of a TTML document with its timing, region,
 * style ids and children. CueTimeline asks the root for the event times, the images and the text
 * active at a time (per region), and for the styles over the text each node wrote.
 * Styles here are the spans the document's style ids name; they are applied over the node's text.
 */
public final class CueNode {
    /**
     * Long.MIN_VALUE + 1, as in media3. An unset bound leaves that side open in isActive.
     */
    public static final long TIME_UNSET = -9223372036854775807L;
    /**
     * An empty region id means none was given, so the node takes its parent's region.
     */
    public static final String ANONYMOUS_REGION_ID = "";

    public final String tag;
    public final String text;
    public final boolean isTextNode;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String[] styleIds;
    public final String regionId;
    public final String imageId;
    public final CueNode parent;

    private final ArrayList<CueNode> children = new ArrayList<>();
    private final HashMap<String, Integer> nodeStartsByRegion = new HashMap<>();
    private final HashMap<String, Integer> nodeEndsByRegion = new HashMap<>();

    public CueNode(String tag, String text, long startTimeUs, long endTimeUs, String[] styleIds, String regionId, String imageId, CueNode parent) {
        this.tag = tag;
        this.text = text;
        // A node is a text run exactly when it has text.
        this.isTextNode = text != null;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.styleIds = styleIds;
        // A null region is stored as the anonymous id, so later checks only compare with
        // ANONYMOUS_REGION_ID.
        this.regionId = regionId == null ? ANONYMOUS_REGION_ID : regionId;
        this.imageId = imageId;
        this.parent = parent;
    }

    public void addChild(CueNode child) {
        children.add(child);
    }

    public boolean isActive(long timeUs) {
        // The start is inclusive and the end exclusive; an unset bound is open. For example, start
        // 1000 and end 2000 is active at 1000 and 1999 but not at 2000.
        return (startTimeUs == TIME_UNSET && endTimeUs == TIME_UNSET)
                || (startTimeUs <= timeUs && endTimeUs == TIME_UNSET)
                || (startTimeUs == TIME_UNSET && timeUs < endTimeUs)
                || (startTimeUs <= timeUs && timeUs < endTimeUs);
    }

    /** Adds the start and end times of every paragraph (and image division) under this node. */
    public void collectTimes(TreeSet out, boolean descendsPNode) {
        boolean isPNode = "p".equals(tag);
        boolean isDivNode = "div".equals(tag);
        // Above the first p, only image divs add times; below a p every node does. The TreeSet
        // keeps each time once, in order.
        if (descendsPNode || isPNode || (isDivNode && imageId != null)) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        for (CueNode child : children) {
            child.collectTimes(out, descendsPNode || isPNode);
        }
    }

    /** Adds a (region id, image id) pair for each image division active at timeUs. */
    public void collectImages(long timeUs, String inheritedRegion, ArrayList out) {
        String resolvedRegionId = ANONYMOUS_REGION_ID.equals(regionId) ? inheritedRegion : regionId;
        // An active image div stops the descent, so images nested under it are not listed.
        if (isActive(timeUs) && "div".equals(tag) && imageId != null) {
            out.add(new Pair<>(resolvedRegionId, imageId));
            return;
        }
        for (CueNode child : children) {
            child.collectImages(timeUs, resolvedRegionId, out);
        }
    }

    /**
     * Appends the text active at timeUs to the builder of its region (made on first use), and
     * remembers where in each region's text this node's output starts and ends.
     */
    public void collectText(long timeUs, boolean descendsPNode, String inheritedRegion, TreeMap regionOutputs) {
        // Offsets from an earlier call are cleared first, because applyStyles reads them for this
        // time.
        nodeStartsByRegion.clear();
        nodeEndsByRegion.clear();
        if ("metadata".equals(tag)) {
            // Metadata elements and everything under them write no text.
            return;
        }
        String resolvedRegionId = ANONYMOUS_REGION_ID.equals(regionId) ? inheritedRegion : regionId;
        // Text runs and br inside a paragraph are written without checking their own timing; only
        // elements are checked.
        if (isTextNode && descendsPNode) {
            regionText(resolvedRegionId, regionOutputs).append(text);
        } else if ("br".equals(tag) && descendsPNode) {
            regionText(resolvedRegionId, regionOutputs).append('\n');
        } else if (isActive(timeUs)) {
            // Starts are recorded only for regions that already have a builder. A region first
            // written by a child has no start, which applyStyles treats as 0.
            for (Object item : regionOutputs.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                nodeStartsByRegion.put((String) entry.getKey(), ((CueBuilder) entry.getValue()).text.length());
            }
            boolean isPNode = "p".equals(tag);
            for (CueNode child : children) {
                child.collectText(timeUs, descendsPNode || isPNode, resolvedRegionId, regionOutputs);
            }
            if (isPNode) {
                // This runs even when the paragraph wrote nothing, which creates an empty builder
                // for its region.
                endParagraph(regionText(resolvedRegionId, regionOutputs));
            }
            for (Object item : regionOutputs.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                nodeEndsByRegion.put((String) entry.getKey(), ((CueBuilder) entry.getValue()).text.length());
            }
        }
    }

    /** Sets the spans of this node's styles over the text it wrote in each region, then recurses. */
    public void applyStyles(long timeUs, Map globalStyles, HashMap regionMap, String inheritedRegion, TreeMap regionOutputs) {
        // An inactive node recorded no offsets, and its whole subtree is skipped.
        if (!isActive(timeUs)) {
            return;
        }
        String resolvedRegionId = ANONYMOUS_REGION_ID.equals(regionId) ? inheritedRegion : regionId;
        for (Map.Entry<String, Integer> entry : nodeEndsByRegion.entrySet()) {
            String region = entry.getKey();
            Integer startValue = nodeStartsByRegion.get(region);
            int start = startValue != null ? startValue : 0;
            int end = entry.getValue();
            // Empty ranges get no spans.
            if (start != end) {
                CueBuilder output = (CueBuilder) regionOutputs.get(region);
                if (output != null) {
                    applyStylesToText(globalStyles, (SpannableStringBuilder) output.text, start, end);
                }
            }
        }
        for (CueNode child : children) {
            child.applyStyles(timeUs, globalStyles, regionMap, resolvedRegionId, regionOutputs);
        }
    }

    private void applyStylesToText(Map globalStyles, SpannableStringBuilder text, int start, int end) {
        // A node without style ids adds no spans.
        if (styleIds == null) {
            return;
        }
        for (String styleId : styleIds) {
            Object style = globalStyles.get(styleId);
            if (style instanceof CharacterStyle) {
                // wrap makes a new span per range, because attaching the same span instance again
                // would move it. Ids with no entry, or whose value is not a CharacterStyle, are
                // skipped.
                text.setSpan(CharacterStyle.wrap((CharacterStyle) style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Builders are made on first use, one per region id; the TreeMap keeps regions in id order.
     */
    private static SpannableStringBuilder regionText(String regionId, TreeMap regionOutputs) {
        CueBuilder output = (CueBuilder) regionOutputs.get(regionId);
        if (output == null) {
            output = new CueBuilder();
            output.text = new SpannableStringBuilder();
            regionOutputs.put(regionId, output);
        }
        return (SpannableStringBuilder) output.text;
    }

    /** media3 TtmlRenderUtil.endParagraph: drops trailing spaces and ends the text with one line break. */
    private static void endParagraph(SpannableStringBuilder builder) {
        int position = builder.length() - 1;
        // This looks past trailing spaces to the last other character, and the spaces stay in the
        // text. For example, "Hi  " becomes "Hi  \n", while "Hi\n " and an empty builder get no
        // break.
        while (position >= 0 && builder.charAt(position) == ' ') {
            position--;
        }
        if (position >= 0 && builder.charAt(position) != '\n') {
            builder.append('\n');
        }
    }
}
