/*
 * Exercises MainActivity under Robolectric, with Firebase Realtime Database values written by the
 * test itself. It covers the start-up title, the four bottom navigation tabs, the update offer
 * driven by "Kontrol/versiyon" and "Kontrol/guncelleme", and the purchased title driven by an
 * "Urunler" entry keyed by the device's ANDROID_ID. It also covers the options menu items for
 * help, exit, purchase and the update check.
 */
package com.cyroza.robot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Ui.resetProcessState();
    }

    /**
     * Idles the main looper first so posted work, such as an update offer being shown, has reached
     * the window before its decor view is searched.
     */
    private static View root(MainActivity activity) {
        shadowOf(getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    @Test
    public void launchOpensHomeScreenChecksVersionAndPurchase() {
        // With "6.10" stored before launch, the test expects no update offer. Changing the value
        // later to "6.11" is expected to bring the offer up.
        FirebaseDatabase.getInstance().getReference("Kontrol").child("versiyon").setValue("6.10");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Robot", activity.getSupportActionBar().getTitle().toString());
        assertEquals(MainActivity_Fragment.class, Ui.currentScreen(activity).getClass());
        assertNull(Ui.findText(root(activity), "Bir güncelleme aldık :)"));
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_nav);
        // items and screens are paired by index: selecting items[i] must show screens[i], and the
        // loop ends back on the home fragment.
        int[] items = {R.id.veri_Ekle_Fragment2, R.id.log_Fragment2, R.id.rehber_Fragment2, R.id.anasayfa};
        Class<?>[] screens = {Veri_Ekle_Fragment.class, Log_Fragment.class, Rehber_Fragment.class, MainActivity_Fragment.class};
        for (int i = 0; i < items.length; i++) {
            bottomNav.setSelectedItemId(items[i]);
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i], Ui.currentScreen(activity).getClass());
        }

        // The address is written before the version changes, so it is already stored when the
        // offer appears. The offer's button is then expected to open that address with
        // ACTION_VIEW.
        FirebaseDatabase.getInstance().getReference("Kontrol").child("guncelleme").setValue("https://example.org/robot");
        FirebaseDatabase.getInstance().getReference("Kontrol").child("versiyon").setValue("6.11");
        Ui.findText(root(activity), "Götür beni!").performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/robot", web.getDataString());

        // The purchase check reads "Urunler" under the device's ANDROID_ID. Setting the secure
        // setting and a matching cihaz_id child before a second launch is therefore expected to
        // change the title to satin_alindi.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "cihaz-1");
        FirebaseDatabase.getInstance().getReference("Urunler").child("cihaz-1").child("cihaz_id").setValue("cihaz-1");
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.satin_alindi), paid.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void optionsMenuItems() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Only one word of the help message is checked, not its full text.
        shadowOf(activity).clickMenuItem(R.id.yardim);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("virgül"));

        shadowOf(activity).clickMenuItem(R.id.cikis);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Çıkmak istediğine eminmisin..?", shadowOf(exit).getMessage().toString());
        // The negative button on the exit dialog is expected only to close the dialog.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());

        shadowOf(activity).clickMenuItem(R.id.satin_alma);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // In this environment the download button closes the sheet without starting any activity
        // or changing the title.
        sheet.findViewById(R.id.download).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Robot", activity.getSupportActionBar().getTitle().toString());

        // An empty "Kontrol/versiyon" is another version: the update offer shows, and guncelleme shows it again.
        shadowOf(getMainLooper()).idle();
        assertNotNull(Ui.findText(root(activity), "Bir güncelleme aldık :)"));
        // Restoring "6.10" before the update menu item makes it report the latest version instead
        // of offering an update.
        FirebaseDatabase.getInstance().getReference("Kontrol").child("versiyon").setValue("6.10");
        shadowOf(activity).clickMenuItem(R.id.guncelleme);
        assertNotNull(Ui.findText(root(activity), "Son sürüm kullanıyorsunuz"));
    }

    @Test
    public void backupRestoreActivityShowsItsLayout() {
        // Only checks that the content view holds a single root view.
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
