/*
 * Shows isimler_modulx log entries as main_cart_tasarimx rows and works with a Log_Fragment that
 * owns a selection mode. Each bind reads log_fragment.isContexualModeEnable and selection_list to
 * switch between a per-row delete icon and a checkbox. A long press on a row goes to log_fragment
 * as its OnLongClickListener. A checkbox tap calls MakeSelection with the holder's adapter
 * position. A single delete and the batch delete in RemoveItem_adapter both go through
 * Veri_Dao.veri_sil on a new Veritabani, using the entry's id.
 */
package com.cyroza.robot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainIsimAdapterx extends RecyclerView.Adapter<MainIsimAdapterx.CartTutucux> {

    private Veritabani vt;
    private Fragment fragment =null;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private List<isimler_modulx> isimlermodulList;
    private Context context;
    /**
     * Shared with every holder and read on each bind, so it must not be null.
     */
    private Log_Fragment log_fragment;

    public MainIsimAdapterx(Context context, List<isimler_modulx> isimlermodulList ,Log_Fragment log_fragment) {
        this.context = context;
        this.isimlermodulList = isimlermodulList;
        this.log_fragment=log_fragment;

    }

    @NonNull
    @Override
    public CartTutucux onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_cart_tasarimx, parent, false);


        return new CartTutucux(view,log_fragment);
    }

    @Override
    public void onBindViewHolder( CartTutucux holder, int position) {


        //Zamani parçalara ayiran Calender sinifi
        @SuppressLint("SimpleDateFormat") Calendar calendar = Calendar.getInstance();
        // Uses a 24-hour pattern, so five past two in the afternoon prints as 14:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String zaman = simpleDateFormat.format(calendar.getTime());

        isimler_modulx isimler_modulx = isimlermodulList.get(position);

        holder.packet.setText(isimler_modulx.getPaket());
        holder.m_isim.setText(isimler_modulx.getIsim());
        holder.mesaj.setText(isimler_modulx.getMesaj());
        // The time column shows the clock at bind time, not a value from the model, so a row
        // rebound later shows a newer time.
        holder.saat.setText(zaman);

        //Secim kontrolu icin
        if (!log_fragment.isContexualModeEnable){
            // Outside selection mode the checkbox is hidden and the delete icon shown. In selection
            // mode the delete icon is hidden and each checkbox shows whether its row is selected.
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }else {
            holder.imageView.setVisibility(View.GONE);
            //Karistirmayalim diye gorunureligi kapatiyoruz
            holder.checkBox.setVisibility(View.VISIBLE);
            // The checked state is set again on every bind because recycled holders keep their old
            // state. Membership is tested with List.contains, which relies on isimler_modulx
            // equality.
            holder.checkBox.setChecked(log_fragment.selection_list.contains(isimler_modulx));


        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                 vt = new Veritabani(context);
                isimler_modulx isimler_modulx = isimlermodulList.get(position);
                new Veri_Dao().veri_sil(vt,isimler_modulx.getIsim_id());
                // A single delete navigates to log_Fragment2 instead of updating this adapter's
                // list.
                Navigation.findNavController(v).navigate(R.id.log_Fragment2);

                Snackbar.make(v,isimler_modulx.getIsim()  + " Silindi...",Snackbar.LENGTH_LONG).show();




            }
        });


    }

    @Override
    public int getItemCount() {
        return isimlermodulList.size();
    }

    /**
     * The holder is an inner, non-static class so that onClick can reach the adapter's
     * log_fragment field.
     */
    public class CartTutucux extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView m_isim;
        TextView packet;
        TextView mesaj;
        CardView cardviewx;
        ImageView imageView;
        TextView saat;
        private CheckBox checkBox;
        View view;

        public CartTutucux(@NonNull View view, final Log_Fragment log_fragment) {
            super(view);



            this.m_isim = view.findViewById(R.id.m_isim);
            this.packet=view.findViewById(R.id.soru);
            this.mesaj = view.findViewById(R.id.mesaj);
            this.cardviewx = view.findViewById(R.id.cardview_detay);
            this.imageView = view.findViewById(R.id.silmek);
            this.saat=view.findViewById(R.id.saat);
            this.checkBox=view.findViewById(R.id.checkBox);
            this.view=view;



            //long tiklama icin
            view.setOnLongClickListener(log_fragment);


            //Click icin eklendi
            checkBox.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on unchanged.
            log_fragment.MakeSelection(v,getAdapterPosition());
        }

    }

    /**
     * Deletes each given entry from the database by id. The adapter's own list is left as it is,
     * so notifyDataSetChanged only rebinds the same items. An empty list runs no deletes and sends
     * no notification.
     */
    public void RemoveItem_adapter(ArrayList<isimler_modulx> log){

        for (int i=0;i<log.size();i++){
            vt=new Veritabani(context);
             isimler_modulx isimler_modulx2 = log.get(i);
            new Veri_Dao().veri_sil(vt,isimler_modulx2.getIsim_id());

            // This call sits inside the loop, so three entries send three notifications.
            notifyDataSetChanged();
        }

    }

}
