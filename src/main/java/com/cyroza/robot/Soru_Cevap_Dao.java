/*
 * Reads and writes rows of the konusma_tablosu table that Veritabani creates, turning each row
 * into a SoruCevap_Modul with its id, baslik, soru and cevap. Every method takes the Veritabani
 * helper from the caller and opens the database through it. Inserts leave konusma_id out so the
 * AUTOINCREMENT key assigns it, while update and delete pick one row by that id.
 */
package com.cyroza.robot;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Soru_Cevap_Dao {
    public ArrayList<SoruCevap_Modul> Tum_Listesi(Veritabani vt) {
        ArrayList<SoruCevap_Modul> soruCevap_modulArrayList = new ArrayList<>();
        SQLiteDatabase db = vt.getReadableDatabase();
        // Reads every row with no ORDER BY, so list order is whatever SQLite returns; an empty
        // table gives an empty list, never null.
        Cursor cursor = db.rawQuery("SELECT * FROM  konusma_tablosu", null);
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the mapping does not depend on the column order in
            // the CREATE TABLE statement.
            SoruCevap_Modul k = new SoruCevap_Modul(cursor.getInt(cursor.getColumnIndex("konusma_id")),
                    cursor.getString(cursor.getColumnIndex("baslik")),
                    cursor.getString(cursor.getColumnIndex("soru")),
                    cursor.getString(cursor.getColumnIndex("cevap")));
            soruCevap_modulArrayList.add(k);
        }
        cursor.close();
        return soruCevap_modulArrayList;
    }

    public void resetTables(Veritabani vt) {
        SQLiteDatabase db = vt.getWritableDatabase();
        db.delete("Veritabanim", null, null);
        db.close();
    }

    public void cevap_sil(Veritabani vt, int konusma_id) {
        SQLiteDatabase db = vt.getWritableDatabase();
        db.delete("konusma_tablosu", "konusma_id=?", new String[]{String.valueOf(konusma_id)});
    }

    public void Veri_Ekle(Veritabani vt, String baslik, String soru, String cevap) {
        SQLiteDatabase db = vt.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("baslik", baslik);
        values.put("soru", soru);
        values.put("cevap", cevap);
        // insertOrThrow raises an SQLException on failure instead of returning -1 the way insert
        // would.
        db.insertOrThrow("konusma_tablosu", null, values);
        db.close();
    }

    public void Veri_duzenle(Veritabani vt, int konusma_id, String baslik, String soru, String cevap) {
        SQLiteDatabase db = vt.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("baslik", baslik);
        values.put("soru", soru);
        values.put("cevap", cevap);
        // An id that matches no row updates zero rows; nothing changes and no error is raised.
        db.update("konusma_tablosu", values, "konusma_id=?", new String[]{String.valueOf(konusma_id)});
        db.close();
    }

    public SoruCevap_Modul kayitGetir(Veritabani vt, String soru) {
        SoruCevap_Modul k = new SoruCevap_Modul();
        SQLiteDatabase db = vt.getWritableDatabase();
        // The search text is wrapped in % wildcards and bound as an argument, so "selam" also
        // matches "selam nasılsın". A % or _ inside the search text still acts as a wildcard.
        Cursor cursor = db.rawQuery("SELECT * FROM  konusma_tablosu WHERE soru like ?", new String[]{"%" + soru + "%"});
        // Each matching row replaces k, so the last row the cursor returns wins. With no match,
        // the empty-constructed object from above is returned rather than null.
        while (cursor.moveToNext()) {
            k = new SoruCevap_Modul(cursor.getInt(cursor.getColumnIndex("konusma_id")),cursor.getString(cursor.getColumnIndex("baslik")),
                    cursor.getString(cursor.getColumnIndex("soru")),
                    cursor.getString(cursor.getColumnIndex("cevap")));
        }
        cursor.close();
        return k;
    }


}
