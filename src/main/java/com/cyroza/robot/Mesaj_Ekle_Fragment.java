/*
 * Adds a question-and-answer pair with a title to the local database through
 * Soru_Cevap_Dao.Veri_Ekle. Two TextWatchers copy the incoming and outgoing message inputs into
 * preview TextViews as the user types. The add button starts disabled. A Firebase listener on the
 * "Urunler" node enables it and relabels it when a child's cihaz_id equals this device's
 * ANDROID_ID. On click, all three fields must be non-blank after trimming; then the row is
 * inserted, both message fields are cleared, and navigation follows Veri_ekle_gecis.
 */
package com.cyroza.robot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Mesaj_Ekle_Fragment extends Fragment  {

    TextView soru,cevap;
    TextInputLayout gelen_mesaj,giden_mesaj,baslik;
    Button ekle;
    Veritabani vt;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Records whether this device's id was found under "Urunler"; it starts false and is set only
     * to true.
     */
    boolean kontrol =false;

    String cihaz_id,cihaz;
    DatabaseReference db;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_mesaj__ekle, container, false);

        soru=v.findViewById(R.id.soru);
        cevap=v.findViewById(R.id.cevap);
        gelen_mesaj=v.findViewById(R.id.gelen_mesaj);
        giden_mesaj=v.findViewById(R.id.giden_mesaj);
        baslik=v.findViewById(R.id.baslik);
        ekle=v.findViewById(R.id.ekle);



        gelen_mesaj.getEditText().addTextChangedListener(soru_listener);
        giden_mesaj.getEditText().addTextChangedListener(cevap_listener);
        baslik.getEditText().addTextChangedListener(baslik_listener);


       cihaz=Build.MANUFACTURER + " " + Build.MODEL;
      // ANDROID_ID is the key compared with each Firebase child's cihaz_id.
      cihaz_id= Settings.Secure.getString( getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

      sp=getContext().getSharedPreferences("chat", Context.MODE_PRIVATE);
       ed=sp.edit();


       db= FirebaseDatabase.getInstance().getReference("Urunler");



        // The button is disabled until Firebase confirms the device, so it cannot be used before
        // that answer arrives.
        kontrol(false);
        // On first creation kontrol is still false here, because the listener below delivers its
        // data later.
        if (!kontrol){
            ekle.setText("Satın Alın");
        }

                    //Cihaz kontrolü yapılıp uygulamanın açılışında bulunan cihaz daha önceden alınmış mı diye kontrol ediyoruz
        db.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {

                for (DataSnapshot ds : snapshot.getChildren()){

                    // Each child is expected to carry cihaz_id. If one lacks it, getValue()
                    // returns null and toString throws.
                    String cihazid= ds.child("cihaz_id").getValue().toString();

                    // The loop does not stop at a match. A later child that does not match never
                    // resets the button, so one match anywhere is enough.
                    if (cihazid.equals(cihaz_id)){


                        //cihaz id kontrolü yapıp bu cihaz id'si database'de varsa satın al sıfatı değiştiriliyor
                        ekle.setText("Mesaj Ekle");
                        kontrol(true);
                        kontrol=true;


                    }

                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });



        ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               String gelen =gelen_mesaj.getEditText().getText().toString().trim();
               String giden =giden_mesaj.getEditText().getText().toString().trim();
               String baslik_=baslik.getEditText().getText().toString().trim();


               // Fields are checked in the order title, incoming, outgoing. Only the first blank
               // one gets the error and focus; for example, a title of three spaces trims to empty
               // and stops here.
               if (TextUtils.isEmpty(baslik_)){
                   baslik.setError("Boşluk bırakmayın");
                   baslik.requestFocus();
                   return;
               }

                if (TextUtils.isEmpty(gelen)){
                   gelen_mesaj.setError("Boşluk bırakmayın");
                   gelen_mesaj.requestFocus();
                   return;
               }

               if (TextUtils.isEmpty(giden)){
                   giden_mesaj.setError("Boşluk bırakmayın");
                   giden_mesaj.requestFocus();
                   return;
               }


               // A new Veritabani is opened for each successful click.
               vt=new Veritabani(getContext());

                new Soru_Cevap_Dao().Veri_Ekle(vt,baslik_,gelen,giden);

                // Only the two message fields are cleared; the title keeps its text.
                gelen_mesaj.getEditText().setText("");
                giden_mesaj.getEditText().setText("");

                Toast.makeText(getContext(),"Veriler Eklendi...",Toast.LENGTH_SHORT).show();
                //Veri Eklendikten sonra veri ekleme fragmentina geri dönüyoruz
                Navigation.findNavController(v).navigate(R.id.Veri_ekle_gecis);




                // Runs after navigation and uses the clicked button's window token.
                hideKeyboard(view);

            }
        });



        return v;

    }

    private void mesaj(String mesaj){
        Toast.makeText(getContext(),mesaj,Toast.LENGTH_SHORT).show();
    }


    private final TextWatcher soru_listener =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            soru.setText(gelen_mesaj.getEditText().getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher cevap_listener =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            cevap.setText(giden_mesaj.getEditText().getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * This watcher has empty bodies, so the title is not copied to any preview.
     */
    private final TextWatcher baslik_listener =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Only changes the button's enabled state; the kontrol field is set separately by the caller.
     */
    public void kontrol(boolean kontrol){
        ekle.setEnabled(kontrol);


    }

    /**
     * Any exception is swallowed, such as the NullPointerException getContext() gives after the
     * fragment is detached.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){

        }
    }

}
