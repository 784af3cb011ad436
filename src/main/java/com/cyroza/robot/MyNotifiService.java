/*
 * Listens to every posted notification and, for the messaging apps switched on in the "switch"
 * preferences, answers through the notification's quick-reply action. onNotificationPosted reloads
 * the name list and the question-answer pairs from Veritabani and reads the title and text into
 * the shared fields gelen_baslik and gelen_mesaj. It then runs them through a chain of independent
 * per-app branches. Most branches call karsilama, which finds the first stored question that
 * matches a prefix of the text, logs the exchange, sends a random answer five seconds later and
 * announces the sender with TextToSpeech. A separate fixed-reply mode answers at once with one
 * saved text.
 */
package com.cyroza.robot;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MyNotifiService extends NotificationListenerService {
    /**
     * These are reassigned on each notification. sharedPreferences reads the "switch" file holding
     * the per-app toggles, sp and ed point at "chat", and preferences points at "prefs", where
     * NAME keeps the spoken form of address.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor ed;
    public static final String TAG = "salman";
    private static final String NAME = "isim";
    private static final String PREFS = "prefs";

    public Context context;
    SharedPreferences sp;
    /**
     * The current notification's text and title. The TextToSpeech callbacks read gelen_baslik when
     * they run, not when they are created.
     */
    String gelen_mesaj = "";
    String gelen_baslik = "";
    String zaman = "";
    String appsname = "";
    /**
     * sayi counts matches inside karsilama and is set back to 0 before that call returns.
     */
    int say = 0;
    int sayi = 0;
    boolean kont = false;
    boolean kontrol = false;
    boolean control = false;
    TextToSpeech tts;
    String[] anlamadim = {"Anlamadım", "pardon", "robot olduğum için anlamakta zorlanıyorum", "seviyorum seni ama robotum "};
    SharedPreferences preferences;
    Veritabani vt;
    private ArrayList<SoruCevap_Modul> soruCevap_modulArrayList;
    private ArrayList<isimler_modul> isimlermodulArrayListx;
    boolean tara;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        Log.i(TAG, "onNotificationRemoved");
    }

    private static final String LOG_TAG = "WHATSAPP_GROUP";

    /**
     * Opens the database and reloads both lists each time, so edits to names or question-answer
     * pairs apply from the next notification on. Each branch below tests only its own switch and
     * package names. With several switches on, one notification can therefore be answered by more
     * than one branch.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        preferences = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("switch", MODE_PRIVATE);
        sp = getSharedPreferences("chat", Context.MODE_PRIVATE);
        ed = sp.edit();
        vt = new Veritabani(MyNotifiService.this);
        isimlermodulArrayListx = new IsimDao().tumisimlerlistesi(vt);
        soruCevap_modulArrayList = new Soru_Cevap_Dao().Tum_Listesi(vt);
        boolean sms = sharedPreferences.getBoolean("switch_sms", false);
        boolean whatsapp = sharedPreferences.getBoolean("switch_whatsapp", false);
        boolean whatsappGroup = sharedPreferences.getBoolean("switch_whatsappGroup", false);
        boolean messenger = sharedPreferences.getBoolean("switch_Messanger", false);
        boolean bip = sharedPreferences.getBoolean("switch_Bip", false);
        boolean telegram = sharedPreferences.getBoolean("switch_Telegram", false);
        boolean rehberwhatsapp = sharedPreferences.getBoolean("switch_Rehberwhatsapp", false);
        boolean rehbersms = sharedPreferences.getBoolean("switch_Rehbersms", false);
        boolean listesms = sharedPreferences.getBoolean("switchlistesms", false);
        boolean listewhatsapp = sharedPreferences.getBoolean("switchlistewhatsapp", false);
        boolean tekmesaj = sharedPreferences.getBoolean("tek_mesaj", false);

        String packageName = sbn.getPackageName();
        Bundle extras = null;
        Parcelable[] messages;
        // Notification.EXTRA_MESSAGES only exists from Nougat on. Below that, an empty non-null
        // array is used so that the title and text are still read.
        if (VersionUtils.isLollipop()) {
            extras = sbn.getNotification().extras;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messages = (Parcelable[]) extras.get(Notification.EXTRA_MESSAGES);
        } else {
            messages = new Parcelable[0];
        }

        PackageManager packageManager = getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // appsname holds the posting app's label, which veri_ekle stores with each logged
        // exchange.
        appsname = String.valueOf(packageManager.getApplicationLabel(info));
        // The text and title come from EXTRA_TEXT and EXTRA_TITLE, not from the messages array.
        // When the array is null, both fields are cleared, so nothing of the previous notification
        // is matched or logged again.
        if (messages != null) {
            gelen_mesaj = extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            gelen_baslik = extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        } else {
            gelen_mesaj = "";
            gelen_baslik = "";
        }

        //TEK MESAJ CEVAP
        if (tekmesaj && (packageName.equalsIgnoreCase("com.whatsapp.w4b") || packageName.equalsIgnoreCase("com.whatsapp") || packageName.equalsIgnoreCase("com.samsung.android.messaging") || packageName.equalsIgnoreCase("com.google.android.apps.messaging") || packageName.equalsIgnoreCase("com.facebook.orca") || packageName.equalsIgnoreCase("com.turkcell.bip") || packageName.equalsIgnoreCase("org.telegram.messenger"))) {

                // In fixed-reply mode, each notification from the listed apps is cancelled and
                // answered at once with the text saved under "edittext_tek_mesaj", without
                // checking the question list. The spoken notice is queued only once the speech
                // engine has started, so it may come after the send.
                String cevap_metni = sharedPreferences.getString("edittext_tek_mesaj", "");
                if (VersionUtils.isLollipop()) {
                    cancelNotification(sbn.getKey());
                }
                // If no action comes back, nothing is logged, spoken or sent for this mode.
                final Action action = NotificationUtils.getQuickReplyAction(sbn.getNotification(), getPackageName());
                if (action != null) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // The time is stored as 24-hour hours and minutes, for example 14:05.
                        String saat = new SimpleDateFormat("HH:mm").format(calendar.getTime());
                        vt = new Veritabani(getApplicationContext());
                        new Veri_Dao().veri_ekle(vt, appsname, gelen_baslik, cevap_metni, saat);
                        if (tts != null) {
                            tts.shutdown();
                        }
                        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int status) {
                                if (status == TextToSpeech.SUCCESS) {
                                    String mesaj = preferences.getString(NAME, "Efendim") + "size, " + gelen_baslik + ", mesaj gönderdi";
                                    tts.speak(mesaj, TextToSpeech.QUEUE_ADD, null);
                                }
                            }
                        });
                        // A CanceledException from a reply intent that is no longer valid is
                        // caught and dropped.
                        action.sendReply(getApplicationContext(), cevap_metni);
                    } catch (PendingIntent.CanceledException e) {
                    }
                }
        }

        //SMS
        if (sms && (packageName.equalsIgnoreCase("com.samsung.android.messaging") || packageName.equalsIgnoreCase("com.google.android.apps.messaging"))) {
            // Every message from the two SMS apps goes to karsilama, with the title passed as the
            // user.
            karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
        }

        //WHATSAPP
        if (whatsapp && (packageName.equalsIgnoreCase("com.whatsapp.w4b") || packageName.equalsIgnoreCase("com.whatsapp"))) {
            // Titles that contain a colon are left to the group branch below, which splits them at
            // the colon. All other WhatsApp titles are answered here.
            if(gelen_baslik.contains(":")){
            }
            else {
                karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
            }
        }

        //REHBER WHATSAPP
        if (rehberwhatsapp && (packageName.equalsIgnoreCase("com.whatsapp.w4b") || packageName.equalsIgnoreCase("com.whatsapp"))) {
            // Answers only when the title contains at least one stored name as a substring. An
            // empty name list answers nothing. String.contains is case-sensitive, so the name
            // "Ali" does not match the title "ali veli".
            tara = false;
            for (isimler_modul isimler_modulx : isimlermodulArrayListx) {
                Log.e("rehberwhatsapp ", "" + isimler_modulx.getIsim());
                tara = tara || gelen_baslik.contains(isimler_modulx.getIsim());
            }
            if (tara) {
                karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
            }
        }

        //LİSTE WHATSAPP
        if (listewhatsapp && (packageName.equalsIgnoreCase("com.whatsapp.w4b") || packageName.equalsIgnoreCase("com.whatsapp"))) {
            // Runs the same name scan as the contact branch, but each pass also copies the title
            // into gelen_mesaj. When the list holds any name, the question search therefore runs
            // on the title, and the branches after this one see the title as the text.
            tara = false;
            for (isimler_modul isimler_modulx : isimlermodulArrayListx) {
                Log.e("listewhatsappler ", "" + isimler_modulx.getIsim());
                tara = tara || gelen_baslik.contains(isimler_modulx.getIsim());
                gelen_mesaj=gelen_baslik;
            }
            if (tara) {
                karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
            }
        }

        //REHBER SMS
        if (rehbersms && (packageName.equalsIgnoreCase("com.samsung.android.messaging") || packageName.equalsIgnoreCase("com.google.android.apps.messaging"))) {
            // Runs the same name scan as the contact WhatsApp branch, applied to the SMS apps.
            tara = false;
            for (isimler_modul isimler_modulx : isimlermodulArrayListx) {
                Log.e("rehberwhatsapp ", "" + isimler_modulx.getIsim());
                tara = tara || gelen_baslik.contains(isimler_modulx.getIsim());
            }
            if (tara) {
                karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
            }
        }

        //LİSTE SMS
        if (listesms && (packageName.equalsIgnoreCase("com.samsung.android.messaging") || packageName.equalsIgnoreCase("com.google.android.apps.messaging"))) {
            // Makes the same test as the contact SMS branch, so both can answer one SMS when both
            // switches are on.
            tara = false;
            for (isimler_modul isimler_modulx : isimlermodulArrayListx) {
                Log.e("listewhatsappler ", "" + isimler_modulx.getIsim());
                tara = tara || gelen_baslik.contains(isimler_modulx.getIsim());
            }
            if (tara) {
                karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
            }
        }




        //WHATSAPP GROUPS
        if (whatsappGroup) {
            try {
                // A title or text containing digits followed by " mesaj", as in "3 mesaj", ends
                // the handling of this notification, so the Messenger, BiP and Telegram branches
                // are skipped as well. matches needs the whole string to fit, hence the leading
                // and trailing .*.
                if (gelen_baslik.matches(".*(\\d+) mesaj.*") || gelen_mesaj.matches(".*(\\d+) mesaj.*")) {
                    Log.d(LOG_TAG, "ignoring message");
                    return;
                }
            } catch (Exception e) {
                Log.w(LOG_TAG, "regex error: " + e.getMessage());
            }
            // Keeps only the part of the title before the first colon and overwrites gelen_baslik
            // with it, so the spoken notice uses it too. For example, "Grup: Ali" becomes "Grup".
            if (gelen_baslik != null && gelen_baslik.contains(":") && (packageName.equalsIgnoreCase("com.whatsapp.w4b") || packageName.equalsIgnoreCase("com.whatsapp"))) {
                gelen_baslik = gelen_baslik.split(":")[0];
                karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
            }
        }



        //MESENGER
        if (messenger && (packageName.equalsIgnoreCase("com.facebook.orca") || packageName.equalsIgnoreCase("com.facebook.katana"))) {
            // Answers both the Messenger package and the Facebook app package.
            karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
        }


        //BİP
        if (bip && packageName.equalsIgnoreCase("com.turkcell.bip")) {
            karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
        }

        //TELEGRAM
        if (telegram && packageName.equalsIgnoreCase("org.telegram.messenger")) {
            karsilama(vt, gelen_mesaj, gelen_baslik, appsname, sbn);
        }




    }


    /**
     * Records are tried in list order. For each record, prefixes of the lower-cased, trimmed
     * message are compared, from the full length down to one character, against every
     * comma-separated question, ignoring case and surrounding spaces. For example, "merhaba
     * dostum" tries "merhaba dostum", "merhaba dostu" and so on until "merhaba " trims to
     * "merhaba" and matches a question "Merhaba". An empty message tries no prefix and gets no
     * reply.
     */
    public void karsilama(Veritabani vt, String mesaj, String user, String app, StatusBarNotification sbn) {
        String mesaj_cu = mesaj.toLowerCase().trim();
        Random r = new Random();
        logc(mesaj);

        for (SoruCevap_Modul rs : soruCevap_modulArrayList
        ) {
            String[] sorular = rs.getSoru().split(",");
            String[] cevaplar = rs.getCevap().trim().split(",");
            int i;
            int j;
            // The first setLength removes the extra trailing space, so the first comparison uses
            // the whole message.
            StringBuilder sb = new StringBuilder(mesaj_cu + " ");
            // Shorten the message one character at a time and compare it against each question
            for (j = 0; j < mesaj_cu.length(); j++) {
                sb.setLength(sb.length() - 1);
                for (i = 0; i < sorular.length; i++) {
                    // One comma-separated answer is picked at random. Each piece keeps its own
                    // surrounding spaces, because only the whole answer string was trimmed.
                    if (sorular[i].trim().equalsIgnoreCase(sb.toString().trim())) {
                        //eşleşme
                        final String cevap = cevaplar[r.nextInt(cevaplar.length)];
                        sayi = sayi + 1;
                        Calendar calendar = Calendar.getInstance();
                        String saat = new SimpleDateFormat("HH:mm").format(calendar.getTime());
                        this.vt = new Veritabani(getApplicationContext());
                        // Logs the lower-cased message, then posts the reply to the main thread
                        // with a 5000 ms delay through the original notification's quick-reply
                        // action.
                        if (sayi == 1) {
                            new Veri_Dao().veri_ekle(vt, app, user, mesaj_cu, saat);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    final Action action = NotificationUtils.getQuickReplyAction(sbn.getNotification(), getPackageName());
                                    if (action != null) {
                                        try {
                                            action.sendReply(getApplicationContext(), cevap);
                                        } catch (PendingIntent.CanceledException e) {
                                        }
                                    }
                                }
                            }, 5000);
                        }
                        // The callback speaks gelen_baslik, not the user argument, which differs
                        // in the list branch after gelen_mesaj was rewritten.
                        if (tts != null) {
                            tts.shutdown();
                        }
                        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int status) {
                                if (status == TextToSpeech.SUCCESS) {
                                    String mesaj = preferences.getString(NAME, "Efendim") + "size, " + gelen_baslik + ", mesaj gönderdi";
                                    tts.speak(mesaj, TextToSpeech.QUEUE_ADD, null);
                                }
                            }
                        });

                        sayi = 0;
                        // The first match answers the message and ends the search, so a message
                        // gets one reply even when a shorter prefix would match again.
                        return;
                    }
                }
            }


        }
    }

    /**
     * Static helpers that write at error level under fixed tags. karsilama logs each incoming text
     * through logc.
     */
    public static void log(String msg) {
        Log.e("Mesajlar", msg);
    }

    public static void logc(String msg) {
        Log.e("Seçenek", msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each new TextToSpeech shuts the previous one down; the last one is released here.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }
}
