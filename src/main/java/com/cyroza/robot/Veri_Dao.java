/*
 * Maps rows of isimler_tablosu to isimler_modulx objects holding isim_id, paket, isim, mesaj and
 * zaman, and writes those values back. Each call opens the database from the passed Veritabani.
 * Inserts let AUTOINCREMENT assign isim_id, while update and delete target a single row by it. The
 * table also has a cevap column that nothing here reads or writes, so rows added through veri_ekle
 * leave it NULL.
 */
package com.cyroza.robot;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Veri_Dao {
    public ArrayList<isimler_modulx> veri_listesi(Veritabani vt) {
        ArrayList<isimler_modulx> isimler_modulxArrayList = new ArrayList<>();
        SQLiteDatabase db = vt.getReadableDatabase();
        // Returns all rows in the order SQLite yields them; an empty table gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM  isimler_tablosu", null);
        while (cursor.moveToNext()) {
            isimler_modulx k = new isimler_modulx(cursor.getInt(cursor.getColumnIndex("isim_id")),
                    cursor.getString(cursor.getColumnIndex("paket")),
                    cursor.getString(cursor.getColumnIndex("isim")),
                    cursor.getString(cursor.getColumnIndex("mesaj")),
                    cursor.getString(cursor.getColumnIndex("zaman")));
            isimler_modulxArrayList.add(k);
        }
        cursor.close();
        return isimler_modulxArrayList;
    }

    public void resetTables(Veritabani vt) {
        SQLiteDatabase db = vt.getWritableDatabase();
        db.delete("Veritabanim", null, null);
        db.close();
    }

    public void veri_sil(Veritabani vt, int isim_id) {
        SQLiteDatabase db = vt.getWritableDatabase();
        db.delete("isimler_tablosu", "isim_id=?", new String[]{String.valueOf(isim_id)});
    }

    /**
     * Values are stored as given: a null argument becomes SQL NULL, and zaman is kept as whatever
     * text the caller formatted.
     */
    public void veri_ekle(Veritabani vt, String paket, String isim, String mesaj, String zaman) {
        SQLiteDatabase db = vt.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("paket", paket);
        values.put("isim", isim);
        values.put("mesaj", mesaj);
        values.put("zaman", zaman);
        // Throws SQLException if the row cannot be inserted, rather than silently returning -1.
        db.insertOrThrow("isimler_tablosu", null, values);
        db.close();
    }

    public void veri_duzenle(Veritabani vt, int isim_id, String paket, String isim, String mesaj, String zaman) {
        SQLiteDatabase db = vt.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("paket", paket);
        values.put("isim", isim);
        values.put("mesaj", mesaj);
        values.put("zaman", zaman);
        // An isim_id that matches no row updates zero rows without raising an error.
        db.update("isimler_tablosu", values, "isim_id=?", new String[]{String.valueOf(isim_id)});
        db.close();
    }

    public isimler_modulx kayitGetir(Veritabani vt, String isim) {
        isimler_modulx k = new isimler_modulx();
        SQLiteDatabase db = vt.getWritableDatabase();
        // Substring match on isim: "Ali" becomes "%Ali%" and also matches "Aliye". By default,
        // SQLite's LIKE ignores case only for ASCII letters.
        Cursor cursor = db.rawQuery("SELECT * FROM  isimler_tablosu WHERE isim like ?", new String[]{"%" + isim + "%"});
        // With several matches, the last row from the cursor is kept. With none, the
        // default-constructed isimler_modulx is returned, not null.
        while (cursor.moveToNext()) {
            k = new isimler_modulx(cursor.getInt(cursor.getColumnIndex("isim_id")),
                    cursor.getString(cursor.getColumnIndex("paket")),
                    cursor.getString(cursor.getColumnIndex("isim")),
                    cursor.getString(cursor.getColumnIndex("mesaj")),
                    cursor.getString(cursor.getColumnIndex("zaman")));
        }
        cursor.close();
        return k;
    }

}
