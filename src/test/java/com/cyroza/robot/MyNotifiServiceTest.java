/*
 * Feeds StatusBarNotifications straight into MyNotifiService.onNotificationPosted and checks three
 * effects: rows logged through Veri_Dao, replies sent through the notification's RemoteInput
 * action, and text spoken with TextToSpeech. Three packages are installed with labels, and one
 * question-answer row is stored before the service is created. Flags in the "switch" preferences
 * decide which notifications are handled. Replies only go out once the main looper advances, so
 * most tests idle five seconds before counting them.
 */
package com.cyroza.robot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyNotifiServiceTest {
    private Application app;
    private MyNotifiService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each package is installed with a nonLocalizedLabel, and loggedRows expects that label,
        // not the package name, as the first field.
        for (String[] p : new String[][]{{"com.whatsapp", "WhatsApp"}, {"com.turkcell.bip", "BiP"},
                {"com.google.android.apps.messaging", "Mesajlar"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p[0];
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = p[0];
            info.applicationInfo.nonLocalizedLabel = p[1];
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The question and answer fields are comma-separated lists: "slm" and "selam" both match
        // this row, and a reply is either "merhaba" or "as".
        new Soru_Cevap_Dao().Veri_Ekle(new Veritabani(app), "Selamlaşma", "slm,selam", "merhaba,as");
        service = Robolectric.setupService(MyNotifiService.class);
    }

    private void switchOn(String key) {
        app.getSharedPreferences("switch", Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
    }

    /**
     * Wraps the text as a single MessagingStyle message from the title sender at time 0. Tests
     * that need another style, or none, call the five-argument overload.
     */
    private void post(String pkg, CharSequence title, String text, boolean withReply) {
        post(pkg, title, text, withReply, new Notification.MessagingStyle("Ben").addMessage(text, 0, title));
    }

    private void post(String pkg, CharSequence title, String text, boolean withReply, Notification.Style style) {
        Notification.Builder builder = new Notification.Builder(app, "chat")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(style);
        if (withReply) {
            // The reply action broadcasts an Intent with action REPLY. FLAG_MUTABLE lets the
            // fill-in Intent carry the RemoteInput results that sentReplies reads back under
            // "reply_text".
            PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("REPLY"), PendingIntent.FLAG_MUTABLE);
            builder.addAction(new Notification.Action.Builder(Icon.createWithResource(app, R.drawable.logo), "Yanıtla", reply)
                    .addRemoteInput(new RemoteInput.Builder("reply_text").build()).build());
        }
        // Every post uses id 1 and a null tag, so the tests tell notifications apart only by their
        // content.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, builder.build(),
                UserHandle.getUserHandleForUid(0), null, System.currentTimeMillis()));
    }

    /**
     * Only REPLY broadcasts are counted, so other broadcasts the app sends do not affect the reply
     * counts.
     */
    private List<String> sentReplies() {
        List<String> replies = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("REPLY".equals(intent.getAction())) {
                replies.add(RemoteInput.getResultsFromIntent(intent).getCharSequence("reply_text").toString());
            }
        }
        return replies;
    }

    private List<String> loggedRows() {
        List<String> rows = new ArrayList<>();
        for (isimler_modulx row : new Veri_Dao().veri_listesi(new Veritabani(app))) {
            rows.add(row.getPaket() + "|" + row.getIsim() + "|" + row.getMesaj());
        }
        return rows;
    }

    @Test
    public void whatsappMessageIsAnsweredLoggedAndAnnounced() {
        switchOn("switch_whatsapp");
        post("com.whatsapp", "Ali", "Selam nasılsın", true);

        // The text is logged lower-cased at once, while no reply has gone out yet. After five
        // seconds of looper time, exactly one of the stored answers has been sent.
        assertEquals(Arrays.asList("WhatsApp|Ali|selam nasılsın"), loggedRows());
        assertTrue(sentReplies().isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, sentReplies().size());
        assertTrue(Arrays.asList("merhaba", "as").contains(sentReplies().get(0)));

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine's start-up is simulated by calling onInit with SUCCESS. The spoken sentence
        // is expected to contain the sender's title.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Efendimsize, Ali, mesaj gönderdi", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void onlyAMatchingQuestionOnASwitchedOnAppIsAnswered() {
        // The first post comes before switch_whatsapp is on and is ignored. After that, the
        // non-matching text is neither logged nor answered, and the matching text without a reply
        // action is logged but not answered. Only the last post gets a reply, which shows that
        // matching ignores case and finds the question inside a longer text.
        post("com.whatsapp", "Ali", "slm", true);
        switchOn("switch_whatsapp");
        post("com.whatsapp", "Ali", "Hava nasıl", true);
        post("com.whatsapp", "Veli", "SLM dostum", false);
        post("com.whatsapp", "Ayşe", "SLM", true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(Arrays.asList("WhatsApp|Veli|slm dostum", "WhatsApp|Ayşe|slm"), loggedRows());
        assertEquals(1, sentReplies().size());
    }

    @Test
    public void otherSwitchesRouteByAppAndGroupTitle() {
        switchOn("switch_whatsapp");
        // With only switch_whatsapp on, a title with a colon is skipped. The SMS app's message is
        // handled once switch_sms is on. With switch_whatsappGroup on, the group message is logged
        // under the part before the colon, and a group title from the third app is not handled,
        // giving two replies.
        post("com.whatsapp", "Ekip: Ali", "selam", true);
        switchOn("switch_sms");
        post("com.google.android.apps.messaging", "Veli", "selam", true);
        switchOn("switch_whatsappGroup");
        post("com.whatsapp", "Ekip: Ayşe", "selam", true);
        post("com.turkcell.bip", "Aile: Can", "selam", true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(Arrays.asList("Mesajlar|Veli|selam", "WhatsApp|Ekip|selam"), loggedRows());
        assertEquals(2, sentReplies().size());
    }

    @Test
    public void contactModeAnswersOnlySendersInTheStoredList() {
        // In this mode only a sender stored through IsimDao.isimEkle is logged and answered. The
        // other sender gets neither.
        new IsimDao().isimEkle(new Veritabani(app), "Ali", "+905551234567", "10:00");
        switchOn("switch_Rehberwhatsapp");
        post("com.whatsapp", "Veli", "selam", true);
        post("com.whatsapp", "Ali", "selam", true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(Arrays.asList("WhatsApp|Ali|selam"), loggedRows());
        assertEquals(1, sentReplies().size());
    }

    @Test
    public void eachNotificationIsReadOnItsOwn() {
        switchOn("switch_whatsapp");
        // A bold span on the title checks that the sender is read as plain text. The next post has
        // no style and the app's own label as title, and it is expected to be neither logged nor
        // answered.
        SpannableString styledTitle = new SpannableString("Ali");
        styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        post("com.whatsapp", styledTitle, "selam", true);
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        post("com.whatsapp", "WhatsApp", "Yedekleniyor", true, null);
        post("com.whatsapp", "Veli", "slm", true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(Arrays.asList("WhatsApp|Ali|selam", "WhatsApp|Veli|slm"), loggedRows());
        assertEquals(2, sentReplies().size());
        // The TextToSpeech created for the first message is expected to be shut down by the end,
        // once later notifications have been handled.
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void singleMessageModeAnswersEveryMessageAtOnce() {
        // With tek_mesaj on, the stored edittext_tek_mesaj text is sent at once, without idling
        // the looper and with no per-app switch on, even though the text matches no question. The
        // logged row holds the reply text instead of the incoming one.
        switchOn("tek_mesaj");
        app.getSharedPreferences("switch", Context.MODE_PRIVATE).edit().putString("edittext_tek_mesaj", "Şu an meşgulüm").commit();
        post("com.turkcell.bip", "Ali", "Hava nasıl", true);

        assertEquals(Arrays.asList("Şu an meşgulüm"), sentReplies());
        assertEquals(Arrays.asList("BiP|Ali|Şu an meşgulüm"), loggedRows());
    }
}
