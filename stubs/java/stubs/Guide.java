package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the programme-guide sites: the channel pages of meuguia.tv (/programacao/canal/&lt;slug&gt;) and of
 * www.guiadetv.com (/canal/&lt;slug&gt;), in the page formats the app parses (unnamed.ProgramGuide, unnamed.GuideScraper).
 * Each page is computed at request time from &lt;data&gt;/guide.txt, the day of each channel (slug, start in Brasília
 * time, title, subtitle), laid over the four days from yesterday to the day after tomorrow, so the hours around
 * now are always listed. An unknown slug or path is a 404.
 */
public final class Guide implements HttpHandler {
    public static final String[] HOSTS = {"meuguia.tv", "www.guiadetv.com"};
    static final TimeZone ZONE = TimeZone.getTimeZone("America/Sao_Paulo");
    private static final String[] WEEKDAYS = {"Domingo", "Segunda-feira", "Terça-feira", "Quarta-feira", "Quinta-feira",
        "Sexta-feira", "Sábado"};

    /** One programme of a channel's day: minutes after midnight, title, subtitle ("" for none). */
    record Slot(int minute, String title, String subtitle) {
    }

    private final Map<String, List<Slot>> days = new LinkedHashMap<>();

    public Guide(Path dataFile) throws IOException {
        if (!Files.isRegularFile(dataFile)) return; // no data: every slug is unknown
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 3) throw new IOException("guide.txt: want slug, HH:MM, title[, subtitle]: " + line);
            String[] hm = f[1].trim().split(":");
            int minute = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
            days.computeIfAbsent(f[0].trim(), k -> new ArrayList<>()).add(new Slot(minute, f[2].trim(), f.length > 3 ? f[3].trim() : ""));
        }
        for (List<Slot> day : days.values()) day.sort((a, b) -> Integer.compare(a.minute, b.minute));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            ex.getResponseHeaders().set("Allow", "GET, HEAD");
            Http.text(ex, 405, "method not allowed: " + method);
            return;
        }
        String host = StandIn.host(ex);
        List<String> segs = Http.segments(ex.getRequestURI().getRawPath());
        String slug = null;
        if (host.equals("meuguia.tv") && segs.size() == 3 && segs.get(0).equals("programacao") && segs.get(1).equals("canal")) {
            slug = segs.get(2);
        } else if (host.equals("www.guiadetv.com") && segs.size() == 2 && segs.get(0).equals("canal")) {
            slug = segs.get(1);
        }
        List<Slot> day = slug != null ? days.get(slug) : null;
        if (day == null || day.isEmpty()) {
            Http.text(ex, 404, "not found: " + ex.getRequestURI().getPath());
            return;
        }
        long now = System.currentTimeMillis();
        String page = host.equals("meuguia.tv") ? meuguia(slug, day, now) : guiadetv(slug, day, now);
        Http.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Midnight (Brasília) of the day offset days from the day of now. */
    private static Calendar day(long now, int offset) {
        Calendar c = Calendar.getInstance(ZONE, Locale.ROOT);
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /** meuguia.tv: a day header "Weekday, dd/MM", then one item per programme with its time, &lt;h2&gt; title, &lt;h3&gt; subtitle. */
    static String meuguia(String slug, List<Slot> slots, long now) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html lang=\"pt-BR\"><head><meta charset=\"utf-8\"><title>Programação ")
                .append(esc(slug)).append(" - meuguia.tv</title></head><body>\n<ul class=\"mw\">\n");
        for (int d = -1; d <= 2; d++) {
            Calendar c = day(now, d);
            b.append(String.format(Locale.ROOT, "<li class=\"subheader devicepadding\">%s, %02d/%02d</li>\n",
                    WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1], c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1));
            for (Slot s : slots) {
                b.append(String.format(Locale.ROOT, "<li><a href=\"/programacao/%s/%s\" title=\"%s\"><div class='lileft time'>%02d:%02d</div>"
                        + "<div class=\"licontent\"><h2>%s</h2><h3>%s</h3></div></a></li>\n", esc(slug), pathName(s.title), esc(s.title),
                        s.minute / 60, s.minute % 60, esc(s.title), esc(s.subtitle)));
            }
        }
        return b.append("</ul>\n</body></html>\n").toString();
    }

    /** www.guiadetv.com: one block per programme whose data-dt gives the start with its UTC offset, and a link with the title. */
    static String guiadetv(String slug, List<Slot> slots, long now) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html lang=\"pt-BR\"><head><meta charset=\"utf-8\"><title>Programação de ")
                .append(esc(slug)).append(" | Guia de TV</title></head><body>\n<div class=\"programacao\">\n");
        for (int d = -1; d <= 2; d++) {
            for (Slot s : slots) {
                Calendar c = day(now, d);
                c.set(Calendar.HOUR_OF_DAY, s.minute / 60);
                c.set(Calendar.MINUTE, s.minute % 60);
                int offset = ZONE.getOffset(c.getTimeInMillis()) / 60000;
                b.append(String.format(Locale.ROOT, "<div class=\"row\" data-dt=\"%04d-%02d-%02d %02d:%02d:00%s%02d:%02d\">"
                        + "<div class=\"col-2\">%02d:%02d</div><div class=\"col-10\"><a href=\"/programa/%s\">%s</a></div></div>\n",
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), s.minute / 60, s.minute % 60,
                        offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60, s.minute / 60, s.minute % 60,
                        pathName(s.title), esc(s.title)));
            }
        }
        return b.append("</div>\n</body></html>\n").toString();
    }

    /** A title as a path segment: lower case, accents removed, other characters made '-' ("Jornal Hoje" gives "jornal-hoje"). */
    static String pathName(String title) {
        String plain = Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
        return plain.replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
