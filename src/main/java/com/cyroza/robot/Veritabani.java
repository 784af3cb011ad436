/*
 * Opens or creates the SQLite file "Veritabanim.sqlite" at schema version 1 and defines its three
 * tables, each keyed by an AUTOINCREMENT integer id. onCreate runs only when the file does not yet
 * exist. onUpgrade runs when the version passed to super is raised, and it rebuilds every table
 * from scratch.
 */
package com.cyroza.robot;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class Veritabani extends SQLiteOpenHelper {

    public Veritabani(@Nullable Context context) {
        // Raising this version number makes the next open call onUpgrade, which drops all stored
        // rows in the three tables.
        super(context, "Veritabanim.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // isimler tablosunu oluşturuyoruz.
        db.execSQL("CREATE TABLE \"isimler_tablosu\" (\n" +
                "\t\"isim_id\"\tINTEGER,\n" +
                "\t\"paket\"\tTEXT,\n" +
                "\t\"isim\"\tTEXT,\n" +
                "\t\"mesaj\"\tTEXT,\n" +
                "\t\"cevap\"\tTEXT,\n" +
                "\t\"zaman\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"isim_id\" AUTOINCREMENT)\n" +
                ");");

        // Rehber tablosunu oluşturuyoruz.
        db.execSQL("CREATE TABLE \"rehber_tablosu\" (\n" +
                "\t\"isim_id\"\tINTEGER,\n" +
                "\t\"isim\"\tTEXT,\n" +
                "\t\"numara\"\tTEXT,\n" +
                "\t\"zaman\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"isim_id\" AUTOINCREMENT)\n" +
                ");");

        // konuşma tablosunu oluşturuyoruz.
        db.execSQL("CREATE TABLE \"konusma_tablosu\" (\n" +
                "\t\"konusma_id\"\tINTEGER,\n" +
                "\t\"baslik\"\tTEXT,\n" +
                "\t\"soru\"\tTEXT,\n" +
                "\t\"cevap\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"konusma_id\" AUTOINCREMENT)\n" +
                ");");


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // tabloları silip tekrar oluşturuyoruz.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS isimler_tablosu");
        // IF EXISTS keeps the upgrade from failing when a table was never created.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS rehber_tablosu");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS konusma_tablosu");
        //metot tekrar çağırılıyor.
        onCreate(sqLiteDatabase);
    }
}
