/*
 * Tests Rehber_Fragment: picking phone contacts through a fake contacts provider, saving them
 * through IsimDao, listing them by name, and deleting one after confirmation. The provider is
 * registered under the "com.android.contacts" authority in setUp, before the activity is built.
 * pick returns a result for the last picker intent and advances the looper so the picked contact
 * is saved before the screen is read.
 */
package com.cyroza.robot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RehberFragmentTest {
    /** The host's contacts provider: a picked phone entry answers its name and number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The last path segment chooses the contact: "1" gives the first entry and any other
            // segment the second. The cursor holds one row with one column: the name when the
            // first projected column is "display_name", otherwise the number, so each query
            // returns only one field.
            String[] contact = uri.getLastPathSegment().equals("1")
                    ? new String[]{"Zeynep", "+90 555 111 11 11"} : new String[]{"Ali", "+90 555 222 22 22"};
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{projection[0].equals("display_name") ? contact[0] : contact[1]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Ui.resetProcessState();
        // Registered before the activity is built, so the provider is in place for every query the
        // test triggers.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View shown() {
        shadowOf(getMainLooper()).idle();
        assertEquals(Rehber_Fragment.class, Ui.currentScreen(activity).getClass());
        return Ui.currentScreen(activity).getView();
    }

    private View pick(String contactId) {
        // Peeking leaves the started intent in place, and the type check confirms that a
        // phone-number picker was requested.
        ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals("vnd.android.cursor.dir/phone_v2", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/" + contactId)));
        // Advancing 500 ms of looper time lets delayed work after the result run before the screen
        // is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return shown();
    }

    @Test
    public void pickedContactsAreSavedListedAndDeleted() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.rehber_Fragment2);
        View screen = shown();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());

        // Before permission, cardView11 only shows a notice, which is dismissed. The positive
        // button of the dialog that button opens then leads to the READ_CONTACTS request.
        screen.findViewById(R.id.cardView11).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mesaj gönderebilmem için izin vermelisiniz", shadowOf(ask).getMessage().toString());
        ask.dismiss();
        screen.findViewById(R.id.button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The grant is applied on the shadow and the result is passed to
        // onRequestPermissionsResult directly. The picker that pick then reads is expected to
        // follow from that call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        screen = pick("1");
        assertEquals(List.of("Zeynep"), Ui.rows(screen.findViewById(R.id.rv), R.id.m_isim));

        screen.findViewById(R.id.button).performClick();
        screen = pick("2");
        screen.findViewById(R.id.cardView11).performClick();
        screen = pick("2");
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Picking the second contact twice, once from each control, stores two rows, so duplicates
        // are kept. The rows sort by name, which puts both copies first, ahead of the first
        // contact.
        assertEquals(List.of("Ali", "Ali", "Zeynep"), Ui.rows(rv, R.id.m_isim));
        assertEquals("+90 555 222 22 22", ((TextView) rv.getChildAt(0).findViewById(R.id.mesaj)).getText().toString());

        // Deletes the third row after confirming with the dialog button found by its text "Evet"
        // in the decor view.
        rv.getChildAt(2).findViewById(R.id.silmek).performClick();
        shadowOf(getMainLooper()).idle();
        Ui.findText(activity.getWindow().getDecorView(), "Evet").performClick();
        assertEquals(List.of("Ali", "Ali"), Ui.rows(shown().findViewById(R.id.rv), R.id.m_isim));
    }

    /**
     * The tab changes right after the result arrives, before the looper runs, yet the contact must
     * still be in the table, which is read directly through IsimDao.
     */
    @Test
    public void aContactPickedJustBeforeLeavingIsStillSaved() {
        // The permission is granted up front, so the button is expected to start the picker
        // directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.rehber_Fragment2);
        shown().findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        nav.setSelectedItemId(R.id.log_Fragment2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(Log_Fragment.class, Ui.currentScreen(activity).getClass());
        assertEquals("Zeynep", new IsimDao().tumisimlerlistesi(new Veritabani(activity)).get(0).getIsim());
    }
}
