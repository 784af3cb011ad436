/*
 * Edits an existing question-and-answer entry passed in as a SoruCevap_Modul navigation argument.
 * The input fields are filled from that entry, and the watchers are attached first so the preview
 * TextViews copy both the prefilled and the later typed messages. On click, the title, incoming
 * and outgoing fields are checked for blanks in that order. Then Soru_Cevap_Dao.Veri_duzenle
 * updates the row matching the entry's konusma_id, and navigation follows Veri_ekle_gecis.
 */
package com.cyroza.robot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;

public class Mesaj_duzenle_Fragment extends Fragment {


    TextView soru,cevap;
    TextInputLayout gelen_mesaj,giden_mesaj,baslik;
    Button ekle;
    Veritabani vt;

    SharedPreferences sp;
    SharedPreferences.Editor ed;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_mesaj_duzenle, container, false);


        soru=v.findViewById(R.id.soru);
        cevap=v.findViewById(R.id.cevap);
        gelen_mesaj=v.findViewById(R.id.gelen_mesaj);
        giden_mesaj=v.findViewById(R.id.giden_mesaj);
        baslik=v.findViewById(R.id.baslik);
        ekle=v.findViewById(R.id.ekle);

        // One Veritabani is opened per view creation and reused by every click on this screen.
        vt=new Veritabani(getContext());

        sp=getContext().getSharedPreferences("chat", Context.MODE_PRIVATE);
        ed=sp.edit();

        sp.getInt("pozisyon",0);



        // The argument bundle must carry the soruCevap entry; the whole screen is built from it.
        SoruCevap_Modul soruCevap_modul= Mesaj_duzenle_FragmentArgs.fromBundle(getArguments()).getSoruCevap();

        // Writes the received fields to logcat under the tag "Gelenler" at error level.
        Log.e("Gelenler",soruCevap_modul.getSoru());
        Log.e("Gelenler",soruCevap_modul.getCevap());
        Log.e("Gelenler",soruCevap_modul.getBaslik());
        Log.e("Gelenler",""+soruCevap_modul.getKonusma_id());


        // The watchers are attached before the setText calls below so the prefilled text also
        // reaches the previews. In the other order, the previews would stay empty until the user
        // typed.
        gelen_mesaj.getEditText().addTextChangedListener(soru_listener);
        giden_mesaj.getEditText().addTextChangedListener(cevap_listener);

        gelen_mesaj.getEditText().setText(soruCevap_modul.getSoru());
        giden_mesaj.getEditText().setText(soruCevap_modul.getCevap());
        // The title has no watcher, so it is only prefilled and has no preview.
        baslik.getEditText().setText(soruCevap_modul.getBaslik());


        ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String gelen =gelen_mesaj.getEditText().getText().toString().trim();
                String giden =giden_mesaj.getEditText().getText().toString().trim();
                String baslik_=baslik.getEditText().getText().toString().trim();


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

                //Veritabanında seçilen konusma idsine denk gelen alanları editext enden gelen bilgilerle güncelliyoruz
                new Soru_Cevap_Dao().Veri_duzenle(vt,soruCevap_modul.getKonusma_id(),baslik_,gelen,giden);

                // Only the message fields are cleared; the title keeps its text.
                gelen_mesaj.getEditText().setText("");
                giden_mesaj.getEditText().setText("");

                // The toast text is the same as on the add screen, even though this is an update.
                Toast.makeText(getContext(),"Veriler Eklendi...",Toast.LENGTH_SHORT).show();



                //Veri Eklendikten sonra veri ekleme fragmentina geri dönüyoruz
                Navigation.findNavController(v).navigate(R.id.Veri_ekle_gecis);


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
     * Any exception, including one from a null context or window token, is swallowed, leaving the
     * keyboard as it was.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){

        }
    }

}
