/*
 * Drives an ExoPlayer through the sources of one Channel, moving forward to the next source and
 * showing status text in hintView. playSource points the player at one source, resets the error
 * state and arms retryRunnable for 12 seconds. playNext advances to the next source. Past the last
 * source it stops the player and either calls finishListener or shows a finished message. release
 * drops all handler callbacks, the listener and the player, then clears player and channel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import br.com.Zenlara.tv.MainActivity;

import java.util.Collections;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class PlayerController2 {
   /**
    * Never assigned a player in this class, only cleared by release. playSource and setMuted skip
    * the player work while it is null.
    */
   public ExoPlayer player;
   public Channel channel;
   public int sourceIndex;
   /** The same index under the name the remote-control state reads. */
   public int streamIndex;
   /** True once the current source reached ready; errors then retry it (PlayerEventHandler kind 3). */
   public boolean active;
   public int errorCount;
   public boolean errorShown;
   public int retries;
   public int completedIndex;
   public boolean audible;
   public final MainActivity activity;
   public final PlayerView playerView;
   public final View placeholder;
   public final TextView nameView;
   public final ImageView logoView;
   public final TextView infoView;
   public final TextView hintView;
   public final Function1 numberOf;
   public final MainActivityTask finishListener;
   public final Handler handler;
   public final HideRunnable retryRunnable;
   public final PlayerEventHandler playerListener;

   public PlayerController2(MainActivity activity, PlayerView playerView, View placeholder, TextView nameView, ImageView logoView, TextView infoView, TextView hintView, Function1 numberOf, MainActivityTask finishListener) {
      super();
      this.activity = activity;
      this.playerView = playerView;
      this.placeholder = placeholder;
      this.nameView = nameView;
      this.logoView = logoView;
      this.infoView = infoView;
      this.hintView = hintView;
      this.numberOf = numberOf;
      this.finishListener = finishListener;
      this.handler = new Handler(Looper.getMainLooper());
      this.retryRunnable = new HideRunnable(this, (byte) 1);
      this.playerListener = new PlayerEventHandler(this, (byte) 3);
   }

   public final void playSource(int index, boolean isRetry) {
      Channel playlist = this.channel;
      if (playlist != null) {
         ExoPlayer local = this.player;
         if (local != null) {
            // If no source comes back for index, the call does nothing and leaves the indices, the
            // message and the player unchanged.
            SourceInfo item = (SourceInfo) CollectionUtils.getOrNull(index, playlist.sources);
            if (item != null) {
               this.sourceIndex = index;
               this.streamIndex = index;
               this.active = false;
               this.errorShown = false;
               // A retry keeps the retries count so that repeated attempts on one source add up. A
               // fresh selection resets it to 0.
               if (!isRetry) {
                  this.retries = 0;
               }

               // The first string resource is used only for a non-retry load at index 0 or below.
               // Any later source or any retry gets the second one.
               int resId = index <= 0 && !isRetry ? 2131820793 : 2131820794;
               MainActivity activity = this.activity;
               String msgLoading = activity.getString(resId);
               TextView messageView = this.hintView;
               messageView.setText(msgLoading);
               messageView.setVisibility(View.VISIBLE);
               Handler handler = this.handler;
               HideRunnable hideRunnable = this.retryRunnable;
               // Removing before posting keeps at most one pending retryRunnable, so each switch
               // restarts the 12-second window instead of stacking timers.
               handler.removeCallbacks(hideRunnable);
               handler.postDelayed(hideRunnable, 12000L);
                              ExoPlayer holder = local;
               List sources = Collections.singletonList(MediaItems.createSource(activity, item));
               // Passing true resets the position, so the single new source replaces whatever was
               // playing.
               holder.setMediaSources(sources, true);
               holder.prepare();
               holder.setPlayWhenReady(true);
               ConnectServer.notifyClients();
            }
         }
      }
   }

   public final void playNext() {
      Channel playlist = this.channel;
      if (playlist == null) {
         return;
      }
      List items = playlist.sources;
      // Example: with three sources and sourceIndex 1, source 2 plays next. At sourceIndex 2 the
      // method falls through to stopping.
      if (this.sourceIndex + 1 < items.size()) {
         this.playSource(this.sourceIndex + 1, false);
         return;
      }
      // The pending retry is cancelled so it cannot restart a source after playback stops.
      this.handler.removeCallbacks(this.retryRunnable);
      ExoPlayer local = this.player;
      if (local != null) {
         local.stop();
      }

      // completedIndex decides whether playback ends through finishListener or stays on screen
      // with the finished message.
      if (this.completedIndex >= items.size()) {
         this.finishListener.invoke();
         return;
      }
      String finished = this.activity.getString(2131820817);
      TextView messageView = this.hintView;
      messageView.setText(finished);
      messageView.setVisibility(View.VISIBLE);
   }

   public final void setMuted(boolean muted) {
      this.audible = muted;
      ExoPlayer local = this.player;
      if (local != null) {
         float volume = muted ? 1.0F : 0.0F;
         local.setVolume(volume);
      }
   }

   public final void release() {
      // A null token removes every pending callback and message on this handler, including
      // retryRunnable.
      this.handler.removeCallbacksAndMessages(null);
      this.playerView.setPlayer(null);
      ExoPlayer local = this.player;
      if (local != null) {
         PlayerEventHandler listener = this.playerListener;
         local.removeListener(listener);
      }

      ExoPlayer current = this.player;
      if (current != null) {
         current.release();
      }

      // With player and channel cleared, later playSource and playNext calls return without doing
      // anything.
      this.player = null;
      this.channel = null;
   }
}
