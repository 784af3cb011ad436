package com.cyroza.robot;

import java.io.Serializable;

/**
 * The fields mirror the columns of konusma_tablosu: konusma_id, baslik, soru, cevap. Serializable,
 * so that it can travel as the navigation argument "SoruCevap".
 */
public class SoruCevap_Modul implements Serializable {
    private int konusma_id;
    private String baslik,
            soru,
            cevap;

    public SoruCevap_Modul() {
    }

    public SoruCevap_Modul(int konusma_id, String baslik, String soru, String cevap) {
        this.konusma_id = konusma_id;
        this.baslik = baslik;
        this.soru = soru;
        this.cevap = cevap;
    }

    public int getKonusma_id() {
        return konusma_id;
    }

    public String getBaslik() {
        return baslik;
    }

    public String getSoru() {
        return soru;
    }

    public String getCevap() {
        return cevap;
    }
}
