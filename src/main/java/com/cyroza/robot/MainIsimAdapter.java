/*
 * Shows isimler_modul entries as rehber_card rows in a RecyclerView, with name, number and time in
 * each card. Each row's delete icon raises a Snackbar asking for confirmation. On confirmation the
 * entry is removed from Veritabani through IsimDao by its id, and the navigation controller moves
 * to rehber_Fragment2. The adapter never removes the item from its own list and never sends change
 * notifications itself.
 */
package com.cyroza.robot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

//Kisiler ana sayfasi adaptorü
public class MainIsimAdapter extends RecyclerView.Adapter<MainIsimAdapter.CartTutucu> {

    /**
     * A fresh Veritabani is created on each confirmed delete and stored here, replacing the
     * previous one.
     */
    private Veritabani vt;
    Fragment fragment =null;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * The adapter keeps the list reference passed in and only reads from it; row count and binding
     * both follow it.
     */
    private final List<isimler_modul> isimlermodulList;
    private final Context context;

    public MainIsimAdapter(Context context, List<isimler_modul> isimlermodulList) {
        this.context = context;
        this.isimlermodulList = isimlermodulList;
    }

    @NonNull
    @Override
    public MainIsimAdapter.CartTutucu onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rehber_card, parent, false);
        return new MainIsimAdapter.CartTutucu(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainIsimAdapter.CartTutucu holder, int position) {
         // The position is captured by the click listeners below, so a later click refers to this
         // bind-time index.
         isimler_modul isimler_modul = isimlermodulList.get(position);

         holder.m_isim.setText(isimler_modul.getIsim());
         // The mesaj view shows the entry's number, not a message text.
         holder.mesaj.setText(isimler_modul.getNumara());
         holder.saat.setText(isimler_modul.getZaman());

         holder.imageView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 Snackbar.make(v, "Silinsin mi?", Snackbar.LENGTH_LONG)
                         .setAction("Evet", new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 vt = new Veritabani(context);
                                 // Looks up the entry again by the captured position; its id is
                                 // what isimSil receives.
                                 isimler_modul isimler_modul = isimlermodulList.get(position);
                                 new IsimDao().isimSil(vt,isimler_modul.getIsim_id());
                                 // After deleting, the screen moves to rehber_Fragment2 rather
                                 // than changing this adapter's list in place.
                                 Navigation.findNavController(holder.itemView).navigate(R.id.rehber_Fragment2);
                                 Snackbar.make(v,isimler_modul.getIsim()+" Silindi...",Snackbar.LENGTH_LONG).show();

                             }
                         }).show();

             }
         });



    }

    @Override
    public int getItemCount() {
        return isimlermodulList.size();
    }

    /**
     * Finds each card view once per inflated row, so binding does not search the layout again.
     */
    public static class CartTutucu extends RecyclerView.ViewHolder {
        private final TextView m_isim;
        private final TextView mesaj;
        private final TextView saat;
        private final CardView cardviewx;
        private final ImageView imageView;

        public CartTutucu(@NonNull View view) {
            super(view);


            this.m_isim = view.findViewById(R.id.m_isim);

            this.mesaj = view.findViewById(R.id.mesaj);

            this.saat = view.findViewById(R.id.saat);

            this.cardviewx = view.findViewById(R.id.cardview_detay);

            // The silmek image is the delete trigger wired up in onBindViewHolder.
            this.imageView = view.findViewById(R.id.silmek);


        }

    }

}
