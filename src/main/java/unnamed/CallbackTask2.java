/*
 * Packs many small callbacks into one Task: the byte kind picks a branch of invoke, and first and
 * second hold that branch's two captured values. Most branches open screens, edit shared
 * preferences or change the player's track selection, and then return Unit. Case 2 returns a list,
 * case 16 returns an index and the default branch returns a regex match. Case 13 merges new peer
 * settings into a multiplexed connection under its locks. It then queues a kind-14 task that hands
 * the same holder to the connection listener, so the listener runs on the listener queue and not
 * inside those locks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import br.com.Zenlara.tv.AtorActivity;
import br.com.Zenlara.tv.BuscaActivity;
import br.com.Zenlara.tv.EscolhaActivity;
import br.com.Zenlara.tv.EventosActivity;
import br.com.Zenlara.tv.FichaActivity;
import br.com.Zenlara.tv.GradeActivity;
import br.com.Zenlara.tv.MainActivity;
import br.com.Zenlara.tv.R;
import br.com.Zenlara.tv.RadiosActivity;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.platform.Platform;
import kotlin.Unit;

public final class CallbackTask2 implements Task {
    /**
     * Kinds 0 to 20 have their own branches, and any other byte falls to the regex branch; first
     * and second must have the types that the branch casts them to, or invoke throws
     * ClassCastException.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public CallbackTask2(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // These are declared outside the switch so that case 13 can fill the stream snapshot
        // inside its locks and walk it after releasing them; index also counts positions in case
        // 16.
        MuxStream[] affectedStreams = null;
        int index = 0;
        switch (this.kind) {
            case 0: {
                final BuscaActivity buscaActivity5 = (BuscaActivity) this.first;
                Channel canal2 = (Channel) this.second;
                buscaActivity5.startActivity(new Intent(buscaActivity5, MainActivity.class).putExtra("br.com.Zenlara.tv.CANAL", canal2.name));
                return Unit.INSTANCE;
            }
            case 1: {
                final BuscaActivity buscaActivity6 = (BuscaActivity) this.first;
                final PersonItem personItem = (PersonItem) this.second;
                // The search is saved to history before the actor screen opens.
                buscaActivity6.saveToHistory();
                buscaActivity6.startActivity(new Intent(buscaActivity6, AtorActivity.class).putExtra("ator.id", personItem.id).putExtra("ator.nome", personItem.name).putExtra("ator.foto", personItem.photo));
                return Unit.INSTANCE;
            }
            case 2:
                // Returns a one-element list holding the fetcher factory paired with its class.
                return AndroidUtil.listOf(new Pair2((coil3.fetch.Fetcher.Factory) this.first, (kotlin.reflect.KClass) this.second));
            case 3: {
                final OutcomeListener listener = (OutcomeListener) this.first;
                // Reports the failed lookup to the listener as an UnknownHostException that
                // carries the host name.
                listener.onFailure(new UnknownHostException(((HostLookup) this.second).host));
                return Unit.INSTANCE;
            }
            case 4: {
                final EscolhaActivity escolhaActivity = (EscolhaActivity) this.first;
                Channel canal3 = (Channel) this.second;
                escolhaActivity.startActivity(new Intent(escolhaActivity, MainActivity.class).putExtra("br.com.Zenlara.tv.CANAL", canal3.name));
                return Unit.INSTANCE;
            }
            case 5: {
                final EscolhaActivity escolhaActivity2 = (EscolhaActivity) this.first;
                final WatchProgress progress = (WatchProgress) this.second;
                final String str = progress.seriesId;
                final String str2 = progress.key;
                final SharedPreferences.Editor edit = escolhaActivity2.getSharedPreferences("progresso", 0).edit();
                // Series entries also drop the series-level "u|" keys. The episode key and its
                // "|d" and "|t" variants are always removed, so key k clears k, k|d and k|t.
                if (progress.partOfSeries) {
                    edit.remove("u|".concat(str)).remove("u|" + str + "|t");
                }
                edit.remove(str2).remove(str2.concat("|d")).remove(str2.concat("|t"));
                // apply() writes in the background; the rows are then prepared again and shown
                // without the entry (the reload touches views, so it runs on the main dispatcher).
                edit.apply();
                Function2 reload = (scope, completion) -> EscolhaLoadJobKt.loadEscolhaActivity(escolhaActivity2, (kotlin.coroutines.Continuation) completion);
                CoroutineBuilders.launch(AndroidUtil.scopeOf(escolhaActivity2), Dispatchers.Main, reload, 2);
                return Unit.INSTANCE;
            }
            case 6: {
                final EventosActivity eventosActivity = (EventosActivity) this.first;
                Game evento2 = (Game) this.second;
                eventosActivity.startActivity(new Intent(eventosActivity, MainActivity.class).putExtra("br.com.Zenlara.tv.CANAL", evento2.channel.name));
                return Unit.INSTANCE;
            }
            case 7: {
                final ExoPlayer exoPlayer = (ExoPlayer) this.first;
                final ListEntry listEntry = (ListEntry) this.second;
                final ExoPlayer audioSessionHolder2 = exoPlayer;
                // Re-enables track type 1, clears its overrides and pins the chosen group with
                // every track index selected: a group of length 3 gives the override list [0, 1,
                // 2].
                final TrackSelectionParameters parameters = audioSessionHolder2.getTrackSelectionParameters();
                // Calling getClass() here only forces a NullPointerException when the value is
                // null.
                parameters.getClass();
                final TrackSelectionParameters.Builder builder = parameters.buildUpon();
                builder.setTrackTypeDisabled(1, false);
                builder.clearOverridesOfType(1);
                builder.addOverride(new TrackSelectionOverride(listEntry.trackGroup, ImmutableList.copyOf(RangesKt.until(0, listEntry.trackGroup.length))));
                audioSessionHolder2.setTrackSelectionParameters(builder.build());
                return Unit.INSTANCE;
            }
            case 8: {
                final ResultCallback resultCallback = (ResultCallback) this.first;
                final ExoPlayer exoPlayer2 = (ExoPlayer) this.second;
                // AppState.prefs must be set before this runs; otherwise the Kotlin helper throws,
                // and the throw null after it is never reached.
                final SharedPreferences prefs4 = AppState.prefs;
                if (prefs4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Both subtitle preferences are blanked before the callback receives null, and
                // only after that is track type 3 disabled on the player.
                prefs4.edit().putString("legendaIdioma", "").apply();
                final SharedPreferences prefs5 = AppState.prefs;
                if (prefs5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                prefs5.edit().putString("legendaExterna", "").apply();
                resultCallback.onResult(null);
                final ExoPlayer audioSessionHolder3 = exoPlayer2;
                final TrackSelectionParameters parameters2 = audioSessionHolder3.getTrackSelectionParameters();
                parameters2.getClass();
                final TrackSelectionParameters.Builder builder2 = parameters2.buildUpon();
                builder2.setTrackTypeDisabled(3, true);
                audioSessionHolder3.setTrackSelectionParameters(builder2.build());
                return Unit.INSTANCE;
            }
            case 9: {
                final ResultCallback resultCallback2 = (ResultCallback) this.first;
                final Option option = (Option) this.second;
                final SharedPreferences prefs6 = AppState.prefs;
                if (prefs6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Unlike case 8, this clears only the language preference, reports the chosen
                // option and leaves the player untouched.
                prefs6.edit().putString("legendaIdioma", "").apply();
                resultCallback2.onResult(option);
                return Unit.INSTANCE;
            }
            case 10: {
                String versao = (String) this.first;
                final FichaActivity fichaActivity = (FichaActivity) this.second;
                final SharedPreferences prefs7 = AppState.prefs;
                if (prefs7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The version is stored before the labels change; any value other than "leg" is
                // shown as "Dublado".
                prefs7.edit().putString("versao", versao).apply();
                ((TextView) fichaActivity.findViewById(R.id.tvVersao)).setText(fichaActivity.getString(2131820740, versao.equals("leg") ? "Legendado" : "Dublado"));
                // The version button and the episode list follow the pick as well.
                ((TextView) fichaActivity.findViewById(R.id.btnFichaVersao)).setText(fichaActivity.getString(R.string.ficha_idioma, versao.equals("leg") ? "Legendado" : "Dublado"));
                // Skipped while the detail data has not loaded yet.
                if (fichaActivity.ficha != null) {
                    FichaItemClickListener.run(fichaActivity, fichaActivity.ficha);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final GradeActivity gradeActivity = (GradeActivity) this.first;
                // The filter is set before reload so that the reload sees it.
                gradeActivity.filter = (String) this.second;
                gradeActivity.reload();
                return Unit.INSTANCE;
            }
            case 12: {
                final MuxConnection connection = (MuxConnection) this.first;
                MuxStream stream = (MuxStream) this.second;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException from the listener is logged and the stream is closed with
                    // PROTOCOL_ERROR; a second IOException from that close is dropped.
                    connection.listener.onStream(stream);
                }
                catch (final IOException cause) {
                    final Platform platform = Platform.Companion.get();
                    platform.log("Http2Connection.Listener failure for " + connection.connectionName, 4, cause);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.close(ErrorCode.PROTOCOL_ERROR, cause);
                    }
                    catch (final IOException ex2) {}
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final FrameReader reader = (FrameReader) this.first;
                final ConnectionSettings incoming = (ConnectionSettings) this.second;
                final ValueHolder holder = new ValueHolder();
                final MuxConnection connection = reader.connection;
                long delta;
                // Locks the writer first, then the connection. Holding the writer lock through
                // applySettings keeps other writes that take it from running between the
                // peerSettings update and the settings write.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        final ConnectionSettings previous = connection.peerSettings;
                        final ConnectionSettings merged = new ConnectionSettings();
                        previous.getClass();
                        // Bit n of setMask marks slot n of 10 as set. Previous values are copied
                        // first and incoming ones overwrite them: if both set slot 4, the incoming
                        // value wins, and slots set only by the old settings are kept.
                        for (int n2 = 0; n2 < 10; ++n2) {
                            if ((1 << n2 & previous.setMask) != 0x0) {
                                merged.set(n2, previous.values[n2]);
                            }
                        }
                        for (int n3 = 0; n3 < 10; ++n3) {
                            if ((1 << n3 & incoming.setMask) != 0x0) {
                                merged.set(n3, incoming.values[n3]);
                            }
                        }
                        holder.value = merged;
                        // This is the change in initial window size: going from 65535 to 100000
                        // gives 34465, which is added to each open stream's writeLimit below.
                        delta = (long) merged.initialWindowSize() - previous.initialWindowSize();
                        // Streams are snapshotted only when the window changed and some streams
                        // exist, so the adjustment loop can run without the connection lock.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            affectedStreams = (MuxStream[]) connection.streams.values().toArray(new MuxStream[0]);
                        }
                        final ConnectionSettings applied = (ConnectionSettings) holder.value;
                        applied.getClass();
                        connection.peerSettings = applied;
                        // The listener is told through a kind-14 task on the listener queue, which
                        // shares the same holder with the merged settings.
                        QueueTasks.execute(connection.listenerQueue, connection.connectionName + " onSettings", new CallbackTask2(connection, holder, (byte) 14));
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        connection.writer.applySettings((ConnectionSettings) holder.value);
                    }
                    catch (final IOException ex3) {
                        // If writing the settings fails, the whole connection is closed with
                        // PROTOCOL_ERROR.
                        final ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
                        connection.close(protocolError, protocolError, ex3);
                    }
                }
                // Each stream is adjusted under its own lock. notifyAll wakes threads waiting on
                // the stream only when the window grew; a negative delta just lowers the limit.
                if (affectedStreams != null) {
                    final int length = affectedStreams.length;
                    for (; index < length; index++) {
                        final MuxStream stream = affectedStreams[index];
                        synchronized (stream) {
                            stream.writeLimit += delta;
                            if (delta > 0L) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 14: {
                final MuxConnection connection = (MuxConnection) this.first;
                ValueHolder holder = (ValueHolder) this.second;
                connection.listener.onSettings(connection, (ConnectionSettings) holder.value);
                return Unit.INSTANCE;
            }
            case 15: {
                final Activity activity2 = (Activity) this.first;
                Reminder lembrete = (Reminder) this.second;
                // The reminder's channel goes to the main screen, with an extra flag added to the
                // intent.
                activity2.startActivity(new Intent(activity2, MainActivity.class).putExtra("br.com.Zenlara.tv.CANAL", lembrete.channel).addFlags(536870912));
                return Unit.INSTANCE;
            }
            case 16: {
                final MainActivity mainActivity23 = (MainActivity) this.first;
                final String s2 = (String) this.second;
                // Returns the position of the first channel whose group label equals s2, or -1:
                // labels [Favoritos, Esportes, Esportes] with "Esportes" give 1.
                final Iterator iterator = mainActivity23.channels2.iterator();
                while (iterator.hasNext()) {
                    if (!ChannelCategories.groupLabelOf((Channel) iterator.next()).equals(s2)) {
                        ++index;
                    }
                    else {
                        return index;
                    }
                }
                return -1;
            }
            case 17: {
                final Task callbackTask = (Task) this.first;
                final MainActivity mainActivity24 = (MainActivity) this.second;
                // The wrapped task runs first; if it throws, the hide timer is left as it was.
                callbackTask.invoke();
                final View categoryScroll = mainActivity24.categoryScroll;
                // The pending hide is removed first so only one 6-second timer is queued.
                if (categoryScroll != null && categoryScroll.getVisibility() == View.VISIBLE) {
                    final Handler handler = mainActivity24.handler;
                    final Runnable runnable = mainActivity24.hideCategoryRunnable;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 6000L);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                final LinearLayout linearLayout = (LinearLayout) this.first;
                // Focuses the child whose tag matches the item's tag; nothing happens when no
                // child matches.
                View viewWithTag = linearLayout.findViewWithTag(((TaggedItem) this.second).tag);
                if (viewWithTag != null) {
                    viewWithTag.requestFocus();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 19: {
                final RadiosActivity radiosActivity = (RadiosActivity) this.first;
                final RadioEntry radio = (RadioEntry) this.second;
                final String radioName = radio.name;
                radioName.getClass();
                // The picked radio moves to the front of the recent list with older copies
                // removed, and the list is capped at 12: recents [A, B, C] with pick B give [B, A,
                // C].
                final List selected = AndroidUtil.listOf(radioName);
                final ArrayList recents = RecentRadios.load(radiosActivity);
                final ArrayList list2 = new ArrayList();
                for (final Object entry : recents) {
                    if (!Intrinsics.areEqual((String) entry, radioName)) {
                        list2.add(entry);
                    }
                }
                final List kept = CollectionUtils.take(CollectionUtils.plus(selected, list2), 12);
                // The list is saved newline-joined under "recentes" before the main screen is
                // opened with the radio's name and URL.
                radiosActivity.getSharedPreferences("radios", 0).edit().putString("recentes", CollectionUtils.joinToString(kept, "\n", null, null, null, 62)).apply();
                radiosActivity.startActivity(new Intent(radiosActivity, MainActivity.class).putExtra("br.com.Zenlara.tv.RADIO_NOME", radio.name).putExtra("br.com.Zenlara.tv.RADIO_URL", radio.url));
                return Unit.INSTANCE;
            }
            case 20: {
                final Object result = this.first;
                final OutcomeListener listener = (OutcomeListener) this.second;
                // A TrackPair result succeeds with its listener field, a FailedState fails with
                // its error, and any other value throws StateException.
                if (result instanceof TrackPair) {
                    listener.onSuccess(((TrackPair) result).listener);
                }
                else {
                    if (!(result instanceof FailedState)) {
                        throw new StateException();
                    }
                    listener.onFailure(((FailedState) result).error);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Default branch: first holds a Pattern in a ValueHolder, and the match is
                // searched for in second from index 0; the result is whatever
                // MatcherUtils.findFrom returns.
                ValueHolder regex = (ValueHolder) this.first;
                String s4 = (String) this.second;
                regex.getClass();
                Matcher matcher = ((Pattern) regex.value).matcher(s4);
                matcher.getClass();
                return MatcherUtils.findFrom(matcher, 0, s4);
            }
        }
    }
}
