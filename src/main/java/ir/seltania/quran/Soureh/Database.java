/*
 * SQLite helper for the bundled Quran database; onCreate and onUpgrade do nothing. When quran.db
 * is not yet in the app's databases folder, the constructor copies it in from a cache copy if one
 * exists and otherwise from the assets, so the helper opens a populated file. getData,
 * getDataMatn, getDataMatnsearch and countaye share one cursor field, so their calls must follow
 * the order described at that field.
 */
package ir.seltania.quran.Soureh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Database extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "quran.db";
    public static final String TABLE_NAME = "Quran";
    /**
     * With onUpgrade empty, raising this number changes no data; the copy only happens when the
     * file is missing.
     */
    private static final int DB_VERSION = 1;
    List<Itemsearch> itemsearchList = new ArrayList<>();
    private final Context ctx;
    private File db_folder;
    private File db_file;

    @SuppressLint("WrongConstant")
    public Database(Context ctx) {
        super(ctx, DATABASE_NAME, null, DB_VERSION);
        this.ctx = ctx;
        // The copy must happen before any getReadableDatabase call, otherwise the helper creates
        // an empty database at this path, the one that the helper opens.
        db_file = ctx.getDatabasePath(DATABASE_NAME);
        db_folder = db_file.getParentFile();
        if (!db_folder.exists()) {
            db_folder.mkdirs();
        }
        if (!db_file.exists()) {
            copyAssets();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    /**
     * id is an int, so the WHERE clause is always a numeric comparison; the caller owns the
     * returned cursor and must close it.
     */
    public Cursor getFarajData(int id){
        SQLiteDatabase db=this.getReadableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME + " where " + "ID" + "=" + id , null);
    }

    public int count(String tablename) {
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, tablename);

    }

    /**
     * Shared by the position-based readers below. A call with position 0 replaces it with a fresh
     * query, and later positions read from whatever cursor that call left open. countaye also
     * assigns and closes it, so countaye must not run between a position-0 call and the positions
     * that follow it.
     */
    private Cursor res;

    public int countaye(String tablename,int sooreh) {
        SQLiteDatabase db = this.getReadableDatabase();
       res= db.rawQuery("select * from " + tablename + " where " + "Chapter" + "=" + sooreh ,null);
        int count=res.getCount();
        res.close();
        return count;

    }


    public String getData(int position, String tablename, int Columnindex) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Position 0 starts a new pass: the old cursor is closed and the rows are reloaded in ID
        // order. A caller reading several columns of row 0, as ListSoureh does, reruns the query
        // on each of those calls.
        if (position == 0) {

            if (res != null) res.close();
            res = db.rawQuery("select * from " + tablename + " ORDER BY ID ASC", null);
        }
        // A position past the last row leaves the cursor off any row, and getString then throws.
        res.moveToPosition(position);
        return res.getString(Columnindex);
    }

    public String getDataMatn(int position,int sooreh,String tablename, int Columnindex) {
        SQLiteDatabase db = this.getReadableDatabase();
        if (position == 0) {

            if (res != null) res.close();
            // Same pattern as getData, limited to rows whose Chapter equals sooreh.
            res = db.rawQuery("select * from " + tablename + " where Chapter="+sooreh+ " ORDER BY ID ASC" , null);
        }
        res.moveToPosition(position);
        return res.getString(Columnindex);
    }
    public String getDataMatnsearch(int position, String tablename, int Columnindex){
        SQLiteDatabase db = this.getReadableDatabase();
        if (position == 0) {

            if (res != null) res.close();
            res = db.rawQuery("select * from " + tablename + " ORDER BY ID ASC" , null);
        }
        res.moveToPosition(position);
        return res.getString(Columnindex);
    }


    public ArrayList<Integer> getAllFaraj() {
        ArrayList<Integer> faraj = new ArrayList<>();
        // Select All Query



        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=null;
        try {


            // looping through all rows and adding to list
            cursor = db.rawQuery("select * from " + Database.TABLE_NAME, null);
            // On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                faraj.add(cursor.getInt(cursor.getColumnIndex("ID")));
                cursor.moveToNext();

            }
        } finally {
            if (cursor != null) cursor.close();

        }


        return faraj;
    }




    // Copies the database from the cache folder, or else the bundled asset, into the app's
    // databases folder
    private void copyAssets() {

        InputStream in = null;
        OutputStream out = null;

        try {

            // If the cache copy is missing, the bundled asset is copied instead.
            File filename = new File(ctx.getCacheDir(), "media/" + DATABASE_NAME);

            if (!filename.exists()) {
                in = ctx.getAssets().open(DATABASE_NAME);
            }else {

                in = new FileInputStream(filename);
            }
            out = new FileOutputStream(new File(db_folder, DATABASE_NAME));
            copyFile(in, out);



        } catch (IOException e) {
            // On failure only a log entry is written, and the constructor carries on.
            Log.e("tag", "Failed to copy asset file: " + DATABASE_NAME, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

    }

    private void copyFile(InputStream inn, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 at the end of the stream; otherwise only the bytes actually read,
        // possibly fewer than 1024, are written.
        while ((read = inn.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


}
