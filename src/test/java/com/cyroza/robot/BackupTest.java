/*
 * Takes the backup and restore menu items of MainActivity through one round trip under
 * Robolectric. The first backup only asks for storage permission. Once it is granted, a backup
 * writes the database file under external storage, and a second backup asks before overwriting. A
 * restore after the table has changed brings back the saved rows. With the file deleted, a restore
 * leaves the current rows as they are.
 */
package com.cyroza.robot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Ui.resetProcessState();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Collects the baslik of each row that Tum_Listesi returns, in its order, reading through a
     * fresh Veritabani so the restore checks see the table as it stands now.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (SoruCevap_Modul row : new Soru_Cevap_Dao().Tum_Listesi(new Veritabani(activity))) {
            titles.add(row.getBaslik());
        }
        return titles;
    }

    /**
     * Checks the latest dialog's message before pressing the button, then idles the main looper so
     * work posted by the click has run before the next assertion.
     */
    private void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void backupAndRestoreRoundTrip() {
        shadowOf(activity).clickMenuItem(R.id.yedekle);
        answer("Cihaza kayıt edebilmem için izin vermelisiniz", AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The permission is granted only after the request is asserted, so the first click covers
        // the path where it is missing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        new Soru_Cevap_Dao().Veri_Ekle(new Veritabani(activity), "Selamlaşma", "selam", "merhaba");
        shadowOf(activity).clickMenuItem(R.id.yedekle);
        assertEquals("Verileriniz yedeklendi", ShadowToast.getTextOfLatestToast());
        File backup = new File(Environment.getExternalStorageDirectory(), "AVL yedek/Veritabanim.sqlite");
        assertTrue(backup.length() > 0);

        // With a backup file already present, the next backup asks the overwrite question first,
        // and its toast text differs from the first backup's.
        new Soru_Cevap_Dao().Veri_Ekle(new Veritabani(activity), "Vedalaşma", "görüşürüz", "hoşça kal");
        shadowOf(activity).clickMenuItem(R.id.yedekle);
        answer("Yedeğiniz var üstüne yazılsın mı?", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Veriler yedeklendi ...", ShadowToast.getTextOfLatestToast());

        // Deleting row 1 and adding another row makes the live table differ from the backup, so
        // the title check after the restore proves that the file's two rows came back and the
        // later row is gone.
        new Soru_Cevap_Dao().cevap_sil(new Veritabani(activity), 1);
        new Soru_Cevap_Dao().Veri_Ekle(new Veritabani(activity), "Sonradan", "x", "y");
        shadowOf(activity).clickMenuItem(R.id.yukle);
        answer("Yedeğiniz var üstüne yazılsın mı?", AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Selamlaşma", "Vedalaşma"), titles());

        // With the file gone, a restore still asks the overwrite question, then only shows a toast
        // and keeps the two restored rows.
        assertTrue(backup.delete());
        shadowOf(activity).clickMenuItem(R.id.yukle);
        answer("Yedeğiniz var üstüne yazılsın mı?", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Veritabanınız da veri yok", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Selamlaşma", "Vedalaşma"), titles());
    }
}
