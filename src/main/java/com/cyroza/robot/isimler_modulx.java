package com.cyroza.robot;

/**
 * The fields mirror the columns of isimler_tablosu that are read: isim_id, paket, isim, mesaj,
 * zaman.
 */
public class isimler_modulx {
    private int isim_id;
    private String paket,
            isim,
            mesaj,
            zaman;

    public isimler_modulx() {
    }

    public isimler_modulx(int isim_id, String paket, String isim, String mesaj, String zaman) {
        this.isim_id = isim_id;
        this.paket = paket;
        this.isim = isim;
        this.mesaj = mesaj;
        this.zaman = zaman;
    }

    public int getIsim_id() {
        return isim_id;
    }

    public String getPaket() {
        return paket;
    }

    public String getIsim() {
        return isim;
    }

    public String getMesaj() {
        return mesaj;
    }
}
