/*
 * Bundles five unrelated roles in one class: a registry builder that copies and extends component
 * lists, a holder for a RequestSource, a cache of media source factory suppliers with a release
 * flag, an animator that scales and moves a group of views together, and an index of timed cues.
 * The constructor decides which role an object plays by choosing what the untyped fields host,
 * index, lookup, cache and current hold. Each method casts those fields to the types of its own
 * role, so it works only on objects built by the matching constructor. In the cue role, the sorted
 * event times drive count, timeOf and indexOfTime, while eventsAt builds the images and text
 * active at a given time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import kotlin.reflect.KClass;

public final class CueTimeline implements TimedEventIndex {
    /**
     * Depending on the constructor, this is the copied entries, the RequestSource, the
     * ReleasableState, the ViewGroup or the root CueNode.
     */
    public final Object host;
    /**
     * Depending on the constructor, this is the copied mappings, the per-content-type supplier map
     * of createMediaSource, the OverlayView, or the ascending array of distinct event times.
     */
    public Object index;
    /**
     * Depending on the constructor, this is the copied keys, an empty HashMap, the
     * MainActivityTask that lists the animated views, or a read-only view of the style map.
     */
    public Object lookup;
    /**
     * Depending on the constructor, this is the list of wrapped bindings, EmptyItems, the shared
     * DecelerateInterpolator, or the region map. createMediaSource casts it to a
     * DataSource.Factory.
     */
    public Object cache;
    /**
     * Depending on the constructor, this is the list of wrapped factories, EmptyMapping, the
     * ExtractorsFactory, the last ViewTransform that animateTo applied, or the image map.
     */
    public Object current;
    /** The transform animateTo last applied (null at full size); the same value as current. */
    public ViewTransform transform;

    public CueTimeline(ComponentSet registry) {
        this.host = CollectionUtils.mutableCopy(registry.entries);
        this.index = CollectionUtils.mutableCopy(registry.mappings);
        this.lookup = CollectionUtils.mutableCopy(registry.keys);
        // Both lazy lists are forced here, inside the constructor. The list kept in cache is an
        // ArrayList, so addStyle can append to it later.
        final Iterable collection = (List) registry.lazyBindings.get();
        final ArrayList list = new ArrayList();
        final Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            list.add(new BindingWrapper((kotlin.Pair) iterator.next(), (byte) 2));
        }
        this.cache = list;
        final Iterable iterable = (List) registry.lazyFactories.get();
        final ArrayList list2 = new ArrayList();
        final Iterator iterator2 = iterable.iterator();
        while (iterator2.hasNext()) {
            list2.add(new FactoryWrapper((coil3.decode.Decoder.Factory) iterator2.next(), (byte) 0));
        }
        this.current = list2;
    }

    public CueTimeline(final RequestSource source) {
        // A null source throws NullPointerException here at construction rather than later on use.
        source.getClass();
        this.host = source;
        this.cache = EmptyItems.INSTANCE;
        this.current = EmptyMapping.INSTANCE;
    }

    public CueTimeline(final ReleasableState host, final androidx.media3.extractor.ExtractorsFactory current) {
        this.host = host;
        this.current = current;
        // Starts empty; createMediaSource fills it with one supplier per content type.
        this.index = new HashMap();
        this.lookup = new HashMap();
    }

    public CueTimeline(final ViewGroup host, final OverlayView index, final MainActivityTask lookup) {
        this.host = host;
        this.index = index;
        this.lookup = lookup;
        // A single interpolator is shared by every animation that animateTo starts. A factor of
        // 1.6 decelerates more strongly than the default factor of 1.
        this.cache = new DecelerateInterpolator(1.6f);
    }

    public CueTimeline(final CueNode root, final HashMap styles, final HashMap regions, final HashMap images) {
        this.host = root;
        this.cache = regions;
        this.current = images;
        // Styles are exposed read-only, while regions and images keep the very map objects the
        // caller passed in.
        this.lookup = Collections.unmodifiableMap(styles);
        final TreeSet set = new TreeSet();
        // The TreeSet drops repeated times and sorts the rest. For example, reported times 0, 500,
        // 500 and 200 become the array [0, 200, 500].
        root.collectTimes(set, false);
        final long[] array = new long[set.size()];
        final Iterator iterator = set.iterator();
        int position = 0;
        while (iterator.hasNext()) {
            array[position] = (Long) iterator.next();
            ++position;
        }
        this.index = array;
    }

    // Scales and centres the content so that the given rectangle fits inside the host view.
    public static void fitContentTo(final CueTimeline cueTimeline, final float pivotX, final float pivotY, final float right, final float bottom) {
        final View view = (ViewGroup) cueTimeline.host;
        final float width = (float) view.getWidth();
        final float height = (float) view.getHeight();
        // Before layout the width or height is zero, which would make the ratios below infinite,
        // so the method returns without animating.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        float spanX;
        // A span below one pixel, including an empty or inverted rectangle, is raised to one so
        // the scale stays above zero.
        if ((spanX = right - pivotX) < 1.0f) {
            spanX = 1.0f;
        }
        float spanY;
        if ((spanY = bottom - pivotY) < 1.0f) {
            spanY = 1.0f;
        }
        // The scale is the smaller span-to-host ratio, capped at 1, so the scaled host fits inside
        // the rectangle. For example, a 1000x500 host and the rectangle from (0,0) to (400,100)
        // give ratios 0.4 and 0.2. That yields scale 0.2, translateX (400-200)/2 = 100 and
        // translateY 0, so the shrunk 200x100 content is centred horizontally.
        final float min = Math.min(spanX / width, Math.min(spanY / height, 1.0f));
        cueTimeline.animateTo(new ViewTransform((spanX - width * min) / 2.0f + pivotX, (spanY - height * min) / 2.0f + pivotY, min), 220L);
    }

    /**
     * Requires index to be an ArrayList, as in the registry role. The mapper and type are stored
     * together as one kotlin Pair.
     */
    public void addCue(final coil3.map.Mapper component, final KClass type) {
        ((ArrayList) this.index).add(new kotlin.Pair(component, type));
    }

    /**
     * Appends to the registry role's cache list, bundling the loader and its type into one
     * LoaderBinding.
     */
    public void addStyle(final coil3.fetch.Fetcher.Factory loader, final KClass type) {
        ((ArrayList) this.cache).add(new LoaderBinding(loader, type, (byte) 2));
    }

    /**
     * If the transform equals the current one, the method does nothing, so repeated calls never
     * restart a running animation. A null transform means scale 1, no translation, and the overlay
     * faded out.
     */
    public void animateTo(final ViewTransform transform, final long duration) {
        final OverlayView overlay = (OverlayView) this.index;
        if (!Equality.areEqual(transform, (ViewTransform) this.current)) {
            this.current = this.transform = transform;
            float scale;
            if (transform != null) {
                scale = transform.scale;
            }
            else {
                scale = 1.0f;
            }
            for (final Object item : CollectionUtils.plus((Collection) ((MainActivityTask) this.lookup).getViews(), java.util.Collections.singletonList(overlay))) {
                final View next = (View) item;
                // The pivot is placed at the parent's top-left corner in the view's own
                // coordinates. Every view then scales about the same point, and the shared
                // translation keeps them aligned.
                next.setPivotX(-(float) next.getLeft());
                next.setPivotY(-(float) next.getTop());
                // Cancelling first makes the new animation start from the current values instead
                // of competing with the old one.
                next.animate().cancel();
                ViewPropertyAnimator viewPropertyAnimator = next.animate().scaleX(scale).scaleY(scale).translationX((transform != null) ? transform.translateX : 0.0f).translationY((transform != null) ? transform.translateY : 0.0f);
                // Only the overlay fades: it becomes fully opaque while a transform applies and
                // transparent at full size. It alone receives the update listener.
                if (next == overlay) {
                    float alpha = 0.0f;
                    if (transform != null) {
                        alpha = 1.0f;
                    }
                    viewPropertyAnimator = viewPropertyAnimator.alpha(alpha);
                    viewPropertyAnimator.setUpdateListener(new ViewUpdateListener(next, (byte) 1));
                }
                else {
                    // View.animate() returns the same animator on every call, so any listener left
                    // by an earlier overlay-style animation has to be cleared.
                    viewPropertyAnimator.setUpdateListener(null);
                }
                // Casting cache to DecelerateInterpolator ties this method to objects built by the
                // view constructor.
                viewPropertyAnimator.setInterpolator((DecelerateInterpolator) this.cache).setDuration(duration).start();
            }
        }
    }

    /**
     * Each content type gets one cached supplier, so later calls with the same type return the
     * same instance. Type 0 maps to DASH, 1 to SmoothStreaming, 2 to HLS, 3 to RTSP, and 4 to a
     * FactoryLoader built on this object.
     */
    public FactorySupplier createMediaSource(final int contentType) {
        try {
            final HashMap hashMap = (HashMap) this.index;
            final FactorySupplier cached = (FactorySupplier) hashMap.get(contentType);
            if (cached != null) {
                return cached;
            }
            final androidx.media3.datasource.DataSource.Factory popupRef = (androidx.media3.datasource.DataSource.Factory) this.cache;
            FactorySupplier supplier;
            if (contentType != 0) {
                if (contentType != 1) {
                    if (contentType != 2) {
                        if (contentType != 3) {
                            if (contentType != 4) {
                                // Any other type is handed to CoroutineErrors.fail, and nothing is
                                // cached for it.
                                CoroutineErrors.fail(MiscUtils.appendInt(contentType, "Unrecognized contentType: "));
                                return null;
                            }
                            supplier = new FactoryLoader(this, popupRef, (byte) 3);
                        }
                        else {
                            // RTSP and SmoothStreaming are loaded by class name, so an absent
                            // module surfaces as ClassNotFoundException. The RTSP loader receives
                            // no DataSource.Factory.
                            final Class<? extends androidx.media3.exoplayer.source.MediaSource.Factory> asSubclass = Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class);
                            supplier = new ReflectiveFactoryLoader(asSubclass, (byte) 0);
                        }
                    }
                    else {
                        final Class<? extends androidx.media3.exoplayer.source.MediaSource.Factory> asSubclass2 = HlsMediaSource.Factory.class.asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class);
                        supplier = new FactoryLoader(asSubclass2, popupRef, (byte) 2);
                    }
                }
                else {
                    final Class<? extends androidx.media3.exoplayer.source.MediaSource.Factory> asSubclass3 = Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class);
                    supplier = new FactoryLoader(asSubclass3, popupRef, (byte) 1);
                }
            }
            else {
                final Class<? extends androidx.media3.exoplayer.source.MediaSource.Factory> asSubclass4 = DashMediaSource.Factory.class.asSubclass(androidx.media3.exoplayer.source.MediaSource.Factory.class);
                supplier = new FactoryLoader(asSubclass4, popupRef, (byte) 0);
            }
            hashMap.put(contentType, supplier);
            return supplier;
        }
        catch (final Throwable throwable) {
            // Any failure, including a checked one, is rethrown unchanged without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int count() {
        return ((long[]) this.index).length;
    }

    @Override
    public List eventsAt(final long timeUs) {
        final CueNode root = (CueNode) this.host;
        final Map styles = (Map) this.lookup;
        final HashMap regions = (HashMap) this.cache;
        final HashMap images = (HashMap) this.current;
        final ArrayList imageRefs = new ArrayList();
        root.collectImages(timeUs, root.regionId, imageRefs);
        final TreeMap builders = new TreeMap();
        root.collectText(timeUs, false, root.regionId, builders);
        root.applyStyles(timeUs, styles, regions, root.regionId, builders);
        final ArrayList list2 = new ArrayList();
        for (final Object item : imageRefs) {
            final Pair pair = (Pair) item;
            final String s = (String) images.get(pair.second);
            // An image reference with no stored data is skipped instead of failing.
            if (s == null) {
                continue;
            }
            // The image data is base64 decoded with default flags. The region must exist, because
            // the getClass call below throws NullPointerException for an unknown region id.
            final byte[] decode = Base64.decode(s, 0);
            final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            final CueRegion region = (CueRegion) regions.get(pair.first);
            region.getClass();
            final float position = region.position;
            final float line = region.line;
            final int lineAnchor = region.lineAnchor;
            final float width = region.width;
            final float height = region.height;
            final int verticalType = region.verticalType;
            list2.add(new PlaybackSegment(null, null, null, decodeByteArray, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38f, width, height, false, -16777216, verticalType, 0.0f, 0));
        }
        for (final Object item : builders.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            final CueRegion region = (CueRegion) regions.get(entry.getKey());
            region.getClass();
            final CueBuilder cueBuilder = (CueBuilder) entry.getValue();
            final SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) cueBuilder.text;
            // Text under a RemovableSpan is deleted before the whitespace passes below, so those
            // passes see the final text.
            for (final RemovableSpan span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), RemovableSpan.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into one.
            for (int i = 0; i < spannableStringBuilder.length(); i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    final int start = i + 1;
                    int end = start;
                    while (end < spannableStringBuilder.length() && spannableStringBuilder.charAt(end) == ' ') {
                        ++end;
                    }
                    // Deletes the extra spaces starting at i and keeps one. For example, "a   b"
                    // gives extra 2 at i=1, and delete(1,3) leaves "a b".
                    final int extra = end - start;
                    if (extra > 0) {
                        spannableStringBuilder.delete(i, i + extra);
                    }
                }
            }
            // After the collapse at most one space can remain at each spot, so deleting a single
            // character suffices here and in the passes around line breaks.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Drop spaces right after a line break.
            for (int i = 0; i < spannableStringBuilder.length() - 1; i++) {
                if (spannableStringBuilder.charAt(i) == '\n') {
                    final int next = i + 1;
                    if (spannableStringBuilder.charAt(next) == ' ') {
                        spannableStringBuilder.delete(next, i + 2);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Drop spaces right before a line break.
            for (int i = 0; i < spannableStringBuilder.length() - 1; i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    final int next = i + 1;
                    if (spannableStringBuilder.charAt(next) == '\n') {
                        spannableStringBuilder.delete(i, next);
                    }
                }
            }
            // Only one trailing newline is removed. Traced through every pass, " a  \n  b "
            // becomes " a \n b ", then "a \n b ", then "a \nb ", then "a \nb", and finally "a\nb".
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // The layout values come from the cue's region and overwrite whatever the builder
            // already held.
            cueBuilder.line = region.line;
            cueBuilder.lineType = region.lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            cueBuilder.textSize = region.textSize;
            cueBuilder.textSizeType = region.textSizeType;
            cueBuilder.verticalType = region.verticalType;
            list2.add(cueBuilder.build());
        }
        return list2;
    }

    @Override
    public int indexOfTime(final long timeUs) {
        final long[] array = (long[]) this.index;
        final int found = AppConstants.ceilIndex(array, timeUs, false);
        int result;
        // A found position at or past the end of the times array becomes -1.
        if ((result = found) >= array.length) {
            result = -1;
        }
        return result;
    }

    public void markReleased() {
        final ReleasableState state = (ReleasableState) this.host;
        // The write is done under the state object's lock, which orders it with any other code
        // that synchronizes on the same object.
        synchronized (state) {
            state.released = true;
        }
    }

    @Override
    public long timeOf(final int position) {
        // Throws ArrayIndexOutOfBoundsException unless 0 <= position < count().
        return ((long[]) this.index)[position];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
