/*
 * Runs one of many small jobs chosen by a byte tag. Each instance pairs a tag with a target
 * object, and run() casts the target to the type that tag's branch expects and performs that
 * single action. Instances are handed out as Runnables to be posted or started, so the tag and
 * target must match, or run() fails with a ClassCastException. The larger jobs live in private
 * helpers: delivering a player message, loading emoji font metadata, refreshing network state,
 * recreating an activity and focusing a list's first row.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.FastApp;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.MappedByteBuffer;
import java.util.Locale;

public final class TaskDispatcher implements Runnable {
    /** The dispatcher the player screens launch their UI jobs on (PlayerEventHandler). */
    public static final kotlinx.coroutines.CoroutineDispatcher instance = Dispatchers.Main;

    /**
     * Selects the branch of run(); tags 0 to 28 have their own actions, and any other byte is
     * handled as a PlayerView target.
     */
    public final byte taskId;

    /**
     * Object the selected action works on; its runtime type must match what the tag's branch casts
     * it to.
     */
    public final Object target;

    public TaskDispatcher(Object obj, byte b) {
        this.taskId = b;
        this.target = obj;
    }

    /**
     * Fixes the tag to 21 so run() delivers this message; the engine argument is not stored.
     */
    public TaskDispatcher(PlayerEngine playerEngine, DeliverableMessage deliverableMessage) {
        this.taskId = (byte) 21;
        this.target = deliverableMessage;
    }

    @Override
    public final void run() {
        byte b = this.taskId;
        switch (b) {
            case 0:
                TaskDispatcher.recreateActivity((Activity) this.target);
                return;
            case 1:
                CountdownTask countdownTask = (CountdownTask) this.target;
                // Decrements under the task's lock so concurrent ticks cannot both act on the same
                // count, and a cancelled task ignores ticks. Example: remaining 1 drops to 0 and
                // completes the task, while a tick that takes it below zero fails it with
                // IllegalStateException.
                synchronized (countdownTask.lock) {
                    if (!countdownTask.cancelled) {
                        countdownTask.remaining--;
                        if (countdownTask.remaining <= 0) {
                            if (countdownTask.remaining < 0) {
                                countdownTask.fail(new IllegalStateException());
                            } else {
                                countdownTask.complete();
                            }
                        }
                    }
                }
                return;
            case 2:
                TaskDispatcher.focusFirstChild((RecyclerView) this.target);
                return;
            case 3:
                PlayWhenReadyDispatcher playWhenReadyDispatcher = (PlayWhenReadyDispatcher) this.target;
                // Only ever pauses: if play-when-ready is already false, nothing changes.
                if (playWhenReadyDispatcher.player.getPlayWhenReady()) {
                    playWhenReadyDispatcher.player.setPlayWhenReady(false);
                    return;
                }
                return;
            case 4:
                ((TrackSelectionRefresher) this.target).refresh();
                return;
            case 5:
                ThreadMessenger threadMessenger = (ThreadMessenger) this.target;
                threadMessenger.getClass();
                // Flushes only when run on the messenger's own thread; run on any other thread it
                // does nothing.
                if (Thread.currentThread() == threadMessenger.thread) {
                    threadMessenger.flush(); // the event it sent (a kind of a class no file holds) is not known; the flush on its thread stays
                    return;
                }
                return;
            case 6:
                ((View) this.target).requestFocus();
                return;
            case 7:
                ((Activity) this.target).invalidateOptionsMenu();
                return;
            case 8:
                PendingTask pendingTask = (PendingTask) this.target;
                Runnable runnable = pendingTask.pendingRunnable;
                // Runs the pending work and clears the slot only after it returns normally, so a
                // runnable that throws stays pending; with nothing pending the post does nothing.
                if (runnable != null) {
                    runnable.run();
                    pendingTask.pendingRunnable = null;
                    return;
                }
                return;
            case 9:
                ResourceHelper.release((ResourceHelper) this.target);
                return;
            case 10:
                // Accepts Fast Connect clients while the server runs, one thread per client
                FastApp fastApp = (FastApp) this.target;
                Context applicationContext = fastApp.getApplicationContext();
                try {
                    // Listens on the fixed port 8999; closing this shared static socket makes
                    // accept() throw, which ends the loop through the catch below.
                    ConnectServer.serverSocket = new ServerSocket(8999);
                    Log.i("Fast Connect", "Fast Connect escutando em " + ConnectServer.localIpAddress() + ":8999");
                    // Rechecks the shared running flag and the socket on each pass, so clearing
                    // either one stops accepting after the current client.
                    while (ConnectServer.running) {
                        ServerSocket serverSocket = ConnectServer.serverSocket;
                        if (serverSocket == null) {
                            return;
                        }
                        Socket accept = serverSocket.accept();
                        if (accept == null) {
                            return;
                        }
                        // Each client gets its own thread, named after its host address, so a slow
                        // client does not hold up accept().
                        new Thread(new ClientConnection(applicationContext, accept, (byte) 7), "connect-client-" + accept.getInetAddress().getHostAddress()).start();
                    }
                } catch (Exception e) {
                    // Errors are logged only while running is still set, so an exception caused by
                    // a deliberate shutdown is dropped silently.
                    if (ConnectServer.running) {
                        Log.w("Fast Connect", "Servidor Fast Connect encerrado com erro", e);
                    }
                }
                return;
            case 11:
                ((ClickCallback) this.target).onClick();
                return;
            case 12:
                PlayerController playerController = (PlayerController) this.target;
                // Builds the request once and passes the same instance both to submit and to its
                // task, then flushes the controller's dispatcher so the queued work goes out at
                // once.
                TrackRequest createRequest = playerController.createRequest();
                playerController.submit(createRequest, 1028, new TrackRequestTask(createRequest, (byte) 6));
                playerController.dispatcher.flush();
                return;
            case 13:
                PlaybackMonitor playbackMonitor = (PlaybackMonitor) this.target;
                // Once the idle counter reaches 300000, sets the stop flag in settings and resets
                // the counter to 0, so each idle stretch requests a stop only once.
                if (playbackMonitor.idleMillis >= 300000) {
                    ((PlayerSettings) playbackMonitor.holder.settings).stopRequested = true;
                    playbackMonitor.idleMillis = 0;
                    return;
                }
                return;
            case 14:
                ScheduledRelease scheduledRelease = (ScheduledRelease) this.target;
                // The released flag makes release happen once: the listener gets the id, the entry
                // leaves its owner's scheduled collection, and any later run finds released true
                // and returns.
                if (!scheduledRelease.released) {
                    ReleaseListener releaseListener = scheduledRelease.listener;
                    if (releaseListener != null) {
                        releaseListener.onRelease(scheduledRelease.id);
                    }
                    scheduledRelease.owner.scheduled.remove(scheduledRelease);
                    scheduledRelease.released = true;
                    return;
                }
                return;
            case 15:
                ((Updater) this.target).update(null);
                return;
            case 16:
                ((Dispatcher) this.target).setEnabled(false);
                return;
            case 17:
                StateChecker stateChecker = (StateChecker) this.target;
                // Acts only when offload is enabled on API 32 or later and the buffer state exists
                // and is ready; message 10 then goes to the engine, if one is set.
                if (stateChecker.config.offloadEnabled && Build.VERSION.SDK_INT >= 32) {
                    BufferState bufferState = stateChecker.state;
                    if (bufferState == null || !bufferState.ready) {
                        return;
                    }
                    PlayerEngine playerEngine = stateChecker.engine;
                    if (playerEngine != null) {
                        playerEngine.messages.obtainMessage(10, null).send();
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ((PlayerTracker) this.target).sink.flush();
                return;
            case 19:
                ((AudioFocusController) this.target).updateFocus();
                return;
            case 20:
                AudioSessionHolder audioSessionHolder = (AudioSessionHolder) this.target;
                AudioSessionCallback audioSessionCallback = audioSessionHolder.callback;
                Context context = audioSessionHolder.context;
                String str = AppConstants.label;
                // AudioManager reports a failure to generate a session id as -1 (ERROR), and that
                // value is stored as 0.
                int generateAudioSessionId = AndroidUtil.getAudioManager(context).generateAudioSessionId();
                if (generateAudioSessionId == -1) {
                    generateAudioSessionId = 0;
                }
                audioSessionCallback.getClass();
                Looper myLooper = Looper.myLooper();
                // The session id is read from the field owned by the current thread
                Object knownSessionId;
                // Reads the id owned by the calling thread: the cache on the playback looper, or
                // the pending id on the render looper; any other thread fails the state check.
                if (myLooper == ((LooperHandler) audioSessionCallback.playbackHandler).handler.getLooper()) {
                    knownSessionId = audioSessionCallback.sessionIdCache;
                } else {
                    Assertions.checkState(myLooper == ((LooperHandler) audioSessionCallback.renderHandler).handler.getLooper());
                    knownSessionId = audioSessionCallback.pendingSessionId;
                }
                // Only a changed id is propagated. Example: known 0 and generated 17 set pending
                // to 17, post the task to the playback thread if that thread is alive, and send
                // message 40 carrying 17.
                if (((Integer) knownSessionId).intValue() != generateAudioSessionId) {
                    Integer valueOf = Integer.valueOf(generateAudioSessionId);
                    audioSessionCallback.pendingSessionId = valueOf;
                    CountdownTask2 countdownTask2 = new CountdownTask2(audioSessionCallback, valueOf, (byte) 0);
                    LooperHandler looperHandler = (LooperHandler) audioSessionCallback.playbackHandler;
                    if (looperHandler.handler.getLooper().getThread().isAlive()) {
                        looperHandler.post(countdownTask2);
                    }
                    LooperHandler looperHandler2 = audioSessionHolder.session.wrapper;
                    MessageHolder obtainMessage = looperHandler2.obtainMessage(40, generateAudioSessionId, 0);
                    Handler handler = looperHandler2.handler;
                    Message message = obtainMessage.message;
                    message.getClass();
                    // Sent to the front of the queue so the new session id is handled before
                    // messages already waiting.
                    handler.sendMessageAtFrontOfQueue(message);
                    // The holder is released only after its Message has been queued.
                    obtainMessage.release();
                    return;
                }
                return;
            case 21:
                deliverMessage();
                return;
            case 22:
                PlayerEventDispatcher playerEventDispatcher = (PlayerEventDispatcher) this.target;
                playerEventDispatcher.handler.dispatch(new EventTask(playerEventDispatcher, (byte) 0), true);
                return;
            case 23:
                View view = (TextView) this.target;
                view.requestFocus();
                return;
            case 24:
                loadEmojiFonts();
                return;
            case 25:
                ((Presentable) this.target).present();
                return;
            case 26:
                refreshNetworkState();
                return;
            case 27:
                ((RefCounter) this.target).count--;
                return;
            case 28:
                ((Finisher) this.target).finish();
                return;
            default:
                ((PlayerView) this.target).invalidate();
                return;
        }
    }

    /**
     * Calls the recipient with the message's type and payload, and the finally block marks the
     * message processed even when handleMessage throws. An ExoPlaybackException is logged and then
     * rethrown wrapped in a RuntimeException.
     */
    private void deliverMessage() {
        DeliverableMessage deliverableMessage = (DeliverableMessage) this.target;
        try {
            synchronized (deliverableMessage) {
            }
            try {
                deliverableMessage.recipient.handleMessage(deliverableMessage.type, deliverableMessage.payload);
            } finally {
                deliverableMessage.markAsProcessed(true);
            }
        } catch (androidx.media3.exoplayer.ExoPlaybackException e) {
            CoroutineBuilders.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns early when no callback is registered; otherwise fetches fonts, builds a Typeface,
     * memory-maps the font file and parses its metadata into a repository. It then reports either
     * the repository or any Throwable to the callback under the lock, and calls finish() in both
     * outcomes.
     */
    private void loadEmojiFonts() {
        Throwable th;
        EmojiFontLoader emojiFontLoader = (EmojiFontLoader) this.target;
        synchronized (emojiFontLoader.lock) {
            // Checked under the lock so a callback that is already cleared stops the load before
            // any fetch.
            if (emojiFontLoader.callback == null) {
                return;
            }
        }
        try {
            FontFetchResult fetchFonts = emojiFontLoader.fetchFonts();
            int i = fetchFonts.statusCode;
            if (i == 2) {
                synchronized (emojiFontLoader.lock) {
                }
            }
            // Any status other than 0 aborts the load; the exception is caught below and reported
            // through onFailed.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            EmojiMetadataRepo emojiMetadataRepo;
            try {
                Method method = MethodCache.method;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = emojiFontLoader.context;
                FontFetchResult[] fontFetchResultArr = new FontFetchResult[]{fetchFonts};
                TypefaceFactoryImpl typefaceFactoryImpl = TypefaceFactory.impl;
                CommonUtil.beginTrace("TypefaceCompat.createFromFontInfo");
                Typeface createFromFontInfo;
                // Each trace section is ended on both the normal and the failing path, so sections
                // stay balanced when an exception escapes.
                try {
                    createFromFontInfo = typefaceFactoryImpl.createFromFontInfo(context, fontFetchResultArr, 0);
                } catch (Throwable th2) {
                    Trace.endSection();
                    throw th2;
                }
                Trace.endSection();
                MappedByteBuffer mapFile = (MappedByteBuffer) TypefaceCompatUtil.mmap(emojiFontLoader.context, null, fetchFonts.path);
                // Both the mapped file and the Typeface are required; if either is null the load
                // is reported as failed.
                if (mapFile == null || createFromFontInfo == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    emojiMetadataRepo = new EmojiMetadataRepo(createFromFontInfo, AndroidUtil.parseMetadata(mapFile));
                } catch (Throwable th3) {
                    Trace.endSection();
                    throw th3;
                }
                Trace.endSection();
            } catch (Throwable th4) {
                Trace.endSection();
                throw th4;
            }
            Trace.endSection();
            // The callback is read again under the lock because it may have been cleared while
            // loading; then the result is dropped, but finish() still runs.
            synchronized (emojiFontLoader.lock) {
                StateGuard stateGuard = emojiFontLoader.callback;
                if (stateGuard != null) {
                    stateGuard.onLoaded(emojiMetadataRepo);
                }
            }
            emojiFontLoader.finish();
            return;
        } catch (Throwable th5) {
            th = th5;
        }
        // Failures from every step after the callback check end up here.
        synchronized (emojiFontLoader.lock) {
            StateGuard stateGuard2 = emojiFontLoader.callback;
            if (stateGuard2 != null) {
                stateGuard2.onFailed(th);
            }
        }
        emojiFontLoader.finish();
    }

    /**
     * Acts only while the referenced handler still exists. Under the tracker's lock, it updates
     * the stored type when the tracker has no type yet or is pending, and the type changed or no
     * country is known yet.
     */
    private void refreshNetworkState() {
        String str;
        NetworkTypeUpdate networkTypeUpdate = (NetworkTypeUpdate) this.target;
        NetworkEventHandler networkEventHandler = (NetworkEventHandler) networkTypeUpdate.handlerRef.get();
        if (networkEventHandler != null) {
            int currentType = networkTypeUpdate.typeProvider.currentType();
            NetworkStateTracker networkStateTracker = networkEventHandler.tracker;
            synchronized (networkStateTracker) {
                int i = networkStateTracker.lastType;
                if (i == 0 || networkStateTracker.pending) {
                    if (i != currentType || networkStateTracker.countryCode == null) {
                        networkStateTracker.lastType = currentType;
                        // Types 0, 1 and 8 store the new type but skip the country lookup, the
                        // sample record and the reset.
                        if (currentType != 1 && currentType != 0 && currentType != 8) {
                            // Uses the network country from TelephonyManager; with no context, no
                            // telephony service or an empty network ISO, it uses the default
                            // locale's country instead.
                            if (networkStateTracker.countryCode == null) {
                                Context context = networkStateTracker.context;
                                if (context == null) {
                                    str = CommonUtil.normalizeCountry(Locale.getDefault().getCountry());
                                } else {
                                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                                    if (telephonyManager == null) {
                                        str = CommonUtil.normalizeCountry(Locale.getDefault().getCountry());
                                    } else {
                                        String networkCountryIso = telephonyManager.getNetworkCountryIso();
                                        if (TextUtils.isEmpty(networkCountryIso)) {
                                            str = CommonUtil.normalizeCountry(Locale.getDefault().getCountry());
                                        } else {
                                            str = CommonUtil.normalizeCountry(networkCountryIso);
                                        }
                                    }
                                }
                                networkStateTracker.countryCode = str;
                            }
                            // Recomputes flags for the new type, then records the time since the
                            // last sample (0 when there are no samples yet) with the pending
                            // bytes. Example: lastElapsed 10000, now 12500, samples 3 → records
                            // 2500.
                            networkStateTracker.flags = networkStateTracker.computeFlags(currentType);
                            networkStateTracker.clock.getClass();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            networkStateTracker.record(networkStateTracker.samples > 0 ? (int) (elapsedRealtime - networkStateTracker.lastElapsed) : 0, networkStateTracker.pendingBytes, networkStateTracker.flags);
                            networkStateTracker.lastElapsed = elapsedRealtime;
                            // Pending counters and the sample buffer are cleared so later
                            // measurements start from this type change, with the buffer index
                            // reset to -1.
                            networkStateTracker.pendingBytes = 0;
                            networkStateTracker.pendingCount = 0;
                            networkStateTracker.pendingTime = 0;
                            SampleBuffer sampleBuffer = networkStateTracker.buffer;
                            sampleBuffer.values.clear();
                            sampleBuffer.index = -1;
                            sampleBuffer.size = 0;
                            sampleBuffer.total = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing to a finishing activity. API 28 and later call recreate() directly; on other
     * versions with the needed reflective members, a RecreateCallback is registered around the
     * recreate, with setup and teardown actions posted to the restarter handler. Missing members,
     * null fields or any thrown error fall back to a plain recreate().
     */
    private static void recreateActivity(Activity activity) {
        if (!activity.isFinishing()) {
            Handler handler = ActivityRestarter.handler;
            Method method = ActivityRestarter.relaunchMethod;
            int i = Build.VERSION.SDK_INT;
            if (i >= 28) {
                activity.recreate();
                return;
            }
            // Falls back to a plain recreate whenever the reflective relaunch is unavailable or fails
            if ((!(i == 26 || i == 27) || method != null)
                    && (ActivityRestarter.altField != null || ActivityRestarter.mainField != null)) {
                try {
                    // If either field read gives null, control falls through to the plain
                    // recreate() below.
                    Object obj = ActivityRestarter.clientField.get(activity);
                    if (obj != null) {
                        Object obj2 = ActivityRestarter.instanceField.get(activity);
                        if (obj2 != null) {
                            Application application = activity.getApplication();
                            RecreateCallback recreateCallback = new RecreateCallback(activity);
                            application.registerActivityLifecycleCallbacks(recreateCallback);
                            boolean z = true;
                            handler.post(new ActionRunnable(recreateCallback, obj, (byte) 2));
                            // The reflective relaunch is used only on 26 and 27; older versions
                            // call recreate() while the callback is still registered.
                            if (!(i == 26 || i == 27)) {
                                z = false;
                            }
                            try {
                                if (z) {
                                    method.invoke(obj2, new Object[]{obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                // Posted in finally so teardown is queued even if the relaunch
                                // throws; that Throwable is then swallowed and recreate() runs
                                // below.
                                handler.post(new ActionRunnable(application, recreateCallback, (byte) 3));
                            }
                            return;
                        }
                    }
                } catch (Throwable unused) {
                }
            }
            activity.recreate();
        }
    }

    /**
     * Focuses the first attached child, which is the first laid-out row rather than adapter
     * position 0, or the list itself when no child is attached yet.
     */
    private static void focusFirstChild(RecyclerView recyclerView) {
        View childAt = recyclerView.getChildAt(0);
        if (childAt != null) {
            childAt.requestFocus();
        } else {
            recyclerView.requestFocus();
        }
    }
}
