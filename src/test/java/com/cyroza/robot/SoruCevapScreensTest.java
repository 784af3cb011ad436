/*
 * Robolectric tests that drive MainActivity through the list screen, the add screen and the edit
 * screen, and check what each shows and what ends up stored through Soru_Cevap_Dao and shared
 * preferences. Rows are written to the local database with the DAO before the list is opened, so
 * the list and edit tests need no purchase. Every test first clears process-wide state and then
 * builds a fresh activity. Helpers idle the main looper before checking the shown fragment,
 * because navigation finishes on posted work.
 */
package com.cyroza.robot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoruCevapScreensTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // This must run before the activity is built, so that the activity starts on an empty
        // Firebase tree and a fresh snackbar queue rather than ones left by an earlier test.
        Ui.resetProcessState();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The tests call this again after writing rows, so that the list they read reflects those
     * rows.
     */
    private View openList() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.veri_Ekle_Fragment2);
        return screen(Veri_Ekle_Fragment.class);
    }

    private View screen(Class<?> expected) {
        // Idling lets posted navigation and fragment transactions finish. Without it, the previous
        // screen could still be the current one when the assertion runs.
        shadowOf(getMainLooper()).idle();
        assertEquals(expected, Ui.currentScreen(activity).getClass());
        return Ui.currentScreen(activity).getView();
    }

    private List<String> shownTitles(View list) {
        // Ui.rows lays the list out at 480 by 1600, so only rows that get bound in that space are
        // returned.
        return Ui.rows(list.findViewById(R.id.rv), R.id.baslik_id);
    }

    private void type(View form, int field, String text) {
        ((TextInputLayout) form.findViewById(field)).getEditText().setText(text);
    }

    private void addRow(String baslik, String soru, String cevap) {
        new Soru_Cevap_Dao().Veri_Ekle(new Veritabani(activity), baslik, soru, cevap);
    }

    /**
     * The ANDROID_ID written here is the key under "Urunler". The record is written after the form
     * is shown, and setValue re-delivers to value listeners at, above or below that path.
     */
    private View openPaidAddScreen() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "cihaz-1");
        openList().findViewById(R.id.kaydet_fab).performClick();
        View form = screen(Mesaj_Ekle_Fragment.class);
        FirebaseDatabase.getInstance().getReference("Urunler").child("cihaz-1").child("cihaz_id").setValue("cihaz-1");
        return form;
    }

    private View openEditScreenOfOneRow() {
        addRow("Selamlaşma", "selam", "merhaba");
        View list = openList();
        // This call is made for its layout side effect: rows are bound only once the list is laid
        // out, so getChildAt(0) below would otherwise find no child.
        shownTitles(list);
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.duzenlemek).performClick();
        return screen(Mesaj_duzenle_Fragment.class);
    }

    @Test
    public void listShowsRowsAndItsActions() {
        View list = openList();
        // With no rows, the empty view is visible and the list is gone.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv).getVisibility());

        addRow("Selamlaşma", "selam", "merhaba");
        addRow("Vedalaşma", "görüşürüz", "hoşça kal");
        list = openList();
        assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());
        assertEquals(List.of("Selamlaşma", "Vedalaşma"), shownTitles(list));

        // Each click on add_fab flips kaydedildi, so two clicks bring it back to gone.
        list.findViewById(R.id.add_fab).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.kaydedildi).getVisibility());
        list.findViewById(R.id.add_fab).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.kaydedildi).getVisibility());

        list.findViewById(R.id.add_person_fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.ekleme)).getEditText().setText("Şu an meşgulüm");
        ((Switch) dialog.findViewById(R.id.switch11)).performClick();
        // The switch click stores the flag and the text typed so far straight away. The positive
        // button, checked below, then stores the edited text.
        SharedPreferences flags = activity.getSharedPreferences("switch", Context.MODE_PRIVATE);
        assertTrue(flags.getBoolean("tek_mesaj", false));
        assertEquals("Şu an meşgulüm", flags.getString("edittext_tek_mesaj", ""));
        ((TextInputLayout) dialog.findViewById(R.id.ekleme)).getEditText().setText("Toplantıdayım");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Toplantıdayım", flags.getString("edittext_tek_mesaj", ""));

        RecyclerView rv = list.findViewById(R.id.rv);
        // Row 0 is "Selamlaşma", going by the order shownTitles returned. Deleting it only takes
        // effect after "Evet" is clicked in the confirmation.
        rv.getChildAt(0).findViewById(R.id.silmek).performClick();
        shadowOf(getMainLooper()).idle();
        Ui.findText(activity.getWindow().getDecorView(), "Evet").performClick();
        assertEquals(List.of("Vedalaşma"), shownTitles(screen(Veri_Ekle_Fragment.class)));

        screen(Veri_Ekle_Fragment.class).findViewById(R.id.kaydet_fab).performClick();
        screen(Mesaj_Ekle_Fragment.class);
    }

    @Test
    public void addScreenIsBehindThePurchaseAndAddsARow() {
        // Without a purchase record for this device, ekle stays disabled and reads "Satın Alın".
        openList().findViewById(R.id.kaydet_fab).performClick();
        Button ekle = screen(Mesaj_Ekle_Fragment.class).findViewById(R.id.ekle);
        assertFalse(ekle.isEnabled());
        assertEquals("Satın Alın", ekle.getText().toString());

        View form = openPaidAddScreen();
        ekle = form.findViewById(R.id.ekle);
        assertTrue(ekle.isEnabled());
        assertEquals("Mesaj Ekle", ekle.getText().toString());
        type(form, R.id.baslik, "Selamlaşma");
        // Comma-separated input is stored as one string, exactly as typed. The soru and cevap
        // views echo the typed text.
        type(form, R.id.gelen_mesaj, "slm,selam");
        type(form, R.id.giden_mesaj, "merhaba,as");
        assertEquals("slm,selam", ((TextView) form.findViewById(R.id.soru)).getText().toString());
        assertEquals("merhaba,as", ((TextView) form.findViewById(R.id.cevap)).getText().toString());
        ekle.performClick();

        assertEquals(List.of("Selamlaşma"), shownTitles(screen(Veri_Ekle_Fragment.class)));
        // A fresh Veritabani reads back what the add screen wrote.
        SoruCevap_Modul row = new Soru_Cevap_Dao().Tum_Listesi(new Veritabani(activity)).get(0);
        assertEquals("slm,selam", row.getSoru());
        assertEquals("merhaba,as", row.getCevap());
    }

    @Test
    public void editScreenIsFilledFromTheRowAndUpdatesIt() {
        View form = openEditScreenOfOneRow();
        assertEquals("Selamlaşma", ((TextInputLayout) form.findViewById(R.id.baslik)).getEditText().getText().toString());
        assertEquals("selam", ((TextView) form.findViewById(R.id.soru)).getText().toString());
        assertEquals("merhaba", ((TextView) form.findViewById(R.id.cevap)).getText().toString());

        // Only the title and the reply change here, so the stored question must stay "selam".
        type(form, R.id.baslik, "Karşılama");
        type(form, R.id.giden_mesaj, "hoş geldin");
        form.findViewById(R.id.ekle).performClick();

        assertEquals(List.of("Karşılama"), shownTitles(screen(Veri_Ekle_Fragment.class)));
        SoruCevap_Modul row = new Soru_Cevap_Dao().Tum_Listesi(new Veritabani(activity)).get(0);
        assertEquals("selam", row.getSoru());
        assertEquals("hoş geldin", row.getCevap());
    }

    @Test
    public void emptyFieldsAreRefusedOnTheFirstEmptyOne() {
        View form = openPaidAddScreen();
        // Pass i clicks ekle while fields i and later are empty, and expects an error only on
        // field i. For example, on pass 0 all fields are empty and only baslik errs; baslik is
        // then filled, and on pass 1 only gelen_mesaj errs.
        int[] fields = {R.id.baslik, R.id.gelen_mesaj, R.id.giden_mesaj};
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.ekle).performClick();
            for (int j = 0; j < fields.length; j++) {
                CharSequence error = ((TextInputLayout) form.findViewById(fields[j])).getError();
                assertEquals(j == i ? "Boşluk bırakmayın" : null, error == null ? null : error.toString());
            }
            ((TextInputLayout) form.findViewById(fields[i])).setError(null);
            type(form, fields[i], "  dolu ");
        }
        // A title of only spaces counts as empty, and nothing is saved.
        type(form, R.id.baslik, "   ");
        form.findViewById(R.id.ekle).performClick();
        assertEquals("Boşluk bırakmayın", ((TextInputLayout) form.findViewById(R.id.baslik)).getError().toString());
        assertEquals(0, new Soru_Cevap_Dao().Tum_Listesi(new Veritabani(activity)).size());

        // openEditScreenOfOneRow adds the only row. Emptying gelen_mesaj must refuse the update,
        // leave baslik without an error, and keep "selam" stored.
        View edit = openEditScreenOfOneRow();
        type(edit, R.id.gelen_mesaj, "");
        edit.findViewById(R.id.ekle).performClick();
        assertEquals("Boşluk bırakmayın", ((TextInputLayout) edit.findViewById(R.id.gelen_mesaj)).getError().toString());
        assertNull(((TextInputLayout) edit.findViewById(R.id.baslik)).getError());
        assertEquals("selam", new Soru_Cevap_Dao().Tum_Listesi(new Veritabani(activity)).get(0).getSoru());
    }
}
