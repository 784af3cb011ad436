/*
 * Reads and writes contact records in rehber_tablosu through a Veritabani helper passed to each
 * call. Every record maps to an isimler_modul built from isim_id, isim, numara and zaman.
 * isimEkle, isimDuzenle and resetTables close the database after writing, while isimSil and the
 * readers leave it open. kayitGetir searches isimler_tablosu instead.
 */
package com.cyroza.robot;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class IsimDao {

    public ArrayList<isimler_modul> tumisimlerlistesi(Veritabani vt){

        ArrayList<isimler_modul> isimlermodulArrayList=new ArrayList<>();

        SQLiteDatabase db=vt.getReadableDatabase();

        Cursor c= db.rawQuery("SELECT * FROM  rehber_tablosu",null);

        // Rows come back in the query's order, and each column is looked up by name.
        while (c.moveToNext()){

            isimler_modul km=new isimler_modul(c.getInt(c.getColumnIndex("isim_id")),
                    c.getString(c.getColumnIndex("isim")),
                    c.getString(c.getColumnIndex("numara")),
                    c.getString(c.getColumnIndex("zaman")));

            isimlermodulArrayList.add(km);
        }
        c.close();
        return isimlermodulArrayList;
    }
    public void resetTables(Veritabani vt) {
        SQLiteDatabase database = vt.getWritableDatabase();

        // tüm verileri silmek için tablodaki veriyi silin
        database.delete("Veritabanim", null, null);

        database.close();
    }
    public void isimSil(Veritabani vt,int isim_id){

        SQLiteDatabase db=vt.getWritableDatabase();

        // Deletes rows whose isim_id equals the argument; an unknown id deletes nothing.
        db.delete("rehber_tablosu","isim_id=?",new String[]{String.valueOf(isim_id)});

    }
    public void isimEkle(Veritabani vt, String isim, String numara, String zaman){
        SQLiteDatabase db=vt.getWritableDatabase();

        ContentValues cv=new ContentValues();

        cv.put("isim",isim);
        cv.put("numara",numara);
        cv.put("zaman",zaman);

        // insertOrThrow throws SQLException on failure instead of returning -1.
        db.insertOrThrow("rehber_tablosu",null,cv);

        db.close();
    }
    public void isimDuzenle(Veritabani vt,int isim_id,String isim,String numara,String zaman){

        SQLiteDatabase db=vt.getWritableDatabase();

        ContentValues cv=new ContentValues();

        cv.put("isim",isim);
        cv.put("numara",numara);
        cv.put("zaman",zaman);

        // Overwrites all three columns of the row with this id.
        db.update("rehber_tablosu",cv,"isim_id=?",new String[]{String.valueOf(isim_id)});

        db.close();

    }



    public isimler_modul kayitGetir(Veritabani vt,String kelime){

        isimler_modul km=new isimler_modul();

        SQLiteDatabase db=vt.getWritableDatabase();

        // The % on both sides matches kelime anywhere, and SQLite LIKE ignores ASCII case, so
        // "ali" matches both "Ali" and "Halil". Any % or _ inside kelime also act as wildcards.
        Cursor c=db.rawQuery("SELECT * FROM  isimler_tablosu WHERE isim like ?",new String[]{"%"+kelime+"%"});

        while (c.moveToNext()){
            // Each row replaces km, so the last match is returned. With no match, the no-argument
            // isimler_modul is returned.
            km=new isimler_modul(c.getInt(c.getColumnIndex("isim_id")),
                    c.getString(c.getColumnIndex("isim")),
                    c.getString(c.getColumnIndex("numara")),
                    c.getString(c.getColumnIndex("zaman")));

        }
        c.close();
        return km;
    }
}
