/*
 * A RecyclerView adapter that shows the title of each SoruCevap_Modul in a card with edit and
 * delete icons. Edit hands the item and the clicked view to the OnTextClickListener supplied by
 * the host. Delete asks through a Snackbar, then removes the row by its konusma id through
 * Soru_Cevap_Dao and navigates to veri_Ekle_Fragment2. soruCevap_modulList is not edited at that
 * point, so the shown rows come back from the database when that screen is rebuilt.
 */
package com.cyroza.robot;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The class-level onClick is empty; each row installs its own listeners in onBindViewHolder.
 */
public class Soru_Cevap_Adapter extends RecyclerView.Adapter<Soru_Cevap_Adapter.CartTutucux> implements View.OnClickListener {
    Context context;
    SharedPreferences.Editor ed;
    SharedPreferences.Editor ed1;
    OnTextClickListener listener;
    List<SoruCevap_Modul> soruCevap_modulList;
    SharedPreferences sp;
    SharedPreferences sp1;
    Veri_Ekle_Fragment veri_ekle_fragment;
    Veritabani vt;

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, soru_cevap_layout.
        return 0;
    }

    /**
     * The list is kept as given, so the caller must notify the adapter after changing it.
     */
    public Soru_Cevap_Adapter(Context context, List<SoruCevap_Modul> list, Veri_Ekle_Fragment veri_Ekle_Fragment, OnTextClickListener onTextClickListener) {
        this.context = context;
        this.soruCevap_modulList = list;
        this.veri_ekle_fragment = veri_Ekle_Fragment;
        this.listener = onTextClickListener;
    }

    @Override
    public CartTutucux onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartTutucux(LayoutInflater.from(parent.getContext()).inflate(R.layout.soru_cevap_layout, parent, false));
    }

    /**
     * The click handlers capture the bind-time position. If the list is reordered or shrunk
     * without a rebind, a click acts on another row or goes out of range.
     */
    @Override
    public void onBindViewHolder(final CartTutucux holder, final int position) {
        holder.baslik_id.setText(this.soruCevap_modulList.get(position).getBaslik());
        // The "switch" and "chat" preference files and their editors are fetched again on every
        // bind.
        this.sp = this.context.getSharedPreferences("switch", Context.MODE_PRIVATE);
        this.ed = this.sp.edit();
        this.sp1 = this.context.getSharedPreferences("chat", Context.MODE_PRIVATE);
        this.ed1 = this.sp1.edit();
        holder.duzenlemek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTextClick(soruCevap_modulList.get(position), view);
            }
        });
        holder.silmek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting happens only when "Evet" is tapped. A Snackbar that times out or is
                // dismissed deletes nothing.
                Snackbar.make(view, "Silinsin mi?", Snackbar.LENGTH_LONG).setAction("Evet", new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        vt = new Veritabani(context);
                        SoruCevap_Modul soruCevap_Modul = soruCevap_modulList.get(position);
                        new Soru_Cevap_Dao().cevap_sil(vt, soruCevap_Modul.getKonusma_id());
                        // The NavController is found from the row's root view, so the row must
                        // still be attached when "Evet" is tapped.
                        Navigation.findNavController(holder.view).navigate(R.id.veri_Ekle_Fragment2);
                        // The reply text comes from the item read before deletion, so the message
                        // can still show it.
                        Snackbar.make(view2, soruCevap_Modul.getCevap() + " Silindi...", Snackbar.LENGTH_LONG).show();
                    }
                }).show();
            }
        });
    }

    private void mesaj(String str) {
        Toast.makeText(this.context, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return this.soruCevap_modulList.size();
    }

    /**
     * Deletes every given log item from isimler_tablosu by its id. soruCevap_modulList itself is
     * not changed. An empty list does nothing.
     */
    public void RemoveItem_adapter(ArrayList<isimler_modulx> arrayList) {
        // Each item gets a fresh Veritabani and a notifyDataSetChanged call. The vt field keeps
        // the last one.
        for (int i = 0; i < arrayList.size(); i++) {
            this.vt = new Veritabani(this.context);
            isimler_modulx isimler_modulx = arrayList.get(i);
            new Veri_Dao().veri_sil(this.vt, isimler_modulx.getIsim_id());
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever rows move.
        return position;
    }

    /**
     * Implemented by the host, which decides what editing an item means.
     */
    interface OnTextClickListener {
        void onTextClick(SoruCevap_Modul soruCevap_Modul, View view);
    }

    /**
     * Looks up the row's child views once per inflated row. view keeps the row root for the
     * NavController lookup in the delete action.
     */
    public class CartTutucux extends RecyclerView.ViewHolder {
        TextView baslik_id;
        CardView cardviewx;
        ImageView duzenlemek;
        ImageView silmek;
        View view;

        public CartTutucux(View view) {
            super(view);
            this.baslik_id = view.findViewById(R.id.baslik_id);
            this.cardviewx = view.findViewById(R.id.cardview_detay);
            this.silmek = view.findViewById(R.id.silmek);
            this.duzenlemek = view.findViewById(R.id.duzenlemek);
            this.view = view;
        }
    }
}
