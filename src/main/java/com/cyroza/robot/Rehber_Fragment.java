/*
 * Shows the saved contacts from IsimDao.tumisimlerlistesi in a RecyclerView sorted by name, or a
 * placeholder image when there are none, and lets the user add a contact through the system
 * contact picker. A click on the button or on cardView11 checks READ_CONTACTS. If it is granted,
 * the picker opens at once. If not, a dialog leads to requestPermissionLauncher, whose grant
 * callback opens the picker through afterPermission. Every pick ends in rehberActivity, which
 * reads the name and number from the returned URI and later inserts them with the current time.
 */
package com.cyroza.robot;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class Rehber_Fragment extends Fragment {
    /**
     * Bound to isimlermodulArrayListx in onCreateView. The list is sorted only after it is handed
     * over, so the final notifyDataSetChanged asks the adapter to redraw.
     */
    private MainIsimAdapter adapterx;
    ImageView button;
    CardView cardView11;
    private SharedPreferences.Editor ed;
    ImageView empty;
    public ArrayList<isimler_modul> isimlermodulArrayListx;
    /**
     * Overwritten on every click with the latest permission check, because the user can revoke the
     * permission between clicks.
     */
    private int rehber_izin;
    private RecyclerView rv;
    private SharedPreferences sharedPreferences;
    TextView textView2;
    Veritabani vt;
    private int VERI_CEK = 123;
    /**
     * Registered in a field initializer, because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED. true opens the picker; false only shows a
     * toast, so the user must tap again.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean granted) {
            if (granted) {
                afterPermission();
                return;
            }
            Toast.makeText(getContext(), "Lütfen izin verin", Toast.LENGTH_SHORT).show();
        }
    });
    /**
     * Handles the contact picker result. A cancelled pick stores nothing.
     */
    ActivityResultLauncher<Intent> rehberActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        public void onActivityResult(ActivityResult activityResult) {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                // The data URI of the result Intent points at the picked phone row.
                Uri data = activityResult.getData().getData();
                // Both queries read the same picked URI: the contact name and the phone number
                // column of a phone data row.
                final Cursor nameCursor = getContext().getContentResolver().query(data, new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                Cursor phoneCursor = getContext().getContentResolver().query(data, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                // Both cursors need a first row. If either query returns null or an empty cursor,
                // nothing is stored, and both cursors are still closed below.
                if (nameCursor != null && nameCursor.moveToNext() && phoneCursor != null && phoneCursor.moveToNext()) {
                    // Index 0 is the only column in each one-column projection.
                    final String name = nameCursor.getString(0);
                    final String phone = phoneCursor.getString(0);
                    Log.i("gelen veri :", phone);
                    Log.i("gelen veri :", name);
                    // The insert and the navigation run 500 ms later on this thread's looper. The
                    // insert uses the context of the pick, so it is kept when the user leaves this
                    // screen within that delay; the list is reopened only while it is still shown.
                    final Context context = getContext();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 24-hour hours and minutes only; a pick at 9:05 PM stores "21:05".
                            String saat = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
                            vt = new Veritabani(context);
                            new IsimDao().isimEkle(vt, name, phone, saat);
                            textView2.setText("Arıyorum Bekleyin...");
                            textView2.setTextColor(Color.GREEN);
                            if (getView() != null) {
                                Navigation.findNavController(getView()).navigate(R.id.rehber_Fragment2);
                            }
                        }
                    }, 500L);
                }
                // Closing here is safe for the delayed task, because name and phone were already
                // copied into strings.
                if (nameCursor != null) {
                    nameCursor.close();
                }
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_rehber_, container, false);
        // The "switch" preferences file is also opened by Soru_Cevap_Adapter.
        this.sharedPreferences = getContext().getSharedPreferences("switch", Context.MODE_PRIVATE);
        this.ed = this.sharedPreferences.edit();
        this.button = v.findViewById(R.id.button);
        this.textView2 = v.findViewById(R.id.textView2);
        this.cardView11 = v.findViewById(R.id.cardView11);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each click, not once in onCreateView, so a permission granted or
                // revoked meanwhile is seen.
                rehber_izin = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS);
                if (rehber_izin == PackageManager.PERMISSION_GRANTED) {
                    // The phone MIME type limits the picker to phone entries. That is what gives
                    // the returned URI a number column.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    rehberActivity.launch(intent);
                    return;
                }
                // A refused permission first gets an explanation dialog. Only its positive button
                // triggers the system request, whose answer goes to requestPermissionLauncher.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Uyarı....!");
                builder.setMessage("Mesaj gönderebilmem için izin vermelisiniz");
                builder.setIcon(R.drawable.home);
                builder.setPositiveButton("Tamam...!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                    }
                });
                // Cancelling shows a toast and asks for nothing, so the next click shows this
                // dialog again.
                builder.setNegativeButton("iptal et", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(getContext(), "niye iptal ettin ki ?", Toast.LENGTH_LONG).show();
                    }
                });
                builder.show();
            }
        });
        // Same flow as the button above: both picks go through rehberActivity, so their result
        // reaches the handler at the top of this class.
        this.cardView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rehber_izin = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS);
                if (rehber_izin == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    rehberActivity.launch(intent);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Uyarı....!");
                builder.setMessage("Mesaj gönderebilmem için izin vermelisiniz");
                builder.setIcon(R.drawable.home);
                builder.setPositiveButton("Tamam...!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                    }
                });
                builder.setNegativeButton("iptal et", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(getContext(), "niye iptal ettin ki ?", Toast.LENGTH_LONG).show();
                    }
                });
                builder.show();
            }
        });
        this.rv = v.findViewById(R.id.rv);
        this.empty = v.findViewById(R.id.empty);
        // Tells RecyclerView that its own size does not change with the adapter contents, so item
        // changes do not force a relayout of the list view.
        this.rv.setHasFixedSize(true);
        this.rv.setLayoutManager(new LinearLayoutManager(v.getContext()));
        this.vt = new Veritabani(getContext());
        // Reloaded from the database on every view creation, so a contact inserted by the delayed
        // task appears once this view is built again.
        this.isimlermodulArrayListx = new IsimDao().tumisimlerlistesi(this.vt);
        this.adapterx = new MainIsimAdapter(v.getContext(), this.isimlermodulArrayListx);
        this.rv.setAdapter(this.adapterx);
        this.adapterx.notifyDataSetChanged();
        // Logs each stored name and number.
        for (isimler_modul isim : this.isimlermodulArrayListx) {
            Log.e("isim_Arraylist ", isim.getIsim() + "");
            Log.e("isim_Arraylist ", isim.getNumara() + "");
            this.adapterx.notifyDataSetChanged();
        }
        // Orders by getIsim's own compareTo. This runs after the adapter is set, which is why
        // notifyDataSetChanged is called again at the end.
        Collections.sort(this.isimlermodulArrayListx, new Comparator<isimler_modul>() {
            @Override
            public int compare(isimler_modul first, isimler_modul second) {
                return first.getIsim().compareTo(second.getIsim());
            }
        });
        // An empty list shows the placeholder image instead of the RecyclerView.
        if (this.isimlermodulArrayListx.isEmpty()) {
            this.rv.setVisibility(View.GONE);
            this.empty.setVisibility(View.VISIBLE);
        } else {
            this.rv.setVisibility(View.VISIBLE);
            this.empty.setVisibility(View.GONE);
        }
        this.adapterx.notifyDataSetChanged();
        return v;
    }

    /**
     * An OK/Cancel dialog. OK runs the given listener; Cancel shows a snackbar anchored to button,
     * so button must already be bound.
     */
    private void showMessageOKCancel(DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(getContext()).setMessage("Please allow required permissions").setPositiveButton("OK", onClickListener).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Snackbar.make(button, "iptal", Snackbar.LENGTH_LONG).show();
            }
        }).create().show();
    }

    /**
     * Builds the same phone-only picker intent as the click handlers. Here it runs from the
     * permission callback once access has been granted.
     */
    private void afterPermission() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        this.rehberActivity.launch(intent);
    }
}
