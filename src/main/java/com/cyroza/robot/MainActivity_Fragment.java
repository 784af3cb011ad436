/*
 * Shows a screen of on/off switches whose states live in the private "switch" preferences file,
 * with one boolean key per switch. onCreateView inflates the layout and clears every key when
 * "tek_mesaj" is set. It then checks whether this package is in the system's enabled notification
 * listener list: if so, the master key is forced on, otherwise every key is forced off. Next it
 * copies each stored value back onto its switch before any listener is attached, so restoring
 * state writes nothing extra. Listeners then write each key as the user toggles it, keep three
 * WhatsApp keys and two SMS keys mutually exclusive in storage, and let the master switch open the
 * system notification access screen through requestPermission.
 */
package com.cyroza.robot;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The fragment holds only view references and one shared editor; the preferences file is the
 * source of truth, and every time the view is created the switch states are worked out again from
 * it.
 */
public class MainActivity_Fragment extends Fragment {
    /**
     * Each switch mirrors the preference key spelled like its field, so switchonpro is stored
     * under "switchonpro" and switch_sms under "switch_sms". Its label is always set to the
     * switch's own on or off text alongside the stored value.
     */
    private Switch switch_Telegram;
    private Switch switch_Rehberwhatsapp;
    private Switch switchlistesms;
    private Switch switch_Rehbersms;
    private Switch switch_whatsapp;
    private Switch switchlistewhatsapp;
    private Switch switch_Messanger;
    private Switch switch_Bip;
    private Switch switch_sms;
    private Switch switchonpro;
    private Switch switch_whatsappGroup;
    /**
     * Card views found in the layout. Only cardView0 is restyled: it is tinted with the accent
     * colour when notification access is granted and made transparent when the master switch is
     * turned off.
     */
    private CardView cardView0;
    private CardView cardView1;
    private CardView cardView2;
    private CardView cardView3;
    private CardView cardView4;
    private CardView cardView5;
    private CardView cardView6;
    private CardView cardView7;
    private CardView cardView8;
    private CardView cardView9;
    private CardView cardView10;
    /**
     * Opened under the name "switch" in MODE_PRIVATE inside onCreateView; every read in this
     * fragment goes through it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * A single editor shared by all listeners. Each putBoolean is followed by apply, which updates
     * the in-memory values at once and writes to disk in the background, so a later getBoolean
     * already sees the new value.
     */
    private SharedPreferences.Editor ed;
    /**
     * Shows hakkimda while the master switch is on or access is granted, and hakkimda1 otherwise.
     */
    private ImageView imageView3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_main_activity_, container, false);
        // The layout ids do not follow the field names in order (switch3 is the WhatsApp group
        // switch and switch6 is Messanger), so check the layout before changing any of these
        // lookups.
        switchonpro = rootView.findViewById(R.id.switchon);
        switch_sms = rootView.findViewById(R.id.switch1);
        switch_whatsapp = rootView.findViewById(R.id.switch2);
        switch_Messanger = rootView.findViewById(R.id.switch6);
        switch_Bip = rootView.findViewById(R.id.switch4);
        switch_Telegram = rootView.findViewById(R.id.switch5);
        switch_whatsappGroup = rootView.findViewById(R.id.switch3);
        switch_Rehberwhatsapp = rootView.findViewById(R.id.switch7);
        switch_Rehbersms = rootView.findViewById(R.id.switch8);
        switchlistesms = rootView.findViewById(R.id.switch9);
        switchlistewhatsapp = rootView.findViewById(R.id.switch10);
        imageView3 = rootView.findViewById(R.id.imageView3);
        cardView0 = rootView.findViewById(R.id.cardView0);
        cardView1 = rootView.findViewById(R.id.cardView1);
        cardView2 = rootView.findViewById(R.id.cardView2);
        cardView3 = rootView.findViewById(R.id.cardView3);
        cardView4 = rootView.findViewById(R.id.cardView4);
        cardView5 = rootView.findViewById(R.id.cardView5);
        cardView6 = rootView.findViewById(R.id.cardView6);
        cardView7 = rootView.findViewById(R.id.cardView7);
        cardView8 = rootView.findViewById(R.id.cardView8);
        cardView9 = rootView.findViewById(R.id.cardView9);
        cardView10 = rootView.findViewById(R.id.cardView10);
        sharedPreferences = rootView.getContext().getSharedPreferences("switch", Context.MODE_PRIVATE);
        ed = sharedPreferences.edit();
        // When "tek_mesaj" is true, every stored switch value is cleared to false. The permission
        // check below runs afterwards, so the master key can still end up true if access is
        // granted. Only the labels change here; checked states are set later from storage. The
        // "tek_mesaj" key itself is not changed, so this reset repeats each time the view is
        // created while it stays true.
        if (sharedPreferences.getBoolean("tek_mesaj", false)) {
            switchonpro.setText(switchonpro.getTextOff());
            ed.putBoolean("switchonpro", false).apply();
            switch_sms.setText(switch_sms.getTextOff());
            ed.putBoolean("switch_sms", false).apply();
            switch_whatsapp.setText(switch_whatsapp.getTextOff());
            ed.putBoolean("switch_whatsapp", false).apply();
            switch_whatsappGroup.setText(switch_whatsappGroup.getTextOff());
            ed.putBoolean("switch_whatsappGroup", false).apply();
            switch_Bip.setText(switch_Bip.getTextOff());
            ed.putBoolean("switch_Bip", false).apply();
            switch_Telegram.setText(switch_Telegram.getTextOff());
            ed.putBoolean("switch_Telegram", false).apply();
            switch_Messanger.setText(switch_Messanger.getTextOff());
            ed.putBoolean("switch_Messanger", false).apply();
            switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOff());
            ed.putBoolean("switch_Rehberwhatsapp", false).apply();
            switch_Rehbersms.setText(switch_Rehbersms.getTextOff());
            ed.putBoolean("switch_Rehbersms", false).apply();
            switchlistesms.setText(switchlistesms.getTextOff());
            ed.putBoolean("switchlistesms", false).apply();
            switchlistewhatsapp.setText(switchlistewhatsapp.getTextOff());
            ed.putBoolean("switchlistewhatsapp", false).apply();
        }
        // The package name is looked for as a substring of the system listener list read next.
        final String pkgName = rootView.getContext().getPackageName();
        // This holds the enabled listener components joined by ':', or null when none are enabled.
        // For example, "com.cyroza.robot/.X:other.pkg/.Y" contains this package name, so access
        // counts as granted.
        final String flat = Settings.Secure.getString(rootView.getContext().getContentResolver(), "enabled_notification_listeners");

        // This reads as flat != null && flat.contains(pkgName). A null list, meaning no listener
        // is enabled, takes the else branch. The match is a plain substring test on the whole
        // joined string.
        if (!(flat == null || !flat.contains(pkgName))) {
            //permission is granted you can go ahead using the listener
            switchonpro.setChecked(true);
            switchonpro.setText("Açıldı");
            switchonpro.setText(switchonpro.getTextOn());
            // Only the master key is forced on here; the other keys keep their stored values,
            // including any just cleared by the tek_mesaj step.
            ed.putBoolean("switchonpro", true).apply();
            // getContext is non-null here because the fragment is attached while its view is being
            // created.
            cardView0.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            imageView3.setImageResource(R.drawable.hakkimda);

        } else {
            // Without notification access every key is written false, so no feature switch can
            // show as on until access is granted and the view is created again.
            switchonpro.setChecked(false);
            switchonpro.setText("Kapandı");
            switchonpro.setText(switchonpro.getTextOff());
            ed.putBoolean("switchonpro", false).apply();
            switch_sms.setText(switch_sms.getTextOff());
            ed.putBoolean("switch_sms", false).apply();
            switch_whatsapp.setText(switch_whatsapp.getTextOff());
            ed.putBoolean("switch_whatsapp", false).apply();
            switch_whatsappGroup.setText(switch_whatsappGroup.getTextOff());
            ed.putBoolean("switch_whatsappGroup", false).apply();
            switch_Bip.setText(switch_Bip.getTextOff());
            ed.putBoolean("switch_Bip", false).apply();
            switch_Telegram.setText(switch_Telegram.getTextOff());
            ed.putBoolean("switch_Telegram", false).apply();
            switch_Messanger.setText(switch_Messanger.getTextOff());
            ed.putBoolean("switch_Messanger", false).apply();
            switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOff());
            ed.putBoolean("switch_Rehberwhatsapp", false).apply();
            switch_Rehbersms.setText(switch_Rehbersms.getTextOff());
            ed.putBoolean("switch_Rehbersms", false).apply();
            switchlistesms.setText(switchlistesms.getTextOff());
            ed.putBoolean("switchlistesms", false).apply();
            switchlistewhatsapp.setText(switchlistewhatsapp.getTextOff());
            ed.putBoolean("switchlistewhatsapp", false).apply();
            imageView3.setImageResource(R.drawable.hakkimda1);
        }

        // The values are read after the writes above, and because apply updates memory immediately
        // they reflect the forced values. For example, with access missing, all eleven read false
        // whatever the user chose before. Each call has a default of false, so none of these
        // Booleans is null when unboxed.
        Boolean switchStateison = sharedPreferences.getBoolean("switchonpro", false);
        Boolean switchStatesms = sharedPreferences.getBoolean("switch_sms", false);
        Boolean switchStatewhatsapp = sharedPreferences.getBoolean("switch_whatsapp", false);
        Boolean switchStatewhatsappGroup = sharedPreferences.getBoolean("switch_whatsappGroup", false);
        Boolean switchStateMessanger = sharedPreferences.getBoolean("switch_Messanger", false);
        Boolean switchStateBip = sharedPreferences.getBoolean("switch_Bip", false);
        Boolean switchStateTelegram = sharedPreferences.getBoolean("switch_Telegram", false);
        Boolean switchStateRehberwhatsapp = sharedPreferences.getBoolean("switch_Rehberwhatsapp", false);
        Boolean switchStateRehbersms = sharedPreferences.getBoolean("switch_Rehbersms", false);
        Boolean switchStatelistesms = sharedPreferences.getBoolean("switchlistesms", false);
        Boolean switchStatelistewhatsapp = sharedPreferences.getBoolean("switchlistewhatsapp", false);
        // setChecked runs before any listener is attached, so restoring the switches here triggers
        // no onCheckedChanged and writes nothing back.
        if (switchStateison) {
            switchonpro.setChecked(true);
            switchonpro.setText(switchonpro.getTextOn());
        } else {
            switchonpro.setChecked(false);
            switchonpro.setText(switchonpro.getTextOff());
        }
        if (switchStatesms) {
            switch_sms.setChecked(true);
            switch_sms.setText(switch_sms.getTextOn());
        } else {
            switch_sms.setChecked(false);
            switch_sms.setText(switch_sms.getTextOff());
        }
        if (switchStatewhatsapp) {
            switch_whatsapp.setChecked(true);
            switch_whatsapp.setText(switch_whatsapp.getTextOn());
        } else {
            switch_whatsapp.setChecked(false);
            switch_whatsapp.setText(switch_whatsapp.getTextOff());
        }
        if (switchStatewhatsappGroup) {
            switch_whatsappGroup.setChecked(true);
            switch_whatsappGroup.setText(switch_whatsappGroup.getTextOn());
        } else {
            switch_whatsappGroup.setChecked(false);
            switch_whatsappGroup.setText(switch_whatsappGroup.getTextOff());
        }
        if (switchStateMessanger) {
            switch_Messanger.setChecked(true);
            switch_Messanger.setText(switch_Messanger.getTextOn());
        } else {
            switch_Messanger.setChecked(false);
            switch_Messanger.setText(switch_Messanger.getTextOff());
        }
        if (switchStateBip) {
            switch_Bip.setChecked(true);
            switch_Bip.setText(switch_Bip.getTextOn());
        } else {
            switch_Bip.setChecked(false);
            switch_Bip.setText(switch_Bip.getTextOff());
        }
        if (switchStateTelegram) {
            switch_Telegram.setChecked(true);
            switch_Telegram.setText(switch_Telegram.getTextOn());
        } else {
            switch_Telegram.setChecked(false);
            switch_Telegram.setText(switch_Telegram.getTextOff());
        }
        if (switchStateRehberwhatsapp) {
            switch_Rehberwhatsapp.setChecked(true);
            switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOn());
        } else {
            switch_Rehberwhatsapp.setChecked(false);
            switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOff());
        }
        if (switchStateRehbersms) {
            switch_Rehbersms.setChecked(true);
            switch_Rehbersms.setText(switch_Rehbersms.getTextOn());
        } else {
            switch_Rehbersms.setChecked(false);
            switch_Rehbersms.setText(switch_Rehbersms.getTextOff());
        }
        if (switchStatelistesms) {
            switchlistesms.setChecked(true);
            switchlistesms.setText(switchlistesms.getTextOn());
        } else {
            switchlistesms.setChecked(false);
            switchlistesms.setText(switchlistesms.getTextOff());
        }
        if (switchStatelistewhatsapp) {
            switchlistewhatsapp.setChecked(true);
            switchlistewhatsapp.setText(switchlistewhatsapp.getTextOn());
        } else {
            switchlistewhatsapp.setChecked(false);
            switchlistewhatsapp.setText(switchlistewhatsapp.getTextOff());
        }
        // Attached only after the restore above, so it reacts to user toggles rather than to the
        // initial setChecked calls.
        switchonpro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // True is stored as soon as the switch is turned on, before the user acts in the
                // settings screen. The stored value is set again from the real listener list the
                // next time onCreateView runs.
                if (b) {
                    // startActivity returns at once, so the lines after it run before the user
                    // comes back from the settings screen.
                    requestPermission();
                    switchonpro.setText(switchonpro.getTextOn());
                    ed.putBoolean("switchonpro", true).apply();
                    imageView3.setImageResource(R.drawable.hakkimda);
                } else {
                    // The card tint is cleared only in this branch. Turning the switch on does not
                    // tint it again; that happens when onCreateView next finds access granted.
                    cardView0.setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    // The settings screen is opened on the off path as well, because notification
                    // access can only be turned off there.
                    requestPermission();
                    switchonpro.setText(switchonpro.getTextOff());
                    ed.putBoolean("switchonpro", false).apply();
                    imageView3.setImageResource(R.drawable.hakkimda1);
                }
            }
        });

        // A plain toggle: it writes only its own key, and no other switch depends on it.
        switch_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_sms.setText(switch_sms.getTextOn());
                    ed.putBoolean("switch_sms", true).apply();
                } else {
                    switch_sms.setText(switch_sms.getTextOff());
                    ed.putBoolean("switch_sms", false).apply();
                }
            }
        });
        // Turning WhatsApp on clears the Rehberwhatsapp and listewhatsapp keys and their labels.
        // Their checked state is not changed, so their listeners do not fire and there is no chain
        // of updates; the switches match storage again the next time the view is created. Turning
        // it off clears only its own key.
        switch_whatsapp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_whatsapp.setText(switch_whatsapp.getTextOn());
                    ed.putBoolean("switch_whatsapp", true).apply();
                    switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOff());
                    ed.putBoolean("switch_Rehberwhatsapp", false).apply();
                    switchlistewhatsapp.setText(switchlistewhatsapp.getTextOff());
                    ed.putBoolean("switchlistewhatsapp", false).apply();
                } else {
                    switch_whatsapp.setText(switch_whatsapp.getTextOff());
                    ed.putBoolean("switch_whatsapp", false).apply();
                }
            }
        });
        // A plain toggle for the WhatsApp group key, independent of the three mutually exclusive
        // WhatsApp keys.
        switch_whatsappGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_whatsappGroup.setText(switch_whatsappGroup.getTextOn());
                    ed.putBoolean("switch_whatsappGroup", true).apply();
                } else {
                    switch_whatsappGroup.setText(switch_whatsappGroup.getTextOff());
                    ed.putBoolean("switch_whatsappGroup", false).apply();
                }
            }
        });
        // A plain toggle that writes only "switch_Bip".
        switch_Bip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_Bip.setText(switch_Bip.getTextOn());
                    ed.putBoolean("switch_Bip", true).apply();
                } else {
                    switch_Bip.setText(switch_Bip.getTextOff());
                    ed.putBoolean("switch_Bip", false).apply();
                }
            }
        });
        // A plain toggle that writes only "switch_Telegram".
        switch_Telegram.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_Telegram.setText(switch_Telegram.getTextOn());
                    ed.putBoolean("switch_Telegram", true).apply();
                } else {
                    switch_Telegram.setText(switch_Telegram.getTextOff());
                    ed.putBoolean("switch_Telegram", false).apply();
                }
            }
        });
        // A plain toggle that writes only "switch_Messanger".
        switch_Messanger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_Messanger.setText(switch_Messanger.getTextOn());
                    ed.putBoolean("switch_Messanger", true).apply();
                } else {
                    switch_Messanger.setText(switch_Messanger.getTextOff());
                    ed.putBoolean("switch_Messanger", false).apply();
                }
            }
        });
        // The same exclusion rule from the Rehberwhatsapp side: turning it on writes false for
        // "switch_whatsapp" and "switchlistewhatsapp" and sets their off labels, leaving their
        // checked state as it is.
        switch_Rehberwhatsapp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOn());
                    ed.putBoolean("switch_Rehberwhatsapp", true).apply();
                    switch_whatsapp.setText(switch_whatsapp.getTextOff());
                    ed.putBoolean("switch_whatsapp", false).apply();
                    switchlistewhatsapp.setText(switchlistewhatsapp.getTextOff());
                    ed.putBoolean("switchlistewhatsapp", false).apply();
                } else {
                    switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOff());
                    ed.putBoolean("switch_Rehberwhatsapp", false).apply();
                }
            }
        });
        // This completes the three-way exclusion: turning it on clears the other two WhatsApp
        // keys. For example, with "switch_whatsapp" true, turning this on leaves only
        // "switchlistewhatsapp" true in storage.
        switchlistewhatsapp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switchlistewhatsapp.setText(switchlistewhatsapp.getTextOn());
                    ed.putBoolean("switchlistewhatsapp", true).apply();
                    switch_whatsapp.setText(switch_whatsapp.getTextOff());
                    ed.putBoolean("switch_whatsapp", false).apply();
                    switch_Rehberwhatsapp.setText(switch_Rehberwhatsapp.getTextOff());
                    ed.putBoolean("switch_Rehberwhatsapp", false).apply();
                } else {
                    switchlistewhatsapp.setText(switchlistewhatsapp.getTextOff());
                    ed.putBoolean("switchlistewhatsapp", false).apply();
                }
            }
        });
        // A two-way exclusion with switchlistesms: turning this on writes false for
        // "switchlistesms" and shows its off label. Turning it off touches only its own key.
        switch_Rehbersms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switch_Rehbersms.setText(switch_Rehbersms.getTextOn());
                    ed.putBoolean("switch_Rehbersms", true).apply();
                    switchlistesms.setText(switchlistesms.getTextOff());
                    ed.putBoolean("switchlistesms", false).apply();
                } else {
                    switch_Rehbersms.setText(switch_Rehbersms.getTextOff());
                    ed.putBoolean("switch_Rehbersms", false).apply();
                }
            }
        });
        // The mirror of the Rehbersms rule: turning this on clears "switch_Rehbersms".
        // "switch_sms" is outside this pair and is never changed here.
        switchlistesms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switchlistesms.setText(switchlistesms.getTextOn());
                    ed.putBoolean("switchlistesms", true).apply();
                    switch_Rehbersms.setText(switch_Rehbersms.getTextOff());
                    ed.putBoolean("switch_Rehbersms", false).apply();
                } else {
                    switchlistesms.setText(switchlistesms.getTextOff());
                    ed.putBoolean("switchlistesms", false).apply();
                }
            }
        });

        // All listeners close over the fields and the shared editor, so they stay valid as long as
        // this view is shown.
        return rootView;
    }

    /**
     * Opens the system list where the user allows this app to read notifications; the result is
     * only checked the next time onCreateView runs. From API 22 the public constant is used, and
     * older versions get the same action string written out. If no activity on the device handles
     * the intent, startActivity throws ActivityNotFoundException.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        else startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    public void anim_sol() {
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);

    }

}
