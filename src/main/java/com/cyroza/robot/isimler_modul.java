/*
 * Holds one record as an integer id plus isim, numara and zaman text, the same fields as the
 * columns of rehber_tablosu in Veritabani. The empty constructor leaves the id at 0 and the
 * strings null. Each field can be changed after construction through its setter.
 */
package com.cyroza.robot;

public class isimler_modul {
    private int  isim_id;
    private String isim,
            numara,
            zaman;

    public isimler_modul() {
    }

    public isimler_modul(int isim_id, String isim, String numara, String zaman) {
        this.isim_id = isim_id;
        this.isim = isim;
        this.numara = numara;
        this.zaman = zaman;
    }

    public int getIsim_id() {
        return isim_id;
    }

    public void setIsim_id(int isim_id) {
        this.isim_id = isim_id;
    }

    public String getIsim() {
        return isim;
    }

    public void setIsim(String isim) {
        this.isim = isim;
    }

    public String getNumara() {
        return numara;
    }

    public void setNumara(String numara) {
        this.numara = numara;
    }

    public String getZaman() {
        return zaman;
    }

    public void setZaman(String zaman) {
        this.zaman = zaman;
    }
}
