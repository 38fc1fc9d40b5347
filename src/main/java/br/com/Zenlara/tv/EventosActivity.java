package br.com.Zenlara.tv;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.CacheHolder;
import unnamed.CallbackTask2;
import unnamed.Channel;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.EventosCompanion;
import unnamed.EventsLoaderKt;
import unnamed.Game;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.ImageLoaders;
import unnamed.ImageRequestBuilder;
import unnamed.RequestExtras;
import unnamed.ShelfItem;
import unnamed.ShelfRow;
import unnamed.StartupHelper;
import unnamed.SubtitleLoadJob;

/**
 * Sports events screen: a header (destaque) and one shelf of event cards per time group (live,
 * soon, today, tomorrow, later), reloaded every 60 s by EventsLoader; a card opens its channel.
 */
public final class EventosActivity extends ActivityLike {
    public static final EventosCompanion companion = new EventosCompanion();

    /** Body of the extra events file (static-host.example) as last downloaded, or null. */
    public static String extraJsonCache;
    /** When extraJsonCache was downloaded, in epoch millis. */
    public static long extraJsonTime;

    /**
     * The ESPN leagues whose scoreboards add scores, logos and state to the events
     * (site.api.espn.com/apis/site/v2/sports/&lt;id&gt;/scoreboard, EventFetchCoroutine state 0).
     */
    public static final List<String> leagueIds = java.util.Collections.unmodifiableList(java.util.Arrays.asList(
            "soccer/bra.1", "soccer/bra.2", "soccer/bra.copa_do_brazil", "soccer/conmebol.libertadores",
            "soccer/conmebol.sudamericana", "soccer/uefa.champions", "soccer/eng.1", "soccer/esp.1",
            "soccer/ita.1", "soccer/ger.1", "soccer/fra.1"));

