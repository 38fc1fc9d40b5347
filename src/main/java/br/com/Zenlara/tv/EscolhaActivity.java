package br.com.Zenlara.tv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.HomeScreenRegistry;
import unnamed.ChoiceActivityTask;
import unnamed.ChoiceOption;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.EscolhaLoadJobKt;
import unnamed.Function2;
import unnamed.Logger;
import unnamed.Task;

/**
 * The home screen ("home" to the remote), reached after sign-in: a details panel (artwork, title,
 * meta line, synopsis) for the focused item and a status line. It also answers the launcher's
 * preview-channel links, Fast://inicio (this screen) and Fast://titulo?t=&s=&l=&a=&c=&id= (the
 * title's details).
 */
public final class EscolhaActivity extends ActivityLike {
    /** Markers the callers read and discard. */
    public static final int DEFAULT_INDEX = 0;
    public static final int CODE = 0;
    public static final int stable = 0;

    /** Details panel and status line; null until onCreate binds them (callers check). */
    public ImageView fundo;
    public TextView titulo;
    public TextView meta;
    public TextView sinopse;
    public TextView status;

    /** The details panel filler (an AudioFocusManager over the views above), built on first use. */
    public final Logger audioFocus = new Logger(new ChoiceActivityTask(this, (byte) 0));
    /** The screen's prompt, built on first use. */
    public final Logger prompt = new Logger(new ChoiceActivityTask(this, (byte) 5));
    /** Tasks waiting to run; ChoiceActivityTask kind 1 runs them all and clears the list. */
    public final ArrayList<Task> pendingTasks = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escolha);
        fundo = (ImageView) findViewById(R.id.escolhaFundo);
        titulo = (TextView) findViewById(R.id.escolhaTitulo);
        meta = (TextView) findViewById(R.id.escolhaMeta);
        sinopse = (TextView) findViewById(R.id.escolhaSinopse);
        status = (TextView) findViewById(R.id.escolhaStatus);
        // Cached data is shown first, then the screen is prepared and reloaded (EscolhaLoadJob.kt).
        Function2 block = (scope, completion) ->
                EscolhaLoadJobKt.loadEscolhaWithCache(this, (Continuation) completion);
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, block, 2);
        // A recreated screen has already followed its link.
        if (savedInstanceState == null) {
            openLink(getIntent());
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openLink(intent);
    }

    /**
     * The first loading step, run on the IO dispatcher: registers this screen with CacheHolder,
     * always without the cache, and with it only when no screen is registered yet (the two
     * EscolhaStepJob variants).
     */
    public final void escolhaStep(boolean withCache) {
        if (!withCache || HomeScreenRegistry.currentActivities.isEmpty()) {
            HomeScreenRegistry.register(this);
        }
    }

    /**
     * A preview-program link Fast://titulo?t=&s=&l=&a=&c=&id= (PreviewChannelUpdater.kt) opens
     * FichaActivity for that title; its query keys are the six ChoiceOption fields ("s" is "1" for
     * a series). Fast://inicio and any other intent just show this screen.
     */
    private void openLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null || !"fast".equalsIgnoreCase(data.getScheme()) || !"titulo".equals(data.getHost())) {
            return;
        }
        String title = data.getQueryParameter("t");
        // A link without a title names nothing to open.
        if (title == null || title.trim().isEmpty()) {
            return;
        }
        int tmdb;
        try {
            tmdb = Integer.parseInt(orEmpty(data.getQueryParameter("id")).trim());
        } catch (NumberFormatException e) {
            tmdb = 0;
        }
        ChoiceOption option = new ChoiceOption(title, "1".equals(data.getQueryParameter("s")),
                orEmpty(data.getQueryParameter("l")), orEmpty(data.getQueryParameter("a")),
                orEmpty(data.getQueryParameter("c")), tmdb);
        startActivity(option.putInto(new Intent(this, FichaActivity.class)));
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
