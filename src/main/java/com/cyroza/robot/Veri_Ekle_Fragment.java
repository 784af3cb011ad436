/*
 * Shows the stored question and answer rows in a RecyclerView, or an empty-state image when there
 * are none, and offers a floating action menu. The extended main button toggles two smaller
 * buttons and their labels. One opens a dialog that edits a single saved message and its on/off
 * flag in the "switch" SharedPreferences file. The other navigates to mesaj_Ekle_Fragment. Tapping
 * a list item reaches onTextClick through the adapter, which navigates to the edit screen carrying
 * that row. The list is read once in onCreateView, so it reflects the database as it was when the
 * view was built.
 */
package com.cyroza.robot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class Veri_Ekle_Fragment extends Fragment implements Soru_Cevap_Adapter.OnTextClickListener{

    RecyclerView rv;
    Soru_Cevap_Adapter soru_cevap_adapter;
    Veri_Ekle_Fragment veri_ekle_fragment;
    private ArrayList<SoruCevap_Modul> soruCevap_modulArrayList;

    private Veritabani vt;

    private ImageView empty;

    ConstraintLayout constraintLayout;
    /**
     * Boxed Boolean that starts as null. shower() must set it before any tap reaches the toggle
     * listener, or unboxing there throws a NullPointerException.
     */
    Boolean isAllFabsVisible;

    ExtendedFloatingActionButton mAddFab;

    FloatingActionButton kaydet_fab, mAddPersonFab;

    TextView kaydetActionText, addPersonActionText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_veri__ekle_, container, false);

        // init must run first because shower and all the code below use the views it looks up.
        // shower then puts the menu in its collapsed state.
        init(v);
        shower();

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Each view creation builds a new helper on the view's context and reads the whole
        // conversation table through it.
        vt = new Veritabani(v.getContext());
        soruCevap_modulArrayList = new Soru_Cevap_Dao().Tum_Listesi(vt);
        // This fragment is passed as the OnTextClickListener, so taps on list items arrive in
        // onTextClick below.
        soru_cevap_adapter = new Soru_Cevap_Adapter(v.getContext(),soruCevap_modulArrayList,veri_ekle_fragment,this);
        rv.setAdapter(soru_cevap_adapter);

       // Exactly one of the two views is visible: an empty list hides the RecyclerView and shows
       // the empty image, and a non-empty list does the reverse.
       if (soruCevap_modulArrayList.isEmpty()) {
            soru_cevap_adapter.notifyDataSetChanged();
            rv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            soru_cevap_adapter.notifyDataSetChanged();
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }


        mAddFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the flag is false, the tap shows the two small buttons with their labels
                // and extends the main button. The next tap reverses all of it. The flag records
                // which of the two states is on screen.
                if (!isAllFabsVisible) {
                    kaydet_fab.show();
                    mAddPersonFab.show();

                    kaydetActionText.setVisibility(View.VISIBLE);
                    addPersonActionText.setVisibility(View.VISIBLE);
                    mAddFab.extend();

                    isAllFabsVisible = true;
                } else {
                    kaydet_fab.hide();
                    mAddPersonFab.hide();

                    kaydetActionText.setVisibility(View.GONE);
                    addPersonActionText.setVisibility(View.GONE);
                    mAddFab.shrink();

                    isAllFabsVisible = false;
                }

            }
        });

        mAddPersonFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.ShowAlertDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(v.getRootView().getContext());
                View subView = inflater.inflate(R.layout.veri_ekle, null);
                TextInputLayout edito = subView.findViewById(R.id.ekleme);
                Switch switc = subView.findViewById(R.id.switch11);
                // The flag "tek_mesaj" and the text "edittext_tek_mesaj" both live in the private
                // preferences file "switch". A missing flag reads as false, and missing text as an
                // empty string.
                SharedPreferences myPreference  = v.getContext().getSharedPreferences("switch", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEditor = myPreference.edit();
                // The switch is set from the saved flag before its listener is attached below.
                // Restoring the state therefore neither rewrites the preferences nor shows the
                // toast.
                if (myPreference.getBoolean("tek_mesaj",false)){
                    switc.setChecked(true);
                    switc.setText("Açıldı");
                }else{
                    switc.setChecked(false);
                    switc.setText("Kapandı");
                }
                String mesaj = myPreference.getString("edittext_tek_mesaj", "");
                edito.getEditText().setText(mesaj);

                switc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning the switch on also stores the text, and "Kaydet" stores it again
                        // after an edit. Turning it off clears only the flag and keeps the old text.
                        if (isChecked) {

                            switc.setText(switc.getTextOn());
                            myEditor.putBoolean("tek_mesaj",true).apply();
                            String text = edito.getEditText().getText().toString();
                            myEditor.putString("edittext_tek_mesaj",text).apply();
                            Toast.makeText(getContext(), "Kayıt yapıldı", Toast.LENGTH_SHORT).show();
                        }else{
                            switc.setText(switc.getTextOff());
                            myEditor.putBoolean("tek_mesaj",false).apply();

                        }
                    }
                });

                alertDialog.setView(subView);
                alertDialog.setTitle(Html.fromHtml("<font color='#FF7F27'>Ekle...!!!</font>"));
                // Cancelling discards text edits only; a switch toggle made while the dialog was
                // open has already been written by the switch listener.
                alertDialog.setMessage("Veri Giriniz?")
                        .setIcon(R.drawable.logo)
                        .setNegativeButton(Html.fromHtml("<font color='#ffffff'>iptal et</font>"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(Html.fromHtml("<font color='#ffffff'>Kaydet</font>"), new DialogInterface.OnClickListener() {
                            // Stores the edited text. The on/off flag is written by the switch
                            // listener above.
                            public void onClick(DialogInterface dialog, int which) {
                                String text = edito.getEditText().getText().toString();
                                myEditor.putString("edittext_tek_mesaj",text).apply();
                                Toast.makeText(getContext(), text + "\n" + "olarak kaydedildi", Toast.LENGTH_SHORT).show();
                            }
                        });
                alertDialog.create().show();
                // Opening the dialog also collapses the menu, just as a second tap on the main
                // button would, so isAllFabsVisible stays in step with what is shown.
                kaydet_fab.hide();
                mAddPersonFab.hide();

                kaydetActionText.setVisibility(View.GONE);
                addPersonActionText.setVisibility(View.GONE);
                mAddFab.shrink();

                isAllFabsVisible = false;
            }
        });


        kaydet_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates with the controller found from the fragment's root view, then
                // collapses the menu with the same steps the toggle uses.
                Navigation.findNavController(getView()).navigate(R.id.mesaj_Ekle_Fragment);

                kaydet_fab.hide();
                mAddPersonFab.hide();

                kaydetActionText.setVisibility(View.GONE);
                addPersonActionText.setVisibility(View.GONE);
                mAddFab.shrink();

                isAllFabsVisible = false;

            }
        });

        return v;
    }

    public void init(View view){
        rv = view.findViewById(R.id.rv);
        constraintLayout = view.findViewById(R.id.blank);
        mAddFab = view.findViewById(R.id.add_fab);
        kaydet_fab = view.findViewById(R.id.kaydet_fab);
        mAddPersonFab = view.findViewById(R.id.add_person_fab);
        empty = view.findViewById(R.id.empty);
        kaydetActionText = view.findViewById(R.id.kaydedildi);
        addPersonActionText = view.findViewById(R.id.add_person_action_text);

    }

    /**
     * Puts the menu in its collapsed state: the secondary buttons and labels are GONE, the flag is
     * false and the main button is shrunk. It depends on init having filled the view fields.
     */
    public void shower() {
        kaydet_fab.setVisibility(View.GONE);
        mAddPersonFab.setVisibility(View.GONE);
        kaydetActionText.setVisibility(View.GONE);
        addPersonActionText.setVisibility(View.GONE);
        isAllFabsVisible = false;
        mAddFab.shrink();
    }
    @Override
    public void onTextClick(SoruCevap_Modul soruCevap_modul,View v) {
       // Wraps the tapped row in the generated action so it reaches mesaj_duzenle_fragment as the
       // "SoruCevap" argument. The controller is looked up from the tapped item view.
       Veri_Ekle_FragmentDirections.MesajDuzenleFragment mesajDuzenleFragment = Veri_Ekle_FragmentDirections.mesajDuzenleFragment(soruCevap_modul);
       Navigation.findNavController(v).navigate(mesajDuzenleFragment);
    }
}
