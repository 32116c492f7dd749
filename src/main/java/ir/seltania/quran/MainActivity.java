/*
 * Sets up the app's launcher screen. Before the layout is shown, it copies the database asset into
 * a media folder under the cache directory. It then wires each of three buttons to start its own
 * screen. The copy runs on every creation, but it returns at once if the file already exists.
 */
package ir.seltania.quran;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import ir.seltania.quran.Mystyle.Settingdialog;
import ir.seltania.quran.Soureh.Database;
import ir.seltania.quran.Soureh.ListSoureh;
import ir.seltania.quran.Soureh.Search;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher: puts the bundled quran.db where Database copies it from, then offers the surah list,
 * search and settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The copy runs before any button can be tapped, so every screen opened from here starts
        // with the cache file already written.
        copyDatabase();
        setContentView(R.layout.main);
        findViewById(R.id.main_list).setOnClickListener(open(ListSoureh.class));
        findViewById(R.id.main_search).setOnClickListener(open(Search.class));
        findViewById(R.id.main_setting).setOnClickListener(open(Settingdialog.class));
    }

    /**
     * The anonymous listener captures screen, so each button gets its own listener that starts
     * that Activity with an explicit Intent.
     */
    private View.OnClickListener open(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        };
    }

    // Database copies from getCacheDir()/media, once, into its databases folder.
    private void copyDatabase() {
        File file = new File(getCacheDir(), "media/" + Database.DATABASE_NAME);
        // Any existing file, whatever its size, ends the method, so the asset is copied again only
        // after the cache file is deleted.
        if (file.exists()) {
            return;
        }
        // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
        // throws, and the catch below handles it.
        file.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(Database.DATABASE_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the asset, and only the bytes actually read are
            // written, so a last short chunk of 100 bytes writes 100, not 8192.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy is only logged, and onCreate goes on to show the menu.
            Log.e("tag", "Failed to copy asset file: " + Database.DATABASE_NAME, e);
        }
    }
}
