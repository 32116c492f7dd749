/*
 * Shows one surah's ayahs from the local database in a scrolling list and plays per-ayah MP3
 * audio, which is cached on external storage and downloaded when missing. onCreate reads the
 * intent extras, and config stores them in the "Quran" preferences, finds the views and builds the
 * adapter, all before load fills the shared list. The current ayah lives in Aye and in the "aye"
 * preference; the adapter highlights the row whose number equals Aye. Playback runs loadsout,
 * which calls downloadsout when the file is missing; a finished download calls loadsout again, and
 * the completion listener advances Aye and calls loadsout for the next ayah.
 */
package ir.seltania.quran.Soureh;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import ir.seltania.quran.Mystyle.CustomDialog;
import ir.seltania.quran.Mystyle.Utils1;
import ir.seltania.quran.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Matn extends AppCompatActivity {

    /**
     * Reused for two paths: the reciter/surah folder in loadsout and the base "qurantr" folder in
     * the two download methods.
     */
    private File dir;

    /**
     * Null until the first play; the play button, the long press and the completion listener each
     * install a new instance before calling loadsout.
     */
    private MediaPlayer mPlayer;
    private ProgressBar progress;
    /**
     * Becomes true once the progress bar's maximum is set from the first progress event of a
     * download; downloadsout resets it.
     */
    boolean isset =false;
    /**
     * Ayah number from the "ayah" extra, default 1; config writes it to the "aye" preference,
     * which seeds Aye.
     */
    int shomareaye = 0;
    /**
     * Rows shown by ItemMatnAdapter; the adapter holds this same list object, so rows added by
     * load appear after notifyDataSetChanged.
     */
    private List<Item_matn> list = new ArrayList<>();
    ImageView zoom1;
    private File dir3, dir4;
    private SharedPreferences prefs;
    /**
     * The value "parhizkar" selects the other base URL and a folder without the "m" prefix; any
     * other value uses the default one. Each MyViewHolder constructor overwrites it from the
     * "qary" preference.
     */
    private String qary = "afasy";
    /**
     * id1 and idsoure both hold the parsed "id" extra; tedad1 keeps the intent's ayah count and
     * marks the last row for the next-surah link.
     */
    private int id1, tedad1, idsoure;
    /**
     * Filled by loadend with one Item per row of ChapterProperty.
     */
    private List<Item> list1 = new ArrayList<>();
    private ItemMatnAdapter itemAdapter;
    private RecyclerView recyclerView;
    private TextView namesoureh;
    private Button shomaresoure, playpause, matnshomareaye;
    private EditText edittextayat;
    private String namesoure;
    private String s;
    private String s2;
    /**
     * Ayah count: taken from the intent (default 2), then reread from preferences in config.
     * Auto-advance stops once Aye exceeds it.
     */
    private int tedad;
    /**
     * Current 1-based ayah; the list uses position Aye - 1 and highlights the row with number Aye.
     */
    private int Aye;
    private String urlsout1;
    /**
     * s1 holds the padded next ayah; So holds the three-digit surah for URLs; So1 holds the
     * unpadded surah for folder paths.
     */
    private String s1, So, So1;
    String id = "";
    /**
     * Tracks whether the player is treated as playing; the play button pauses when true and starts
     * or resumes when false.
     */
    private Boolean isplay = false;
    private String tedade;
    String idaye;
    String aye;
    String tarjome;
    private String taligh;
    private Database db;
    private String name;
    TimerTask timerTask;
    TimerTask timerTask2;
    /**
     * Both timers are cancelled in loadend and in onBackPressed when the screen closes.
     */
    Timer timer = new Timer();
    Timer timer2 = new Timer();
    /**
     * True while the ayah input box is visible and the jump button shows its go label.
     */
    private boolean isbutton=false;
    private Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matn);

        Intent intent = getIntent();

        // The "id" extra must be a decimal integer string, because Integer.parseInt throws on null
        // or other text and onCreate does not catch it.
        id = intent.getStringExtra("id");
        tedad = intent.getIntExtra("tedad", 2);
        namesoure = intent.getStringExtra("soureh");
        shomareaye = intent.getIntExtra("ayah", 1);
        id1=Integer.parseInt(id);
        tedad1=tedad;
        idsoure=Integer.parseInt(id);
        db = new Database(this);
        // config must run before load, because load uses itemAdapter and recyclerView, which
        // config creates.
        config();
        load();
    }



    /**
     * shomareaye is a three-digit ayah string and n is the unpadded surah number. For example, n
     * "2" and ayah "007" under the default reciter give the file qurantr/m2/007.mp3 and a download
     * name of base URL + "002007.mp3". An existing file is played; a missing one is downloaded,
     * and loadsout runs again once the download completes.
     */
    public void loadsout(final String shomareaye,final String n){
        final String url;
        if (qary.equals("parhizkar")) {
            url = "http://www.everyayah.com/data/Parhizgar_48kbps/";
        } else {
            url = "http://www.everyayah.com/data/Alafasy_64kbps/";
        }
        // So1 keeps the unpadded form so that the prefetch thread can build the same folder path;
        // So is padded next.
        So1=n;
        So=n;
        // Surah number padded to three digits for the download URL
        if (So.length()==1){
            So="00"+So;
        }
        else if (So.length()==2){
            So="0"+So;
        }

        // The folder name depends on the reciter: for surah 2, "qurantr/2" for parhizkar and
        // "qurantr/m2" for any other reciter.
        if (qary.equals("parhizkar")) {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/" + n);
            dir3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/" + n + "/" + shomareaye + ".mp3");
        } else {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/m" + n);
            dir3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/m" + n + "/" + shomareaye + ".mp3");
        }
        // The folder is created in advance so that this path and the download target point at an
        // existing directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dir3.exists()){
            // Aye is reloaded from the "aye" preference, so the highlighted and scrolled row
            // follows the stored value. Every caller writes that preference first, or reads its
            // ayah string from it.
            Aye = prefs.getInt("aye", 0);
            Uri contentUri = Uri.fromFile(dir3);

            // Any exception here, including one from a null player, closes the activity.
            try {
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            catch(Exception e)
            {
                finish();
            }

            // Runs when one ayah finishes: the timer tasks are cancelled (exceptions ignored when
            // they are null or already cancelled), Aye advances and is saved, and the next ayah is
            // loaded while Aye is still within tedad.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {
                    try {
                        timerTask.cancel();
                    }
                    catch (Exception e){}
                    try {
                        timerTask2.cancel();
                    }
                    catch (Exception e){}

                    playpause.setText("توقف");
                    // Aye is incremented before being saved, so the stored "aye" already points at
                    // the next ayah; for example, after ayah 7 of a 7-ayah surah, Aye becomes 8
                    // and playback stops.
                    Aye++;

                    // Rebinding moves the red highlight to the new Aye.
                    itemAdapter.notifyDataSetChanged();


                    SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                    editor.putInt("aye", Aye);
                    editor.putInt("idName", 12);
                    editor.apply();

                    // Continue with the next ayah until the end of the surah
                    if (Aye <= tedad) {


                        // For example, 9 becomes "009", 10 becomes "010", and 114 stays "114",
                        // matching the file names.
                        s1 = Integer.toString(Aye);
                        if (s1.length() == 1) {
                            s1 = "00" + s1;
                        } else if (s1.length() == 2) {
                            s1 = "0" + s1;
                        }
                        // A finished MediaPlayer cannot take a new data source without a reset, so
                        // the old one is released and a fresh instance is created for the
                        // recursive call.
                        if (mPlayer != null) {
                            mPlayer.pause();
                            isplay = false;
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer=new MediaPlayer();
                        }
                        recyclerView.scrollToPosition(Aye - 1);
                        matnshomareaye.setText(""+Aye);

                        playpause.setText("توقف");

                        // Recursion: this loadsout call either plays the cached next file or
                        // downloads it first.
                        loadsout(s1,""+id1);

                        isplay = true;

                    }

                }

            });
            try {
                mPlayer.setDataSource(getApplicationContext(), contentUri);

                // prepare is synchronous, so a local file is ready before start; a failure here is
                // only printed and playback does not begin.
                mPlayer.prepare();
                mPlayer.start();
                playpause.setText("توقف");


                isplay = true;
                itemAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(Aye - 1);
                matnshomareaye.setText(""+Aye);



                timerTask = new TimerTask() {
                    @Override
                    public void run() {

                        Matn.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                };

                // The task starts at once and repeats every 500 ms until the completion listener,
                // loadend or onBackPressed cancels it.
                timer.schedule(timerTask, 0, 500);

                // Prefetch the audio of the next ayah in the background
                new Thread() {
                    @Override
                    public void run() {

                        try {
                            // The ayah after the current one, padded; for example, Aye 7 gives
                            // "008". The value is read from this background thread.
                            s2 = Integer.toString(Aye+1);
                            if (s2.length() == 1) {
                                s2 = "00" + s2;
                            } else if (s2.length() == 2) {
                                s2 = "0" + s2;
                            }
                            if (qary.equals("parhizkar")) {
                                dir4 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/" + So1 + "/" + s2 + ".mp3");
                                urlsout1 = "http://www.everyayah.com/data/Parhizgar_48kbps/";
                            } else {
                                urlsout1 = "http://www.everyayah.com/data/Alafasy_64kbps/";

                                dir4 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/m" + So1 + "/" + s2 + ".mp3");
                            }

                            // Prefetch runs only when the next file is missing and the current
                            // ayah is not the last one, because the condition Aye < tedad skips
                            // the final ayah.
                            if (!dir4.exists() && Aye < tedad) {
                                // Toasts need the UI thread, so the no-network message is posted
                                // through runOnUiThread.
                                if (new Utils1().isNetworkAvailable(getApplicationContext()))

                                    onlydownloadsout(urlsout1 + So + s2 + ".mp3", So1, s2);


                                else

                                    Matn.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(Matn.this, "دسترسی به اینترنت ممکن نیست!", Toast.LENGTH_LONG).show();
                                        }
                                    });
                            }} catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // When the file is missing, downloadsout calls loadsout again on completion, and that
            // second call finds the file and plays it.
            if (new Utils1().isNetworkAvailable(getApplicationContext()))
                downloadsout(url+So+shomareaye+".mp3", n,shomareaye);
            else {
                Toast.makeText(this, "دسترسی به اینترنت ممکن نیست!", Toast.LENGTH_LONG).show();
                // The button shows the ayah number again even though nothing was played.
                matnshomareaye.setText(""+Aye);
            }

        }

    }

    /**
     * Foreground download: shows the progress bar, saves url into the surah folder as aye +
     * ".mp3", and on success calls loadsout with the same ayah and surah, which then finds and
     * plays the file.
     */
    private void downloadsout(final String url, final String soureh, final String aye) {
        progress.setVisibility(View.VISIBLE);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        // Reset so that the first progress event of this download sets the bar's maximum.
        isset = false;


        if (qary.equals("parhizkar")) {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr");
            // Here dir3 is reassigned from the file path set in loadsout to the surah folder, and
            // the downloader receives the folder plus a separate file name.
            dir3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/" + soureh);
        } else {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr");
            dir3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/m" + soureh);
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        PRDownloader.download(url, dir3.getAbsolutePath(), aye + ".mp3")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // The bar is indeterminate until the download actually starts, then
                        // switches to byte-based progress.
                        progress.setIndeterminate(false);

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress2) {

                        if (!isset) {
                            // Byte counts are cast to int; for example, a 120000-byte file gives a
                            // maximum of 120000, and each event sets progress to currentBytes.
                            progress.setMax((int) progress2.totalBytes);
                            isset = true;
                        }
                        progress.setProgress((int) progress2.currentBytes);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {


                        progress.setVisibility(View.GONE);
                        // The argument order (ayah, surah) matches loadsout's parameters.
                        loadsout(aye, soureh);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progress.setVisibility(View.GONE);
                        // On failure, nothing retries and playback does not continue; the user has
                        // to start it again.
                        Toast.makeText(Matn.this, "خطا در دانلود!", Toast.LENGTH_SHORT).show();
                        dir3.delete();
                    }

                });
    }


    /**
     * Same download as downloadsout, but the progress bar stays hidden and nothing is played; this
     * is used for background prefetching.
     */
    private void onlydownloadsout(final String url, final String soureh, final String aye) {
        // Called from the prefetch thread in loadsout; the bar is kept hidden throughout, and no
        // completion path starts playback.
        progress.setVisibility(View.GONE);
        progress.setIndeterminate(true);
        progress.setProgress(0);


        if (qary.equals("parhizkar")) {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr");
            dir3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/" + soureh);
        } else {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr");
            dir3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qurantr/m" + soureh);
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        PRDownloader.download(url, dir3.getAbsolutePath(), aye + ".mp3")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        progress.setIndeterminate(false);

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress2) {

                        // isset is shared with downloadsout and is not reset here.
                        if (!isset) {
                            progress.setVisibility(View.GONE);
                            progress.setMax((int) progress2.totalBytes);
                            isset = true;
                        }
                        progress.setVisibility(View.GONE);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {


                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progress.setVisibility(View.GONE);
                        // Failures of the silent prefetch are still reported with a toast.
                        Toast.makeText(Matn.this, "خطا در دانلود!", Toast.LENGTH_SHORT).show();
                        dir3.delete();
                    }

                });
    }


    /**
     * Extracts every entry of zipfile under path, dropping everything up to the first "/" of each
     * entry name. For example, "pack/12/001.mp3" becomes path/12/001.mp3; a name with no "/" is
     * kept whole, since indexOf gives -1 and the substring starts at 0. Returns false on any
     * IOException and true otherwise.
     */
    public static Boolean unpackzip(String zipfile, String path) {
        InputStream is;
        ZipInputStream zis = null;
        try {
            String filename;
            is = new FileInputStream(zipfile);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            int size;
            // BUFFER_SIZE is a static constant declared later in the class, which Java allows
            // inside method bodies.
            byte[] buffer = new byte[BUFFER_SIZE];

            while ((ze = zis.getNextEntry()) != null) {

                filename = ze.getName();
                filename = filename.substring(filename.indexOf("/") + 1);
                // Need to create directories if not exists, or
                // it will generate an Exception...
                File file = new File(path, filename);
                // Directory entries create themselves; file entries create their parent, and a
                // failed mkdirs raises FileNotFoundException, which the method reports as false.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                if (ze.isDirectory()) continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, so each entry is copied
                    // completely before getNextEntry advances.
                    while ((size = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, size);
                } finally {
                    // The output file is closed even when the copy throws.
                    fout.close();
                }

            }
        } catch (IOException e) {
            // Files extracted before the error stay on disk.
            return false;
        } finally {

            if (zis != null) {
                try {
                    // Closing the ZipInputStream also closes the wrapped FileInputStream; errors
                    // on close are ignored.
                    zis.close();
                } catch (IOException e) {
                }
            }

        }
        return true;


    }

    private static final int BUFFER_SIZE = 8192;

    /**
     * Reads countaye rows for surah id1 from the "Quran" table and puts columns 0, 1, 7 and 8 into
     * each Item_matn, in that order.
     */
    private void load() {
        try {
            int countaye=db.countaye("Quran",id1);
            for (int i =0;i<countaye;i++){
                idaye = db.getDataMatn(i, id1, "Quran", 0);
                aye = db.getDataMatn(i, id1, "Quran", 1);
                tarjome = db.getDataMatn(i, id1, "Quran", 7);
                taligh = db.getDataMatn(i, id1, "Quran", 8);
                Item_matn item_matn = new Item_matn(idaye,aye,tarjome,taligh);
                list.add(item_matn);
            }
            itemAdapter.notifyDataSetChanged();
            // Scrolls to the ayah taken from the intent through preferences; an exception anywhere
            // is only printed and leaves the list partly filled.
            recyclerView.smoothScrollToPosition(Aye - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void config() {
        // Intent values are written first and then read back, so Aye equals the "ayah" extra; for
        // example, ayah 5 gives Aye 5 and highlights row 5. apply updates the in-memory
        // preferences immediately, so the read-back sees the new values.
        SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
        editor.putString("name", namesoure);
        editor.putInt("tedad", tedad);
        editor.putInt("aye", shomareaye);
        editor.putInt("soore", id1);
        editor.putInt("idName", 12);
        editor.apply();
        prefs = getSharedPreferences("Quran", MODE_PRIVATE);
        Aye = prefs.getInt("aye", 0);

        tedad = prefs.getInt("tedad", 1);
        ImageView zoom = findViewById(R.id.zoom);
        zoom1 = findViewById(R.id.zoom1);


        // Full-screen mode hides the top and bottom bars, switches the background and shows zoom1
        // as the way back; isfull lets onBackPressed undo the same steps.
        zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout relativeLayout = findViewById(R.id.matn_main);
                LinearLayout matntop=findViewById(R.id.matntop);
                LinearLayout matnbottom=findViewById(R.id.matnbottom);
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.back));
                matntop.setVisibility(View.GONE);
                matnbottom.setVisibility(View.GONE);
                zoom1.setVisibility(View.VISIBLE);
                isfull=true;
            }
        });


        zoom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout relativeLayout = findViewById(R.id.matn_main);
                LinearLayout matntop=findViewById(R.id.matntop);
                LinearLayout matnbottom=findViewById(R.id.matnbottom);
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.mainback));
                matntop.setVisibility(View.VISIBLE);
                matnbottom.setVisibility(View.VISIBLE);
                zoom1.setVisibility(View.GONE);
                isfull=false;
            }
        });


        ImageView up = findViewById(R.id.matn_increase);
        ImageView down = findViewById(R.id.matn_decrease);

        // Each tap changes the stored "size" by one from a default of 18, and a rebind applies it.
        // The adapter uses size for the ayah text, size - 4 for the translation and size - 2 for
        // the highlighted translation.
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefs = getSharedPreferences("Quran", MODE_PRIVATE);
                int size = prefs.getInt("size", 18);
                SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                editor.putInt("size", size + 1);
                editor.apply();
                itemAdapter.notifyDataSetChanged();
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefs = getSharedPreferences("Quran", MODE_PRIVATE);
                int size = prefs.getInt("size", 18);
                SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                editor.putInt("size", size - 1);
                editor.apply();
                itemAdapter.notifyDataSetChanged();
            }
        });

        progress = findViewById(R.id.pb);
        // The adapter wraps the shared list, which is still empty at this point; load fills it
        // afterwards.
        itemAdapter = new ItemMatnAdapter(list,this);
        recyclerView = findViewById(R.id.Matn_Recyclerview);
        playpause = findViewById(R.id.Matn_playpause);
        namesoureh = findViewById(R.id.Matn_namesoureh);
        shomaresoure = findViewById(R.id.Matn_shomaresoure);
        edittextayat=findViewById(R.id.Matn_edittext);
        matnshomareaye=findViewById(R.id.Matn_spinner);





        namesoureh.setText("  سورة " + namesoure);
        shomaresoure.setText(id);
        matnshomareaye.setText(""+Aye);
        // The font is loaded from assets and applies only to the ayah input box.
        Typeface typeface = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/MRT_POSTER.TTF");
        edittextayat.setTypeface(typeface);


        // Toggles between showing the ayah number input and jumping to the entered ayah
        matnshomareaye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isbutton){

                    try
                    {

                    // Input n scrolls to position n - 1; for example, 12 goes to position 11.
                    // Non-numeric input throws, and the empty catch leaves the box open with
                    // isbutton still true.
                    recyclerView.scrollToPosition(Integer.parseInt(edittextayat.getText().toString())-1);
                    // Aye changes only in memory here; the "aye" preference keeps its previous
                    // value, and the play button reads that preference.
                    Aye=Integer.parseInt(edittextayat.getText().toString());
                    edittextayat.setVisibility(View.GONE);
                    isbutton = false;
                        matnshomareaye.setText(""+Aye);
                    }
                    catch (Exception e){

                                            }

                }
                else {
                    isbutton = true;
                    matnshomareaye.setText("برو");
                    edittextayat.setText(""+Aye);
                    edittextayat.setVisibility(View.VISIBLE);

                }
            }
        });


        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(itemAdapter);
        // Cleared before load fills the list, so the rows are not duplicated.
        if (!list.isEmpty()) {
            list.clear();
        }
        playpause.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (playpause.getText().equals("پخش")) {
                    playpause.setText("توقف");
                } else
                    playpause.setText("پخش");

                // The button label is toggled first, and Aye is then reread from preferences.
                Aye = prefs.getInt("aye", 0);
                // Padding example: ayah 3 becomes "003", 45 becomes "045".
                s = Integer.toString(Aye);
                if (s.length() == 1) {
                    s = "00" + s;
                } else if (s.length() == 2) {
                    s = "0" + s;
                }


                if (isplay) {
                    // Pausing keeps the player, so a later tap can resume it with start.
                    mPlayer.pause();
                    isplay = false;

                } else {

                    // For ayah 0 or 1, or before any player exists, a new player is started from
                    // scratch; otherwise the paused player is resumed.
                    if (Aye <= 1 || mPlayer == null) {
                        if (mPlayer != null) {
                            mPlayer.pause();
                            isplay = false;
                            mPlayer.stop();
                            mPlayer.release();
                        }
                        mPlayer=new MediaPlayer();
                        loadsout(s,""+id1);
                    } else {
                        // Resumes the existing player; if it cannot start, a toast asks the user
                        // to go online and try again.
                        try {
                            mPlayer.start();
                            isplay = true;
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "صوت این سوره در دسترس نیست ابتدا اینترنت خود را روشن کنید سپس ادامه دهید.", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        });



    }

    /**
     * True while the bars are hidden by the zoom control; onBackPressed reads it.
     */
    boolean isfull=false;

    /**
     * Binds Item_matn rows and reads the activity's Aye, id1, tedad1 and "size" preference on
     * every bind, so notifyDataSetChanged refreshes the highlight and the text sizes.
     */
    public class ItemMatnAdapter extends RecyclerView.Adapter<ItemMatnAdapter.MyViewHolder> {

        List<Item_matn> Itemlist;
        Context mcontext;
        private TextView badi;

        public ItemMatnAdapter(List<Item_matn> list,Context context) {
            Itemlist = list;
            mcontext=context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemview=LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.matnitem,parent,false);
            return new MyViewHolder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {


            final Item_matn aItem = Itemlist.get(position);
            // i is the 1-based ayah number, shown through Utils1.ConvertArabic.
            int i=position+1;
            String shid=Utils1.ConvertArabic(""+i);
            // The first row of every surah except ids 1 and 9 gets a fixed opening line before its
            // translation.
            if (position==0 && id1!=1 && id1!=9){
                holder.tarjome.setText("به نام خدای بزرگوار مهربان  \n"+aItem.gettarjome());

            }
            else
                holder.tarjome.setText(aItem.gettarjome());
            holder.aye.setText(aItem.getmatn()+"  ( "+shid+" )");
            prefs = getSharedPreferences("Quran", MODE_PRIVATE);
            int size=prefs.getInt("size",18);
            holder.aye.setTextSize(size);
            holder.tarjome.setTextSize(size-4);

            // Row number position + 1 is compared with Aye; for example, Aye 3 highlights position
            // 2.
            if (position+1 == Aye) {
                holder.aye.setTextColor(getResources().getColor(R.color.red));
                holder.tarjome.setTextColor(getResources().getColor(R.color.black));
                holder.tarjome.setTextSize(size-2);
            } else {
                holder.aye.setTextColor(getResources().getColor(R.color.black));
                holder.tarjome.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.tarjome.setTextSize(size-4);

            }


            // Last ayah: offer a link to the next surah
            if (position+1 == tedad1) {
                // Surah 114 gets no next-surah link.
                if (id1!=114) {
                    holder.badi.setVisibility(View.VISIBLE);
                    holder.badi.setText("سوره بعد");
                    holder.badi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadend();
                        }
                    });
                }
            } else {
                holder.badi.setVisibility(View.GONE);
            }

            holder.shomareaye.setText(Utils1.ConvertArabic(""+i));

            try {

                // A null value hides the control; otherwise tapping it opens CustomDialog with the
                // text. Exceptions here are ignored.
                if (aItem.getTaligh()==null){
                    holder.taligh.setVisibility(View.GONE);
                }
                else {
                    holder.taligh.setVisibility(View.VISIBLE);
                    holder.taligh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new CustomDialog(Matn.this, aItem.getTaligh(), 1).show();
                        }
                    });
                }
            }
            catch (Exception e){}

            holder.mainll.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View v) {

                    // The pressed ayah is saved as "aye" before loadsout runs, because loadsout
                    // reloads Aye from that preference; position 4 stores 5 and plays "005".
                    SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                    editor.putInt("aye", position + 1);
                    editor.putInt("idName", 12);
                    editor.apply();

                    Aye=position+1;
                    itemAdapter.notifyDataSetChanged();
                    s = Integer.toString(position+1);
                    if (s.length() == 1) {
                        s = "00" + s;
                    } else if (s.length() == 2) {
                        s = "0" + s;
                    }
                    // The current player is stopped and released, because a fresh MediaPlayer is
                    // needed for the new file.
                    if (mPlayer!=null){
                        isplay=false;
                        mPlayer.stop();
                        mPlayer.release();
                    }

                    mPlayer=new MediaPlayer();
                    loadsout(s,""+id1);

                    // Returning true consumes the long press, so the click handler below does not
                    // also copy the text.
                    return true;
                }
            });



            holder.mainll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain tap copies the ayah text, a newline and the translation to the
                    // clipboard under an empty label.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("", aItem.getmatn()+"\n"+aItem.gettarjome()));
                    Toast.makeText(getApplicationContext(), "متن و ترجمه این آیه کپی شد.\n" +
                            " برای پخش آیه دستتان را روی آیه نگه دارید.", Toast.LENGTH_LONG).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count equals the size of the shared list filled by load.
            return Itemlist.size();
        }

        /**
         * Finds the row views and picks the translation font from the "font" preference: "nabi"
         * selects tah, "vazir" selects vazir, and any other value, including the default "yekan",
         * selects iransans.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{

            private final String fontname;
            public TextView aye,taligh,tarjome,badi;
            public LinearLayout mainll;
            public TextView shomareaye;

            public MyViewHolder(View itemView) {
                super(itemView);

                mainll=itemView.findViewById(R.id.matn_mainll);
                taligh=itemView.findViewById(R.id.matn_taligh);
                aye=itemView.findViewById(R.id.matn_aye);
                badi=itemView.findViewById(R.id.matn_badi);
                tarjome=itemView.findViewById(R.id.matn_tarjome);
                shomareaye=itemView.findViewById(R.id.matn_shomareaye);
                Typeface vazir=ResourcesCompat.getFont(getApplicationContext(),R.font.vazir);
                Typeface tah=ResourcesCompat.getFont(getApplicationContext(),R.font.tah);
                Typeface iransans=ResourcesCompat.getFont(getApplicationContext(),R.font.iransansmobile_light);

                prefs = getSharedPreferences("Quran", MODE_PRIVATE);
                // Side effect on the activity: the reciter choice is refreshed each time a row
                // holder is created.
                qary = prefs.getString("qary", "afasy");
                fontname=prefs.getString("font","yekan");
                if (fontname.equals("nabi"))
                    tarjome.setTypeface(tah);
                else if (fontname.equals("vazir"))
                    tarjome.setTypeface(vazir);
                else
                    tarjome.setTypeface(iransans);
            }
        }
    }

    /**
     * Rebuilds the list of all surahs and opens a new Matn at ayah 1 of the next one. It then
     * releases the player, stops the timers and finishes this screen. Any exception, such as a
     * missing row, is swallowed and the screen stays open.
     */
    private void loadend() {
        try {
            // Builds one Item per ChapterProperty row from columns 0 to 4.
            int count=db.count("ChapterProperty");
            if (!list1.isEmpty()) {
                list1.clear();
            }
            for (int i =0;i<count;i++){
                // This assignment overwrites the activity's id field with each row's value.
                id = db.getData(i, "ChapterProperty", 0);
                String nozool = db.getData(i, "ChapterProperty", 4);
                tedade = db.getData(i, "ChapterProperty", 3);
                String name = db.getData(i, "ChapterProperty", 1);
                String noe = db.getData(i, "ChapterProperty", 2);
                Item item = new Item(id,name,noe,tedade,nozool);
                list1.add(item);
            }
            // Surah ids are 1-based, so the current id indexes the next surah
            Item item = list1.get(idsoure);

            Intent intent = new Intent(Matn.this, Matn.class);
            // The new activity receives the next surah's ayah count, id and name, and starts at
            // ayah 1.
            intent.putExtra("tedad",Integer.parseInt(item.getTedad()));
            intent.putExtra("id",item.getId());
            intent.putExtra("soureh",item.getName());
            intent.putExtra("ayah",1);

            startActivity(intent);
            // The player and timers are stopped before finish so that audio does not continue
            // after the screen is replaced.
            if (mPlayer!=null)
                mPlayer.release();
            timer.cancel();
            timer2.cancel();
            finish();



        }catch (Exception e){}


    }


    @Override
    public void onBackPressed() {
        // The first back press leaves full-screen mode; only a later press closes the activity,
        // releases the player and stops the timers.
        if (isfull){
            RelativeLayout relativeLayout = findViewById(R.id.matn_main);
            LinearLayout matntop=findViewById(R.id.matntop);
            LinearLayout matnbottom=findViewById(R.id.matnbottom);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.mainback));
            matntop.setVisibility(View.VISIBLE);
            matnbottom.setVisibility(View.VISIBLE);
            zoom1.setVisibility(View.GONE);
            isfull=false;
        }
        else {
            // Closing releases the player if one exists and cancels both timers.
            finish();
        if (mPlayer!=null)
            mPlayer.release();
        timer.cancel();
        timer2.cancel();
        }
    }
}
