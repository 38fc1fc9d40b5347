/*
 * Checks that starting the home screen publishes one preview channel with five programs into the
 * TV provider, and that a second start within 12 hours publishes nothing. TvProvider stands under
 * the provider's authority and records each inserted row in one of two lists. Every row's "_id"
 * comes from a single counter shared by both lists. The test finds the channel by that id and uses
 * the same counter to detect any later insert. Because query always returns null, the app can
 * never find an existing channel.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TV home-screen preview channel, published when home loads, with the system TV provider played by {@link TvProvider}. */
@RunWith(RobolectricTestRunner.class)
public class PreviewChannelTest {

    /** Test helper: the system TV provider (android.media.tv), keeping the inserted channel and program rows. */
    public static class TvProvider extends ContentProvider {
        /**
         * Rows inserted under a URI whose first path segment is "channel"; every other insert goes
         * to programs.
         */
        final List<ContentValues> channels = new ArrayList<>();
        final List<ContentValues> programs = new ArrayList<>();
        /**
         * Count of inserts across both lists, which also serves as the next "_id": the first row
         * gets 1, the next 2, and so on.
         */
        int inserts;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        /**
         * Copies the values, stamps them with the incremented counter as "_id", and returns the
         * URI with that id appended, which the caller reads back as the new row's id.
         */
        @Override public synchronized Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = uri.getPathSegments().get(0).equals("channel") ? channels : programs;
            ContentValues row = new ContentValues(values);
            row.put("_id", ++inserts);
            rows.add(row);
            return ContentUris.withAppendedId(uri, inserts);
        }

        /** No channel is found again: a second publication would show as a new channel row. */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) { return null; }

        /**
         * Removes the programs whose "channel_id" matches the "channel" query parameter and
         * returns how many went; with no parameter the value is null and nothing matches.
         */
        @Override public synchronized int delete(Uri uri, String s, String[] a) {
            String channel = uri.getQueryParameter("channel");
            int before = programs.size();
            // Compared as strings because the stored "channel_id" is a number while the query
            // parameter is text.
            programs.removeIf(p -> String.valueOf(p.get("channel_id")).equals(channel));
            return before - programs.size();
        }
    }

    @Test
    public void homePublishesTheCataloguesTitlesOnceIn12Hours() throws Exception {
        // TvDevice gives the TV UI mode only; the leanback feature the updater checks is declared here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.software.leanback", true);
        // Registering under "android.media.tv", the authority TvContract uses, sends the app's
        // resolver calls for channels and programs here.
        TvProvider tv = Robolectric.setupContentProvider(TvProvider.class, "android.media.tv");
        // The channel's logo (the first row, id 1) is written to a stream here.
        ByteArrayOutputStream logo = new ByteArrayOutputStream();
        // Id 1 is the first insert, so this catches the logo only if the channel row is inserted
        // before any program.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(TvContract.buildChannelLogoUri(1), logo);
        Intent home = shadowOf(SignedIn.asNewUser("prev16", 1)).getNextStartedActivity();
        Robolectric.buildActivity(EscolhaActivity.class, home).setup();
        // Publication runs off the start of the activity, so the test idles until all five program
        // rows have arrived.
        assertTrue(SignedIn.idleUntil(() -> tv.programs.size() == 5, 10_000));

        assertEquals(1, tv.channels.size());
        assertTrue(logo.size() > 0);
        ContentValues channel = tv.channels.get(0);
        assertEquals(TvContract.Channels.TYPE_PREVIEW, channel.getAsString(TvContract.Channels.COLUMN_TYPE));
        assertEquals("Fast://inicio", channel.getAsString(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI));
        ContentValues first = tv.programs.get(0);
        // Each program points back to the channel through the "_id" the insert handed out.
        assertEquals(channel.getAsLong("_id"), first.getAsLong("channel_id"));
        assertEquals("Cidade de Deus", first.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE));
        assertEquals("Fast://titulo?t=Cidade%20de%20Deus&s=0&l=C&a=2002&c=&id=0",
                first.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI));
        assertEquals("2002", first.getAsString(TvContract.PreviewPrograms.COLUMN_RELEASE_DATE));
        ContentValues series = tv.programs.get(3);
        assertEquals("Cidade dos Homens", series.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE));
        // A film's link carries "s=0" and a series' carries "s=1".
        assertTrue(series.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI).contains("&s=1&"));

        // A second home start within 12 hours publishes nothing new.
        int inserts = tv.inserts;
        Robolectric.buildActivity(EscolhaActivity.class, home).setup();
        // The condition never holds, so this just idles the full 2 s, giving a second publication
        // time to happen before counting.
        SignedIn.idleUntil(() -> false, 2_000);
        // An unchanged counter means neither a channel row nor a program row was inserted.
        assertEquals(inserts, tv.inserts);
        assertEquals(5, tv.programs.size());
    }
}
