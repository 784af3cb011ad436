/*
 * Checks the home fragment's switches against the "switch" SharedPreferences file and notification
 * listener access. FLAGS and SWITCHES are paired by index, so each switch is tied to the key it
 * writes. The tests cover a launch without access clearing every flag, a launch with access
 * checking the master switch, the modes of one app switching each other off, and the tek_mesaj
 * flag clearing the others at launch.
 */
package com.cyroza.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_FragmentTest {
    /**
     * FLAGS[i] is the key written by SWITCHES[i]. A new switch needs an entry at the same index in
     * both arrays.
     */
    private static final String[] FLAGS = {"switch_sms", "switch_whatsapp", "switch_whatsappGroup", "switch_Bip",
            "switch_Telegram", "switch_Messanger", "switch_Rehberwhatsapp", "switch_Rehbersms", "switchlistesms",
            "switchlistewhatsapp"};
    private static final int[] SWITCHES = {R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4, R.id.switch5,
            R.id.switch6, R.id.switch7, R.id.switch8, R.id.switch9, R.id.switch10};
    private SharedPreferences flags;

    @Before
    public void setUp() throws Exception {
        Ui.resetProcessState();
        flags = RuntimeEnvironment.getApplication().getSharedPreferences("switch", Context.MODE_PRIVATE);
    }

    /**
     * Listing the service in "enabled_notification_listeners" is how the test grants listener
     * access. Without it, the activity launches as if access were denied.
     */
    private MainActivity launch(boolean access) {
        if (access) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    "enabled_notification_listeners", "com.cyroza.robot/com.cyroza.robot.MyNotifiService");
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void turnOn(MainActivity activity, int id) {
        ((Switch) activity.findViewById(id)).performClick();
    }

    @Test
    public void switchesFollowAccessAndStoreTheirFlags() {
        // Every flag is set true first, so a launch without access must actively clear them.
        // Reading with a default of true below passes only if a key was written false.
        SharedPreferences.Editor editor = flags.edit();
        for (String flag : FLAGS) {
            editor.putBoolean(flag, true);
        }
        editor.commit();
        MainActivity denied = launch(false);
        assertFalse(((Switch) denied.findViewById(R.id.switchon)).isChecked());
        for (int i = 0; i < FLAGS.length; i++) {
            assertFalse(FLAGS[i], flags.getBoolean(FLAGS[i], true));
            assertFalse(((Switch) denied.findViewById(SWITCHES[i])).isChecked());
        }

        // With access, the master switch starts checked, switchonpro is stored true, and cardView0
        // takes colorAccent.
        MainActivity activity = launch(true);
        Switch master = activity.findViewById(R.id.switchon);
        assertTrue(master.isChecked());
        assertTrue(flags.getBoolean("switchonpro", false));
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent),
                ((CardView) activity.findViewById(R.id.cardView0)).getCardBackgroundColor().getDefaultColor());
        for (int i = 0; i < FLAGS.length; i++) {
            // Switches are turned on in array order, and each one's flag and text-on label are
            // checked right after its own click, because a later switch for the same app may turn
            // an earlier one's flag off.
            turnOn(activity, SWITCHES[i]);
            assertTrue(FLAGS[i], flags.getBoolean(FLAGS[i], false));
            assertEquals(((Switch) activity.findViewById(SWITCHES[i])).getTextOn(),
                    ((Switch) activity.findViewById(SWITCHES[i])).getText());
        }
        // Clicking the checked master switch opens the notification listener settings and stores
        // switchonpro false.
        master.performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(flags.getBoolean("switchonpro", true));

        // tek_mesaj set true before a launch is expected to clear every switch flag, including
        // those just turned on.
        flags.edit().putBoolean("tek_mesaj", true).commit();
        launch(true);
        for (String flag : FLAGS) {
            assertFalse(flag, flags.getBoolean(flag, true));
        }
    }

    @Test
    public void modesOfOneAppExcludeEachOther() {
        MainActivity activity = launch(true);
        turnOn(activity, R.id.switch1);
        turnOn(activity, R.id.switch2);
        // switch7 clears switch_whatsapp, which switch2 had set. switch10 then clears
        // switch_Rehberwhatsapp and leaves switch_whatsapp off.
        turnOn(activity, R.id.switch7);
        assertFalse(flags.getBoolean("switch_whatsapp", true));
        assertTrue(flags.getBoolean("switch_Rehberwhatsapp", false));
        turnOn(activity, R.id.switch10);
        assertFalse(flags.getBoolean("switch_Rehberwhatsapp", true));
        assertTrue(flags.getBoolean("switchlistewhatsapp", false));
        assertFalse(flags.getBoolean("switch_whatsapp", true));

        // On the SMS side, switch9 clears switch_Rehbersms, but switch_sms, set by switch1, stays
        // on, so this exclusion is not the same as the one above.
        turnOn(activity, R.id.switch8);
        turnOn(activity, R.id.switch9);
        assertFalse(flags.getBoolean("switch_Rehbersms", true));
        assertTrue(flags.getBoolean("switchlistesms", false));
        assertTrue(flags.getBoolean("switch_sms", false));
    }
}
