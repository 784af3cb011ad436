/*
 * Lists the records from Veri_Dao().veri_listesi in a RecyclerView sorted by name, with an
 * empty-state image when there are none, and supports deleting several at once. A long click shows
 * the toolbar. MakeSelection, given a CheckBox and an adapter position, keeps selection_list and
 * counter in step, and Update prints the count. The sil button asks for confirmation, has the
 * adapter remove selection_list, then swaps in a new Log_Fragment, whose onCreateView reloads the
 * list with an empty selection.
 */
package com.cyroza.robot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Log_Fragment extends Fragment implements View.OnLongClickListener{

    private RecyclerView rv;
    private ImageView empty,sil;
    private MainIsimAdapterx adapterx;
    private Veritabani vt;
    private ArrayList<isimler_modulx> isimlermodulArrayListx;
    private TextView selec_item;
    private Toolbar toolbar;
    /**
     * Set true by onLongClick and not reset anywhere in this class.
     */
    boolean isContexualModeEnable = false;
    /**
     * Ticked items; only MakeSelection adds or removes entries, and the whole list goes to the
     * adapter when deleting.
     */
    ArrayList<isimler_modulx> selection_list;
    private Fragment fragment=null;

    /**
     * Number of ticked items, kept in step with selection_list. A value of 1 or more opens the
     * delete confirmation instead of the "nothing selected" notice.
     */
    private int counter=0;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_log_, container, false);

        rv =v.findViewById(R.id.rv);
        empty=v.findViewById(R.id.empty);
        toolbar=v.findViewById(R.id.toolbar);
        selec_item=v.findViewById(R.id.selec_item);
        sil=v.findViewById(R.id.sil);


        rv.setHasFixedSize(true);

        rv.setLayoutManager(new LinearLayoutManager(v.getContext()));

        selection_list=new ArrayList<>();

        vt=new Veritabani(v.getContext());

        isimlermodulArrayListx=new Veri_Dao().veri_listesi(vt);

        // Passing the fragment gives the adapter a handle on its public methods such as
        // MakeSelection.
        adapterx=new MainIsimAdapterx(v.getContext(),isimlermodulArrayListx,Log_Fragment.this);

        rv.setAdapter(adapterx);

        adapterx.notifyDataSetChanged();
        // Only wires the sil button; counter and selection_list are read when it is clicked, not
        // now.
        eraselist();

        // Stays hidden until onLongClick shows it.
        toolbar.setVisibility(View.GONE);

        for(isimler_modulx s:isimlermodulArrayListx){
            Log.e("isim_Arraylist ",""+s.getIsim());
        }
        // Sorting in place after the adapter is built means positions given to MakeSelection index
        // this sorted order. String.compareTo is case-sensitive, so "Zeynep" sorts before "ahmet";
        // a null name throws.
        Collections.sort(isimlermodulArrayListx, new Comparator<isimler_modulx>()   // isimlere göre siraladık ve karıştırmayı engelledik
        {
            @Override
            public int compare(isimler_modulx lhs, isimler_modulx rhs) {
                return lhs.getIsim().compareTo(rhs.getIsim());
            }
        });

        // Shows either the list or the empty image, depending on whether any record was loaded.
        if(isimlermodulArrayListx.isEmpty()){
            rv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
        adapterx.notifyDataSetChanged();
        return v;
    }

    public void anim_sol(){

        Animation animation= AnimationUtils.loadAnimation(getContext(),R.anim.slide_in);
    }
    public void anim_takla(){

        Animation animation= AnimationUtils.loadAnimation(getContext(),R.anim.slide_takla);
    }
    /**
     * Plays slide_out on the whole RecyclerView rather than on a single row.
     */
    public void anim_sag(){
        Animation animation= AnimationUtils.loadAnimation(getContext(),R.anim.slide_out);
        rv.startAnimation(animation);
    }
    public void anim_hata(){

        Animation animation= AnimationUtils.loadAnimation(getContext(),R.anim.slide_alt);
    }

    public void eraselist(){//sil butonuyla toplu silmeyi yapiyoruz

        sil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // counter, not the size of selection_list, decides which dialog appears.
                if (counter >= 1) {
                    AlertDialog.Builder dialog=new AlertDialog.Builder(getContext(),R.style.ShowAlertDialogTheme);
                    dialog.setTitle(Html.fromHtml("<font color='#FF7F27'>Uyarı...!!!</font>"));
                    dialog.setMessage("Silmek istediğinize eminmisin..?")
                            .setIcon(R.drawable.logo)
                            .setNegativeButton(Html.fromHtml("<font color='#ffffff'>Hayır</font>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton(Html.fromHtml("<font color='#ffffff'>Evet</font>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // toplu silme işlemi için
                                    adapterx.RemoveItem_adapter(selection_list);
                                    adapterx.notifyDataSetChanged();
                                    fragment =new Log_Fragment();
                                    // The host context must be an AppCompatActivity, or this cast
                                    // throws ClassCastException. The new Log_Fragment placed in
                                    // R.id.log_Fragment2 starts with counter 0 and an empty
                                    // selection.
                                    fragmentManager= ((AppCompatActivity)getContext()).getSupportFragmentManager();
                                    fragmentTransaction=fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.log_Fragment2,fragment);
                                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                    fragmentTransaction.commit();
                                    // v is the tapped sil button, declared final so the Snackbar
                                    // can anchor to it after the dialog closes.
                                    Snackbar.make(v, "Silindi...", Snackbar.LENGTH_LONG).show();
                                    adapterx.notifyDataSetChanged();


                                }
                            });

                    final AlertDialog alertDialog=dialog.create();
                    alertDialog.show();
                } else {
                    // With nothing counted, only an acknowledgment dialog is shown and nothing is
                    // deleted.
                    AlertDialog.Builder dialog=new AlertDialog.Builder(getContext(),R.style.ShowAlertDialogTheme);
                    dialog.setTitle(Html.fromHtml("<font color='#FF7F27'>Uyarı...!!!</font>"));
                    dialog.setMessage("Henüz bir şey seçmediniz")
                            .setIcon(R.drawable.logo)
                            .setNegativeButton(Html.fromHtml("<font color='#ffffff'>Tamam</font>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alertDialog=dialog.create();
                    alertDialog.show();
                }
            }
        });
    }
    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no ordinary click follows it. The adapter
        // refresh lets the rows redraw.
        isContexualModeEnable = true;
        toolbar.setVisibility(View.VISIBLE);
        adapterx.notifyDataSetChanged();
        return true;
    }
    public void MakeSelection(View v, int adaptposition){

        // v must be a CheckBox or the cast throws; its checked state at call time decides add or
        // remove. Example: ticking two rows makes counter 2 and the label "2 Seçildi", and
        // unticking one brings it back to 1.
        if(((CheckBox)v).isChecked()){
            selection_list.add(isimlermodulArrayListx.get(adaptposition));
            counter++;
            Update();
        }else {
            // List.remove(Object) drops the first element equal to the item at this position.
            selection_list.remove(isimlermodulArrayListx.get(adaptposition));
            counter--;
            Update();
        }
    }
    public void Update() {
        // Shows counter followed by " Seçildi", for example "3 Seçildi".
        selec_item.setText(counter + " Seçildi");
    }
}
