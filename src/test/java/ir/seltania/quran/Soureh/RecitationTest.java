/*
 * Tests verse recitation in Matn. A long press or the play button fetches verse audio over HTTP
 * into external storage, plays it, and moves on to the next verse. A reciter saved in settings
 * changes both the URL path and the folder. No network and a failed download each show a toast.
 * setUp starts the server and installs the player hooks, and tearDown clears the proxy properties
 * and stops the server.
 */
package ir.seltania.quran.Soureh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import ir.seltania.quran.Mystyle.Settingdialog;
import ir.seltania.quran.R;
import ir.seltania.quran.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The recitation URLs are fixed, so Java's http.proxyHost and http.proxyPort point at a server on
 * loopback, which answers each path with a few bytes, or 404 for missing. Robolectric decodes no
 * audio: every file played gets one second of media info.
 */
@RunWith(RobolectricTestRunner.class)
public class RecitationTest {

    private HttpServer server;
    /**
     * The list is synchronized because the server thread appends paths while the test thread reads
     * them.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Holds every MediaPlayer Matn creates, in order; player() reads the newest.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The one request path answered with 404; a test sets it before starting the download.
     */
    private String missing = "";

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // The body is the request path itself, so a saved file's length shows which URL it
            // came from.
            byte[] body = path.getBytes("UTF-8");
            exchange.sendResponseHeaders(path.equals(missing) ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // Every source reports a 1000 ms duration and no preparation delay, so playback completes
        // once the main looper advances one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player as Matn creates it, so the test can inspect the one playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, about ten seconds, running the main looper between
        // checks so callbacks posted from the download run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        // The final check fails the test when the condition never held within the wait.
        assertTrue(done.getAsBoolean());
    }

    private static void longPress(Matn matn, int position) {
        RecyclerView verses = matn.findViewById(R.id.Matn_Recyclerview);
        // A long press on a verse row starts recitation from that verse.
        Screens.row(verses, position).itemView.performLongClick();
    }

    private static File file(String folder, String name) {
        // Downloads land under qurantr on external storage, in a per-surah folder, named by verse
        // number in three digits, e.g. verse 1 as 001.mp3.
        return new File(Environment.getExternalStorageDirectory(), "qurantr/" + folder + "/" + name);
    }

    private ShadowMediaPlayer player() {
        return shadowOf(players.get(players.size() - 1));
    }

    @Test
    public void aLongPressDownloadsAndPlaysTheVerseThenGoesOnToTheNext() throws Exception {
        Matn matn = Screens.surah(1);
        longPress(matn, 0);
        // Verse 2 is fetched while verse 1 is still playing, so the next verse is ready before it
        // is needed.
        await(() -> file("m1", "002.mp3").exists() && asked.size() == 2);
        // The URL names surah and verse in three digits each: surah 1, verse 1 is 001001.
        assertEquals("/data/Alafasy_64kbps/001001.mp3", asked.get(0));
        assertEquals("/data/Alafasy_64kbps/001002.mp3", asked.get(1));
        // The saved file holds the response body, which is the path, so its length equals the
        // path's.
        assertEquals("/data/Alafasy_64kbps/001001.mp3".length(), file("m1", "001.mp3").length());
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        assertEquals(DataSource.toDataSource(matn, Uri.fromFile(file("m1", "001.mp3"))), player().getDataSource());

        // Advancing the clock by the one-second duration completes verse 1; the player then holds
        // verse 2, and the go label shows 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(DataSource.toDataSource(matn, Uri.fromFile(file("m1", "002.mp3"))), player().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        assertEquals("2", ((TextView) matn.findViewById(R.id.Matn_spinner)).getText().toString());

        // The play/pause button switches the current player between paused and started.
        matn.findViewById(R.id.Matn_playpause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
        matn.findViewById(R.id.Matn_playpause).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
    }

    @Test
    public void playFirstOnAScreenOpenedAtALaterVersePlaysThatVerse() throws Exception {
        // ayah 3 opens surah 2 at verse 3, so play fetches 002003, not the surah's first verse.
        Intent intent = new Intent(Screens.open(R.id.main_list, ListSoureh.class), Matn.class)
                .putExtra("id", "2").putExtra("tedad", 286).putExtra("soureh", "البقرة").putExtra("ayah", 3);
        Matn matn = Robolectric.buildActivity(Matn.class, intent).setup().get();
        matn.findViewById(R.id.Matn_playpause).performClick();
        await(() -> file("m2", "003.mp3").exists() && player().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals("/data/Alafasy_64kbps/002003.mp3", asked.get(0));
    }

    @Test
    public void parhizkarChosenInSettingsTakesItsOwnUrlAndFolder() throws Exception {
        Settingdialog settings = Screens.open(R.id.main_setting, Settingdialog.class);
        settings.findViewById(R.id.setting_radio1).performClick();
        settings.findViewById(R.id.setting_save).performClick();
        // The default reciter stores surah 2 in m2, but Parhizkar uses folder 2 and its own URL
        // path.
        longPress(Screens.surah(2), 0);
        await(() -> file("2", "001.mp3").exists() && player().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals("/data/Parhizgar_48kbps/002001.mp3", asked.get(0));
    }

    @Test
    public void withoutANetworkItSaysSoAndFetchesNothing() throws Exception {
        Matn matn = Screens.surah(1);
        ConnectivityManager connectivity = (ConnectivityManager) matn.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        longPress(matn, 0);
        // The toast appears at once, on the long press itself.
        assertEquals("دسترسی به اینترنت ممکن نیست!", ShadowToast.getTextOfLatestToast());
        // The short wait gives any stray download time to reach the server, so an empty list means
        // nothing was requested.
        Thread.sleep(200);
        assertTrue(asked.isEmpty());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // The first verse's path gets a 404; the error toast follows, and no file is kept for that
        // verse.
        missing = "/data/Alafasy_64kbps/001001.mp3";
        longPress(Screens.surah(1), 0);
        await(() -> "خطا در دانلود!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(file("m1", "001.mp3").exists());
    }
}
