/*
 * Keeps a copy of the app's SQLite database file in external storage. createDataBase first tries
 * to open the external copy. If that fails, it opens the internal database through the helper and
 * copies its file byte for byte to the external path. openDataBase then opens that external copy
 * read-only, and close releases it together with the helper's own connection.
 */
package com.cyroza.robot;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopyHelper extends SQLiteOpenHelper {
    /**
     * Internal databases directory built from the package name; copyDataBase reads DB_NAME from
     * here.
     */
    String DATABASE_YOL;
    /**
     * External storage root with a trailing slash, so INDIRILEN_YER+DB_NAME is the full path of
     * the copy.
     */
    String INDIRILEN_YER;
    private static String DB_NAME="Veritabanim.sqlite";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    public DatabaseCopyHelper(Context context)
    {
        // Schema version 1; onUpgrade does nothing, so a version change alters no tables.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DATABASE_YOL="/data/data/"+context.getPackageName()+"/databases/";
        INDIRILEN_YER= Environment.getExternalStorageDirectory()+"/";
    }

    public void createDataBase() throws IOException
    {

        // Existence is judged only by the external copy, not by the internal database.
        boolean dbExist = checkDataBase();
        if(dbExist)
        {
            //do nothing - database already exist
        }
        else
        {
            //By calling this method the database is created in the default system path
            //of your application, so it can be copied out to external storage.

            this.getReadableDatabase();

            try
            {
                copyDataBase();
            }
            catch (IOException e)
            {
                // The IOException becomes an Error, so callers that catch only IOException will
                // not catch a failed copy.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase()
    {
        SQLiteDatabase checkDB = null;
        try
        {
            String myPath = INDIRILEN_YER+DB_NAME;
            // A missing or unopenable file throws SQLiteException and leaves checkDB null. A
            // corrupt copy therefore counts as absent and is overwritten on the next
            // createDataBase.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
        }
        catch(SQLiteException e){
            //database does't exist yet.
        }
        if(checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;


    }

    private void copyDataBase() throws IOException
    {
        File file=new File(DATABASE_YOL,DB_NAME);

        String outFileName = INDIRILEN_YER+DB_NAME;
        try (InputStream myInput = new FileInputStream(file);
             OutputStream myOutput = new FileOutputStream(outFileName))
        {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop; each pass writes only the bytes
            // actually read.
            while ((length = myInput.read(buffer))>0)
            {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
        // Reached only after both streams are closed and no exception occurred.
        Toast.makeText(myContext,"dosya kopyalandı",Toast.LENGTH_SHORT).show();
    }

    public void openDataBase() throws SQLException
    {
        String myPath = INDIRILEN_YER+DB_NAME;
        // Stored in myDataBase so that close can release it.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close()
    {
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        //burada ne işlem yapmak istiyorsan onu ayarlayabilirsin
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // With write-ahead logging off, committed data stays in the main database file, which is
        // the only file copyDataBase copies.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }
}