    /** True once the first non-empty list has been shown. */
    public boolean eventsShown;
    public Destaque destaque;
    /** The rows on screen; setting the value redraws the shelves. */
    public final MutableLiveData<List<ShelfRow>> shelves = new MutableLiveData<>();
    /**
     * Device locale and time zone; SimpleDateFormat keeps parse state, so these suit one thread at
     * a time.
     */
    public final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public final DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());

    private LinearLayout shelfContainer;

    /** The screen's header: a title and a line of text. */
    public static final class Destaque {
        public final TextView title;
        public final TextView text;

        public Destaque(TextView title, TextView text) {
            this.title = title;
            this.text = text;
        }

        public void show(String titleText, String bodyText) {
            title.setText(titleText);
            text.setText(bodyText);
            title.setVisibility(View.VISIBLE);
            text.setVisibility(bodyText == null || bodyText.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventos);
        destaque = new Destaque((TextView) findViewById(R.id.eventosDestaqueTitulo), (TextView) findViewById(R.id.eventosDestaqueTexto));
        shelfContainer = (LinearLayout) findViewById(R.id.eventosPrateleiras);
        shelves.observe(this, this::showShelves);
        // The loop lives as long as the activity's lifecycle scope, on the main thread; each fetch
        // moves itself to the io dispatcher.
        CoroutineBuilders.launch(AndroidUtil.scopeOf(this), Dispatchers.Main,
                (scope, cont) -> EventsLoaderKt.loadEvents((kotlinx.coroutines.CoroutineScope) scope, this, (kotlin.coroutines.Continuation) cont), 0);
    }

    /**
     * Fetches the merged event list; null when the fetch failed. Blocks the calling thread (the
     * loader calls it on the io dispatcher).
     */
    public List<Game> fetchEvents(boolean firstLoad) {
        SubtitleLoadJob job = new SubtitleLoadJob(this, firstLoad);
        List<?> events;
        try {
            // runBlocking holds this thread until the job ends.
            events = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> job.invoke(scope, cont));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread still sees the interruption.
            Thread.currentThread().interrupt();
            return null;
        }
        // null means the fetch failed, which differs from an empty list.
        if (events == null) {
            return null;
        }
        List<Game> games = new ArrayList<>(events.size());
        for (Object event : events) {
            // Every element must be a Game; any other type throws ClassCastException here.
            games.add((Game) event);
        }
        return games;
    }

    /**
     * Parses an events file (the list host's eventos.json and static-host's eventos-extra.json): a
     * JSON array of events, or an object holding it under "eventos". Each event carries the Jogo
     * fields: "casa", "fora" (teams), "casaLogo", "foraLogo", "liga", "ligaLogo", "inicio" and "fim"
     * (epoch millis, or ISO-8601 text such as "2026-05-01T19:30:00-03:00"), "canal" (the live
     * channel's name) and optionally "estado" ("pre", "in", "post"), "placar" and "tempo". An event
     * without both teams, a channel, or a readable start and end is skipped; the channel is the
     * live list's channel of that name when there is one. Unreadable text gives an empty list.
     */
    public static List<Game> parseEvents(String json) {
        List<Game> games = new ArrayList<>();
        org.json.JSONArray array;
        try {
            Object root = new org.json.JSONTokener(json).nextValue();
            if (root instanceof org.json.JSONObject) {
                // A missing or non-array "eventos" gives null and so an empty list.
                array = ((org.json.JSONObject) root).optJSONArray("eventos");
            } else if (root instanceof org.json.JSONArray) {
                array = (org.json.JSONArray) root;
            } else {
                array = null;
            }
        } catch (org.json.JSONException e) {
            array = null;
        }
        if (array == null) {
            return games;
        }
        for (int i = 0; i < array.length(); i++) {
            // Array elements that are not objects are skipped.
            org.json.JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String home = item.optString("casa", "").trim();
            String away = item.optString("fora", "").trim();
            String channelName = item.optString("canal", "").trim();
            long start = eventTime(item.opt("inicio"));
            long end = eventTime(item.opt("fim"));
            // start < 0 covers an unreadable time (-1) and negative numbers; an end equal to the
            // start is kept.
            if (home.isEmpty() || away.isEmpty() || channelName.isEmpty() || start < 0 || end < start) {
                continue;
            }
            games.add(new Game(home, away, item.optString("casaLogo", ""), item.optString("foraLogo", ""),
                    item.optString("liga", ""), item.optString("ligaLogo", ""), start, end, channelNamed(channelName),
                    item.optString("estado", "pre"), item.optString("placar", ""), item.optString("tempo", "")));
        }
        return games;
    }

    /** Epoch millis of a number (millis) or an ISO-8601 date-time text; -1 when neither. */
    private static long eventTime(Object value) {
        if (value instanceof Number) {
            // Any JSON number is taken as millis; a fraction is truncated.
            return ((Number) value).longValue();
        }
        if (!(value instanceof String)) {
            return -1;
        }
        String text = ((String) value).trim();
        // Seconds are optional; XXX accepts "Z" or an offset like "-03:00".
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Non-lenient parsing rejects out-of-range fields such as month 13.
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            java.util.Date date = format.parse(text, position);
            // The whole text must be consumed: "2026-05-01T19:30:00.000Z" leaves ".000Z" unread in
            // both patterns and gives -1.
            if (date != null && position.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        return -1;
    }

    /** The live list's channel of that name (exact, else the same name without case and accents); else a channel of that name alone. */
    private static Channel channelNamed(String name) {
        List<Channel> channels = CacheHolder.liveChannels;
        // Exact names are tried on the whole list first, so an exact match beats an earlier
        // channel that only matches normalized.
        for (Channel channel : channels) {
            if (channel.name.equals(name)) {
                return channel;
            }
        }
        String key = StartupHelper.normalize(name);
        for (Channel channel : channels) {
            if (StartupHelper.normalize(channel.name).equals(key)) {
                return channel;
            }
        }
        // An unknown channel still yields an event, carrying only the name.
        return new Channel(name, null, null, java.util.Collections.emptyList());
    }

    /** Opens the main screen on the event's channel. */
    public void openEvent(Game event) {
        new CallbackTask2(this, event, (byte) 6).invoke();
    }

    /** Runs once, after the first events are on screen: focuses the first card and reports the screen drawn. */
    public void onEventsShown() {
        View card = firstCard();
        // Focus moves to the first card only when nothing in the shelves holds it yet.
        if (card != null && shelfContainer.findFocus() == null) {
            card.requestFocus();
        }
        reportFullyDrawn();
    }

    /** GETs the URL with the events client; the body text, or null on any failure or non-2xx answer. */
    public String download(String url) {
        HttpClient client = (HttpClient) companion.client.getValue();
        // execute blocks the calling thread; try-with-resources closes the response on every path.
        try (Response response = client.real.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.string();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Days since the epoch in the device's time zone: equal for two instants on the same local day. */
    public static int dayIndex(long millis) {
        // The offset at that instant includes daylight saving; at UTC-3, 02:00 UTC on 2 May is
        // local 23:00 on 1 May.
        long local = millis + TimeZone.getDefault().getOffset(millis);
        // floorDiv keeps instants before the epoch on the right negative day instead of rounding
        // toward zero.
        return (int) Math.floorDiv(local, 86_400_000L);
    }

    /**
     * Whether two team names from different sources name the same team: compared without case,
     * accents, punctuation or spaces, and also when one is contained in the other.
     */
    public static boolean sameTeam(String a, String b) {
        String x = teamKey(a);
        String y = teamKey(b);
        // Empty keys never match; otherwise "" would be contained in every name.
        if (x.isEmpty() || y.isEmpty()) {
            return false;
        }
        // Containment lets "Flamengo" match "Flamengo RJ" ("flamengo" is inside "flamengorj").
        return x.equals(y) || x.contains(y) || y.contains(x);
    }

    private static String teamKey(String name) {
        if (name == null) {
            return "";
        }
        // NFD splits accents off as marks that are then removed: "São Paulo" becomes "saopaulo".
        // Letters outside a–z are dropped, so a name made only of them never matches.
        String plain = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private View firstCard() {
        for (int i = 0; i < shelfContainer.getChildCount(); i++) {
            View child = shelfContainer.getChildAt(i);
            // Shelves alternate a header TextView and a scroll view; only the scroll views hold
            // cards.
            if (child instanceof HorizontalScrollView) {
                ViewGroup cards = (ViewGroup) ((HorizontalScrollView) child).getChildAt(0);
                if (cards.getChildCount() > 0) {
                    return cards.getChildAt(0);
                }
            }
        }
        return null;
    }

    /** Redraws every shelf; the focused card keeps its row and column when they still exist. */
    private void showShelves(List<ShelfRow> rows) {
        int focusRow = -1;
        int focusColumn = -1;
        View focused = shelfContainer.findFocus();
        if (focused != null && focused.getParent() instanceof ViewGroup) {
            ViewGroup cards = (ViewGroup) focused.getParent();
            focusColumn = cards.indexOfChild(focused);
            // Each row adds two children (header, scroller), so the scroller's index halved is the
            // row number.
            focusRow = shelfContainer.indexOfChild((View) cards.getParent()) / 2;
        }
        // Focus is read before this, since removing the views loses it.
        shelfContainer.removeAllViews();
        // null rows leave the screen with no shelves.
        if (rows == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        float density = getResources().getDisplayMetrics().density;
        for (int r = 0; r < rows.size(); r++) {
            ShelfRow row = rows.get(r);
            TextView header = new TextView(this);
            header.setText(row.getTitle());
            header.setTextSize(20f);
            header.setPadding(0, (int) (16 * density), 0, (int) (8 * density));
            shelfContainer.addView(header);

            HorizontalScrollView scroller = new HorizontalScrollView(this);
            scroller.setHorizontalScrollBarEnabled(false);
            LinearLayout cards = new LinearLayout(this);
            cards.setOrientation(LinearLayout.HORIZONTAL);
            scroller.addView(cards);
            shelfContainer.addView(scroller);
            for (ShelfItem item : row.getItems()) {
                cards.addView(bindCard(inflater, cards, item, density));
            }
            if (r == focusRow && cards.getChildCount() > 0) {
                // The column is clamped to the last card when the row shrank.
                cards.getChildAt(Math.min(focusColumn, cards.getChildCount() - 1)).requestFocus();
            }
        }
    }

    private View bindCard(LayoutInflater inflater, ViewGroup parent, ShelfItem item, float density) {
        View card = inflater.inflate(R.layout.item_evento, parent, false);
        setText(card.findViewById(R.id.eventoSelo), item.getBadge());
        setText(card.findViewById(R.id.eventoTitulo), item.getTitle());
        setText(card.findViewById(R.id.eventoSubtitulo), item.getSubtitle());
        setText(card.findViewById(R.id.eventoLegenda), item.getCaption());
        setText(card.findViewById(R.id.eventoDescricao), item.getDescription());
        setText(card.findViewById(R.id.eventoAcao), item.getActionLabel());
        // The selected state marks live events for the card's layout to style.
        card.setSelected(item.isLive());

        LinearLayout logos = card.findViewById(R.id.eventoLogos);
        int size = (int) (48 * density);
        for (String url : item.getImages()) {
            // Blank URLs get no image slot.
            if (url == null || url.isEmpty()) {
                continue;
            }
            ImageView logo = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd((int) (8 * density));
            logo.setLayoutParams(params);
            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logos.addView(logo);
            loadImage(logo, url);
        }
        boolean hasLogos = logos.getChildCount() > 0;
        logos.setVisibility(hasLogos ? View.VISIBLE : View.GONE);
        // Without any logo the card shows the initials in their place.
        setText(card.findViewById(R.id.eventoIniciais), hasLogos ? "" : item.getInitials());
        card.setOnClickListener(v -> item.getOnClick().invoke());
        return card;
    }

    private static void loadImage(ImageView view, String url) {
        Context context = view.getContext();
        ImageLoader loader = ImageLoaders.get(context);
        ImageRequestBuilder builder = new ImageRequestBuilder(context);
        builder.data = url;
        RequestExtras.target(builder, view);
        loader.enqueue(builder.build());
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Blank text hides the view, so an empty field takes no space.
        view.setVisibility(text == null || text.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
