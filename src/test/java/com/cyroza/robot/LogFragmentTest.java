/*
 * Checks Log_Fragment, the bottom-navigation screen that lists rows stored through Veri_Dao.
 * openLog inserts rows and then switches to the tab, and shown idles the looper and returns the
 * current screen's view. The tests cover the empty state, ordering by name, deleting one row, and
 * the long-press selection mode that deletes several rows after confirmation.
 */
package com.cyroza.robot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Ui.resetProcessState();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Rows are inserted before the tab is selected, so the list is built with them. Called with no
     * names, the table is expected to be empty, which the first assertion checks through the empty
     * view.
     */
    private View openLog(String... names) {
        for (String name : names) {
            new Veri_Dao().veri_ekle(new Veritabani(activity), "WhatsApp", name, "selam", "12:00");
        }
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.log_Fragment2);
        return shown();
    }

    private View shown() {
        shadowOf(getMainLooper()).idle();
        // Fails at once when the screen shown is not Log_Fragment, instead of failing later on a
        // wrong view.
        assertEquals(Log_Fragment.class, Ui.currentScreen(activity).getClass());
        return Ui.currentScreen(activity).getView();
    }

    /**
     * Returns the dialog's message after pressing the given button and idling, so the caller can
     * assert the text and go on from the state the click left.
     */
    private String answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return message;
    }

    @Test
    public void logShowsRowsByNameAndDeletesOne() {
        assertEquals(View.VISIBLE, openLog().findViewById(R.id.empty).getVisibility());

        View log = openLog("Zeynep", "Ali", "Mehmet");
        assertEquals(View.GONE, log.findViewById(R.id.empty).getVisibility());
        RecyclerView rv = log.findViewById(R.id.rv);
        // The names were inserted out of order but are expected sorted by name. The soru field of
        // a row shows the first value given to veri_ekle.
        assertEquals(List.of("Ali", "Mehmet", "Zeynep"), Ui.rows(rv, R.id.m_isim));
        assertEquals("WhatsApp", ((TextView) rv.getChildAt(0).findViewById(R.id.soru)).getText().toString());

        // Deleting index 1 of the sorted list removes the middle name. The list is looked up again
        // after shown idles, rather than through the old reference.
        rv.getChildAt(1).findViewById(R.id.silmek).performClick();
        assertEquals(List.of("Ali", "Zeynep"), Ui.rows(shown().findViewById(R.id.rv), R.id.m_isim));
    }

    @Test
    public void selectedRowsAreDeletedTogether() {
        View log = openLog("Zeynep", "Ali", "Mehmet");
        log.findViewById(R.id.sil).performClick();
        assertEquals("Henüz bir şey seçmediniz", answer(AlertDialog.BUTTON_NEGATIVE));

        RecyclerView rv = log.findViewById(R.id.rv);
        Ui.rows(rv, R.id.m_isim);
        // A long press enters selection mode: the toolbar becomes visible and the rows' checkboxes
        // show.
        rv.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, log.findViewById(R.id.toolbar).getVisibility());
        Ui.rows(rv, R.id.m_isim);
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.checkBox).getVisibility());
        rv.getChildAt(0).findViewById(R.id.checkBox).performClick();
        // Checking rows 0 and 2 gives the count text "2 Seçildi". The later long press on row 1
        // must not clear the earlier choices, which the isChecked check on row 2 confirms.
        rv.getChildAt(2).findViewById(R.id.checkBox).performClick();
        assertEquals("2 Seçildi", ((TextView) log.findViewById(R.id.selec_item)).getText().toString());
        rv.getChildAt(1).performLongClick();
        Ui.rows(rv, R.id.m_isim);
        assertTrue(((CheckBox) rv.getChildAt(2).findViewById(R.id.checkBox)).isChecked());

        log.findViewById(R.id.sil).performClick();
        assertEquals("Silmek istediğinize eminmisin..?", answer(AlertDialog.BUTTON_POSITIVE));
        // After the confirmed delete, the fragment manager is searched for a Log_Fragment instead
        // of reusing the old view. If several match, the last one found is kept.
        Log_Fragment fresh = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Log_Fragment) {
                fresh = (Log_Fragment) fragment;
            }
        }
        assertTrue(fresh.getView().isShown());
        // Of the three sorted rows, only the unchecked middle one remains.
        assertEquals(List.of("Mehmet"), Ui.rows(fresh.getView().findViewById(R.id.rv), R.id.m_isim));
    }
}
