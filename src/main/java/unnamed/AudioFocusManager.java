/*
 * Drives a preview panel made of an artwork image, three text views and an inline video PlayerView
 * inflated right after the artwork. bindItem is the main entry point: it cancels the previous
 * item's jobs, releases any player, fills the texts with fallbacks, and launches background
 * coroutines for a trailer preview and for metadata. showText shows plain text instead, and
 * loadArtwork swaps the image with fade animations, skipping a URL it already shows. A lifecycle
 * observer is registered when the activity offers a lifecycle tracker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.HashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AudioFocusManager {
    public static final MediaType videoUrlPattern = new MediaType("^https?://.*\\.(mp4|m3u8)(\\?.*)?$", PatternFlags.IGNORE_CASE);
    public final Activity activity;
    public final CoroutineScope scope;
    public final ImageView artwork;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final ResultCallback mapper;
    /**
     * Null when the artwork has no ViewGroup parent; releasePlayer checks for null before each
     * use.
     */
    public final PlayerView playerView;
    /**
     * bindItem and showText cancel both jobs before changing the shown item, so work started for
     * an old item stops.
     */
    public Job metadataJob;
    public Job artworkJob;
    public ExoPlayer player;
    /**
     * Last URL passed to loadArtwork, compared on each call to skip loading the same image again.
     */
    public String currentUrl;
    /**
     * Reset to false whenever releasePlayer runs.
     */
    public boolean active;

    public AudioFocusManager(ActivityLike activity, CoroutineScope scope, ImageView artwork, TextView titleView, TextView subtitleView, TextView detailView) {
        this(activity, scope, artwork, titleView, subtitleView, detailView, new StringMapper((byte) 11));
    }

    public AudioFocusManager(Activity activity, CoroutineScope scope, ImageView artwork, TextView titleView, TextView subtitleView, TextView detailView, ResultCallback mapper) {
        this.activity = activity;
        this.scope = scope;
        this.artwork = artwork;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.mapper = mapper;
        // A player view is created only when the artwork sits inside a ViewGroup; otherwise
        // playerView stays null.
        ViewParent parent = artwork.getParent();
        boolean isGroup = parent instanceof ViewGroup;
        LifecycleHost host = null;
        ViewGroup group;
        if (isGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        PlayerView view;
        if (group != null) {
            // The player view is placed right above the artwork in the same parent
            View inflated = activity.getLayoutInflater().inflate(2131558499, group, false);
            view = (PlayerView) inflated;
            group.addView(view, group.indexOfChild(artwork) + 1);
        } else {
            view = null;
        }
        playerView = view;
        if (activity instanceof LifecycleHost) {
            host = (LifecycleHost) activity;
        }
        if (host != null) {
            ObservedLifecycle tracker = host.getLifecycleTracker();
            if (tracker != null) {
                tracker.addObserver(new PreviewLifecycleObserver(this, (byte) 0));
            }
        }
    }

    /**
     * Resets the panel for a new item. It cancels running jobs and releases the player, then sets
     * title, subtitle and details, then starts the preview and metadata coroutines.
     */
    public final void bindItem(Cartao request) {
        ChoiceOption option = request.alvo;
        Job metadataJob = this.metadataJob;
        if (metadataJob != null) {
            metadataJob.cancel(null);
        }
        Job artworkJob = this.artworkJob;
        if (artworkJob != null) {
            artworkJob.cancel(null);
        }
        releasePlayer();
        String videoUrl = request.trailer;
        // The trailer is kept only when it matches videoUrlPattern; any other value, such as a
        // .mkv link, is treated as no trailer.
        if (videoUrl == null || !AudioFocusManager.videoUrlPattern.matches2(videoUrl)) {
            videoUrl = null;
        }
        CoroutineScope scope = this.scope;
        // A preview is tried only for items that have both an option and a playable trailer URL.
        if (videoUrl != null && option != null) {
            this.artworkJob = Helpers.launch(scope, Dispatchers.Default, new PreviewCoroutine(this, videoUrl, request, null), 2);
        }
        String title;
        if (option != null) {
            HashMap cache = ConfigLoader.cache;
            // Titles from an option go through ConfigLoader.cleanTitle; items without an option
            // show their raw titulo.
            title = ConfigLoader.cleanTitle(option.title);
        } else {
            title = request.titulo;
        }
        titleView.setText(title);
        String subtitle = request.subtitulo;
        String empty = "";
        // Subtitle fallback order is subtitulo, then a formatted string built from meta, then one
        // of two strings chosen by option.series, and finally the empty string.
        if (subtitle == null) {
            String label = request.meta;
            Context context = this.activity;
            if (label != null) {
                subtitle = context.getString(2131820758, label);
            } else {
                subtitle = null;
            }
            if (subtitle == null) {
                if (option != null) {
                    subtitle = context.getString(option.series ? 2131820986 : 2131820985);
                } else {
                    subtitle = null;
                }
                if (subtitle == null) {
                    subtitle = "";
                }
            }
        }
        subtitleView.setText(subtitle);
        String details = request.sinopse;
        String detailText = details != null ? details : empty;
        detailView.setText(detailText);
        // The metadata coroutine runs on the option, or else on fundoDe; with neither, the artwork
        // is faded out at once through loadArtwork(null).
        if (option == null) {
            ChoiceOption fallback = request.fundoDe;
            if (fallback == null) {
                loadArtwork(null);
                return;
            }
            this.metadataJob = Helpers.launch(scope, Dispatchers.Default, new OptionCoroutine(fallback, null, this), 2);
            return;
        }
        this.metadataJob = Helpers.launch(scope, Dispatchers.Default, new OptionCoroutine(option, null, this), 2);
    }

    /**
     * Shows plain text without an item. It cancels pending jobs, stops any preview, empties the
     * detail line and fades the artwork out.
     */
    public final void showText(String title, String subtitle) {
        Job metadataJob = this.metadataJob;
        if (metadataJob != null) {
            metadataJob.cancel(null);
        }
        Job artworkJob = this.artworkJob;
        if (artworkJob != null) {
            artworkJob.cancel(null);
        }
        releasePlayer();
        titleView.setText(title);
        subtitleView.setText(subtitle);
        detailView.setText("");
        loadArtwork(null);
    }

    /**
     * With no player this only resets active, so repeated calls are cheap. Otherwise it detaches
     * the player from the view, cancels the view's animation, hides the view at zero alpha, then
     * releases the ExoPlayer and drops the reference.
     */
    public final void releasePlayer() {
        active = false;
        if (this.player == null) {
            return;
        }
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            // The view is detached before release so it no longer holds the player being released.
            playerView.setPlayer(null);
        }
        if (playerView != null) {
            ViewPropertyAnimator animator = playerView.animate();
            if (animator != null) {
                animator.cancel();
            }
        }
        if (playerView != null) {
            playerView.setAlpha(0.0F);
        }
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }
        ExoPlayer player = this.player;
        if (player != null) {
            player.release();
        }
        this.player = null;
    }

    public final void loadArtwork(String url) {
        // A URL equal to the current one returns at once, so binding the same item again neither
        // fetches the image nor restarts the fade.
        if (Checks.areEqual(url, this.currentUrl)) {
            return;
        }
        this.currentUrl = url;
        ImageView artwork = this.artwork;
        ViewParent parent = artwork.getParent();
        boolean isView = parent instanceof View;
        View target = null;
        View parentView;
        if (isView) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        if (parentView != null) {
            // When the parent has this specific id, the whole container is faded instead of only
            // the image.
            if (parentView.getId() == 2131362058) {
                target = parentView;
            }
            if (target == null) {
                target = artwork;
            }
        } else {
            target = artwork;
        }
        if (url == null) {
            // A null URL fades the target out over 200 ms on a hardware layer and loads nothing.
            target.animate().alpha(0.0F).setDuration(200L).withLayer().start();
            return;
        }
        ImageLoader fetcher = ImageLoaders.get(artwork.getContext());
        ImageRequestBuilder builder = new ImageRequestBuilder(artwork.getContext());
        builder.data = url;
        // The image is drawn into the artwork view, while FadeInListener animates the chosen
        // target, which may be the parent container.
        RequestExtras.target(builder, artwork);
        builder.listener = new FadeInListener(target);
        fetcher.enqueue(builder.build());
    }
}
