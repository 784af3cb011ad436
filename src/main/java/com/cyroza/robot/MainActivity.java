/*
 * Runs the app's main screen: it wires bottom navigation to the navigation host, watches a remote
 * database node for a newer version string, and retitles the action bar when a purchase record
 * exists for this device. It also drives one in-app product through the Play Billing client. The
 * client is built and connected in onCreate; only after setup succeeds does querySkuDetails fill
 * mSkuDetailsMap, which satin_al needs before it can launch a purchase flow. A completed purchase
 * is acknowledged and written under the device's key. The options menu also copies the local
 * SQLite file to and from a folder on external storage, first asking for the storage permission
 * through launchers registered in the constructor.
 */
package com.cyroza.robot;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
{
    /**
     * Log tag used by querySkuDetails; the other log calls pass literal tags instead.
     */
    String TAG = "gelistirici";
    /**
     * Product id offered from the purchase sheet and sent to the SKU query; bes_lira holds the
     * same id, so the query lists that id twice.
     */
    String ellibes_lira = "kontrol_bende_1";
    String bes_lira = "kontrol_bende_1";
    /**
     * These four are overwritten for each SKU in a query response, so afterwards they describe the
     * last item in the list.
     */
    String sku_urun_id = "";
    String ucret = "";
    String baslik = "";
    String aciklama = "";
    /**
     * Device label and ANDROID_ID, filled in onCreate; cihaz_id is the key of this device's record
     * under the Urunler node.
     */
    String cihaz;
    String cihaz_id;
    /**
     * Set from the raw JSON of each completed purchase in onPurchasesUpdated, just before being
     * written to the database.
     */
    String Token;
    String packageName;
    String timestamp;
    String Id;
    /**
     * Version string of this build, compared as plain text with the remote versiyon value.
     */
    String check_version;
    /**
     * Pattern for the purchase time stored in Alma_tarih; SimpleDateFormat formats it in the
     * device's default time zone.
     */
    final String TARIH_FORMATI = "yyyy-MM-dd HH:mm:ss";
    /**
     * db points at Urunler and def at Kontrol; both are assigned in onCreate before any listener
     * is attached.
     */
    DatabaseReference db;
    DatabaseReference def;
    /**
     * Kept so that onDestroy can detach the same persistent version listener.
     */
    ValueEventListener versiyon_dinleyici;
    private BottomNavigationView bottomNav;
    /**
     * Set to true once the persistent version check sees a mismatch.
     */
    boolean kontrol = false;

    /**
     * Static, so these paths are shared by every instance; they are set at the end of onCreate and
     * read by the menu and the file-copy methods, which therefore rely on onCreate having run.
     */
    private static String INDIRILEN_YER;
    private static String DATABASE_YOLU;
    /**
     * Result of the most recent checkSelfPermission call, refreshed at the start of yukle and
     * yedekle.
     */
    private int indirme_izin;

    /**
     * Launchers are registered here because registerForActivityResult must run before the activity
     * reaches STARTED. Each callback receives whether the storage permission was granted and, if
     * it was, reruns the same operation, which now passes its permission check and goes straight
     * to the copy.
     */
    public MainActivity()
    {
        yedeklemeizni = registerForActivityResult(new ActivityResultContracts.RequestPermission(), b ->
        {
            if (b)
            {
                yedekle();
            } else
            {
                // Denied: the operation is dropped with only a toast, and the user has to pick the
                // menu item again.
                Toast.makeText(getApplicationContext(), "Lütfen izin verin", Toast.LENGTH_SHORT).show();
            }
        });
        geriyuklemeizni = registerForActivityResult(new ActivityResultContracts.RequestPermission(), b ->
        {
            if (b)
            {
                yukle();
            } else
            {
                Toast.makeText(getApplicationContext(), "Lütfen izin verin", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // databaseyi yedeklemek için kullanılacak
    String DATABASE_NAME = "Veritabanim.sqlite";
    private Veritabani vt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before the bottom_nav and nav_host_fragment lookups below, which
        // would otherwise find nothing.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );


        db = FirebaseDatabase.getInstance().getReference( "Urunler" );
        def = FirebaseDatabase.getInstance().getReference( "Kontrol" );

        bottomNav = findViewById( R.id.bottom_nav );
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById( R.id.nav_host_fragment );
        // Bottom navigation selections now move the host's NavController between destinations.
        NavigationUI.setupWithNavController( bottomNav, host.getNavController() );
        final ActionBar actionBar = getSupportActionBar();
        // Initial title; the purchase check below replaces it with satin_alindi when this device
        // has a record.
        actionBar.setTitle( getString( R.string.titolo ) );
        actionBar.setDisplayShowHomeEnabled( true );

        cihaz = Build.MANUFACTURER + " " + Build.MODEL;
        // ANDROID_ID is per device and, from Android 8 on, per app signing key and user, so the
        // purchase record follows the device rather than a store account.
        cihaz_id = Settings.Secure.getString( getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID );
        // The comparison is by exact string, so a remote value of "6.1" counts as different from
        // "6.10" and triggers the update prompt.
        check_version = "6.10"; //güncelleme denetimi için
        Log.e( "cihaz_id ", cihaz_id );

        // güncelleme denetimi için
        versiyon_dinleyici = def.addValueEventListener( new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                // This listener stays attached, firing once with the current data and again on
                // each change to Kontrol, so the prompt can reappear while the app is open.
                String donen = dataSnapshot.child( "versiyon" ).getValue( String.class );
                // A missing versiyon child yields null, and equals(null) is false, so that case
                // also shows the update snackbar.
                if (!check_version.equals( donen ))
                {
                    snack( bottomNav );
                    kontrol = true;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError)
            {

            }
        } );
        //satın alınıp alınmadığını kontrol etme
        db.addListenerForSingleValueEvent( new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                // Reads Urunler once per onCreate; each child is one device's record keyed by its
                // ANDROID_ID, and its stored cihaz_id is compared with this device's.
                for (DataSnapshot ds : dataSnapshot.getChildren())
                {
                    if (null != ds)
                    {
                        Object id = ds.child( "cihaz_id" ).getValue();
                        if (id.toString().equals( cihaz_id ))
                        {
                            // Only the title changes here; nothing else in this class reads the
                            // result.
                            actionBar.setTitle( getString( R.string.satin_alindi ) );
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError)
            {

            }
        } );

        /*             billing işlemleri*/
        mBillingClient = BillingClient.newBuilder( this )
                                    .setListener( new PurchasesUpdatedListener()
                                    {
                                        @Override
                                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
                                        {
                                            // Purchases are handled only for an OK result with a
                                            // list; other codes fall to the checks below, and
                                            // since a result has a single code at most one of them
                                            // matches.
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
                                            {
                                                for (Purchase purchase : purchases)
                                                {
                                                    try
                                                    {
                                                        // Product id, token and package name are read from
                                                        // the raw purchase JSON rather than from the typed
                                                        // getters.
                                                        JSONObject ob = new JSONObject( purchase.getOriginalJson() );
                                                        Id = ob.getString( "productId" );
                                                        Token = ob.getString( "purchaseToken" );
                                                        packageName = ob.getString( "packageName" );
                                                        SimpleDateFormat sdf = new SimpleDateFormat( TARIH_FORMATI );
                                                        // Drops the milliseconds before formatting:
                                                        // 1700000000123 becomes 1700000000, then
                                                        // Date(1700000000000), so the stored text has whole
                                                        // seconds.
                                                        long l = purchase.getPurchaseTime() / 1000; //saniyeye çevirme
                                                        Date val = new Date( l * 1000 );
                                                        timestamp = sdf.format( val );

                                                        Log.e( "TAG", "" + purchase.getPurchaseTime() );
                                                        Log.e( "TAG", Id );
                                                        Log.e( "TAG", packageName );

                                                        // Acknowledgement runs asynchronously, so the
                                                        // database writes below neither wait for it nor
                                                        // depend on its outcome.
                                                        acknowledgePurchase(purchase);

                                                        // Each field is a separate write under
                                                        // Urunler/<cihaz_id>, the same node the onCreate
                                                        // check scans, so the next launch shows the
                                                        // purchased title.
                                                        db.child( cihaz_id ).child( "Alma_tarih" ).setValue( timestamp );
                                                        db.child( cihaz_id ).child( "Token" ).setValue( Token );
                                                        db.child( cihaz_id ).child( "cihaz" ).setValue( cihaz );
                                                        db.child( cihaz_id ).child( "cihaz_id" ).setValue( cihaz_id );
                                                        db.child( cihaz_id ).child( "id" ).setValue( Id );
                                                        db.child( cihaz_id ).child( "kontrol" ).setValue( true );
                                                        db.child( cihaz_id ).child( "paket_adi" ).setValue( packageName );
                                                    } catch (Exception ex)
                                                    {
                                                        // A JSON failure for one purchase is only printed;
                                                        // the loop goes on to the next purchase.
                                                        ex.printStackTrace();
                                                    }
                                                }
                                                // Shown once after the loop, even if some purchases
                                                // hit the catch above.
                                                Toast.makeText( getApplicationContext(), "satın alma işlemi tamamlandı", Toast.LENGTH_SHORT ).show();
                                            }
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
                                            {
                                                // A cancelled flow changes no state; only the toast
                                                // is shown.
                                                Toast.makeText( getApplicationContext(), "satın alma işlemi iptal edildi", Toast.LENGTH_SHORT ).show();
                                            }
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                                            {
                                                Toast.makeText( getApplicationContext(), "Daha önce bu ürünü almıştınız", Toast.LENGTH_SHORT ).show();
                                                // Already owned: only the device fields and kontrol
                                                // are written, with no token or date, since no
                                                // purchase object is read in this branch.
                                                db.child( cihaz_id ).child( "cihaz" ).setValue( cihaz );
                                                db.child( cihaz_id ).child( "cihaz_id" ).setValue( cihaz_id );
                                                db.child( cihaz_id ).child( "kontrol" ).setValue( true );
                                                // Finishing and restarting reruns onCreate, whose
                                                // one-shot read of Urunler then updates the title.
                                                finish();
                                                startActivity( new Intent( getApplicationContext(), MainActivity.class ) );
                                            }
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
                                            {
                                                // Only a toast; nothing is written for this code.
                                                Toast.makeText( getApplicationContext(), "Daha önce bu ürünü almıştınız xxx", Toast.LENGTH_SHORT ).show();
                                            }
                                        }
                                    } )
                                    .enablePendingPurchases()
                                    .build();

        // Connection is asynchronous; product details are requested only after setup reports OK,
        // and nothing here reconnects after a disconnect.
        mBillingClient.startConnection( new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
            }

        } );

        // Backup folder on shared external storage, and the folder holding the app's own database
        // file; both strings end with a slash because callers append DATABASE_NAME directly.
        INDIRILEN_YER = Environment.getExternalStorageDirectory() + "/AVL yedek/";
        DATABASE_YOLU = getDatabasePath( DATABASE_NAME ).getParent() + "/";

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The version listener goes with this activity, so a destroyed one no longer reacts.
        def.removeEventListener( versiyon_dinleyici );
    }

    private void showBottomSheetDialog()
    {
        // Sheet with a single option; its click starts the purchase of ellibes_lira and closes the
        // sheet.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog( this );
        bottomSheetDialog.setContentView( R.layout.satin_alma );
        final LinearLayout bir = bottomSheetDialog.findViewById( R.id.download );
        bir.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                satin_al( ellibes_lira );
                bottomSheetDialog.dismiss();
            }
        } );
        bottomSheetDialog.show();
    }

    /**
     * Created in onCreate; acknowledgePurchase checks it for null before use.
     */
    BillingClient mBillingClient;
    /**
     * Maps SKU id to details, filled from the query response and read by satin_al; being keyed by
     * SKU, the repeated id ends up as one entry.
     */
    private final Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();

    private void querySkuDetails()
    {
        // Both ids go into one INAPP query, so a single response carries details for every listed
        // product the store knows.
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add( ellibes_lira );
        skuList.add( bes_lira );
        params.setSkusList( skuList ).setType( BillingClient.SkuType.INAPP );
        mBillingClient.querySkuDetailsAsync( params.build(),
                new SkuDetailsResponseListener()
                {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList)
                    {
                        // On a non-OK result the map is left as it was, so purchases stay
                        // unavailable until a later query succeeds.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        {
                            for (SkuDetails skuDetails : skuDetailsList)
                            {
                                // Repeated SKUs simply overwrite the same key.
                                mSkuDetailsMap.put( skuDetails.getSku(), skuDetails );
                                sku_urun_id = skuDetails.getSku();
                                ucret = skuDetails.getPrice();
                                baslik = skuDetails.getTitle();
                                aciklama = skuDetails.getDescription();
                                Log.e( TAG, "______________" );
                                Log.e( TAG, sku_urun_id );
                                Log.e( TAG, ucret );
                                Log.e( TAG, baslik );
                                Log.e( TAG, aciklama );
                            }
                        }
                    }
                } );
    }

    private void satin_al(String urun)
    {
        // Until a query has filled the map, a tap does nothing and gives no feedback.
        if (mSkuDetailsMap.size() > 0)
        {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                   .setSkuDetails( mSkuDetailsMap.get( urun ) )
                                                   .build();
            // The outcome arrives through the PurchasesUpdatedListener set in onCreate, not as a
            // return value here.
            mBillingClient.launchBillingFlow( this, flowParams );
        }
    }

    private void acknowledgePurchase(final Purchase purchase)
    {
        // Pending purchases are skipped; they reach this method again only if a later update
        // reports them as purchased.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            // Acknowledge purchase
            if (!purchase.isAcknowledged() && mBillingClient != null)
            {
                // Play refunds purchases left unacknowledged for three days, so each new purchase
                // is confirmed with its token; already acknowledged ones are left alone.
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken( purchase.getPurchaseToken() ).build();

                mBillingClient.acknowledgePurchase( acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener()
                {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult)
                    {
                        Log.e( "onAcknowledgePurchase", "" + billingResult );
                        // A failed acknowledgement is only logged; nothing in this class retries
                        // it.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                        {
                            Log.e( "onAcknowledgePurchase", "not acknowledged purchase " + purchase.getOrderId() + ":" + billingResult );
                        }
                    }
                } );
            }
        }
    }

    public void snack(View view)
    {
        // The update address is read from Kontrol/guncelleme only when the action is tapped, so
        // the link can change in the database without a new build.
        Snackbar.make( view, "Bir güncelleme aldık :)", Snackbar.LENGTH_LONG ).setTextColor( Color.WHITE ).setActionTextColor( getResources().getColor( android.R.color.holo_red_light ) ).setAction( "Götür beni!", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                def.addListenerForSingleValueEvent( new ValueEventListener()
                {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                    {
                        // Read once per tap, not kept, so each tap uses the current value.
                        String adres = dataSnapshot.child( "guncelleme" ).getValue( String.class );
                        Log.e( "adres :", adres );
                        Intent web = new Intent( Intent.ACTION_VIEW );
                        // Opens the address in whatever app handles ACTION_VIEW for it.
                        web.setData( Uri.parse( adres ) );
                        startActivity( web );
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError)
                    {

                    }
                } );

            }
        } ).show();
    }

    private void cikis()
    {
        // Exit confirmation; the title and button labels carry inline font colours that
        // Html.fromHtml turns into styled text.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder( this, R.style.ShowAlertDialogTheme );
        alertDialog.setTitle( Html.fromHtml( "<font color='#FF7F27'>Uyarı...!!!</font>" ) );
        alertDialog.setMessage( "Çıkmak istediğine eminmisin..?" ).setIcon( R.drawable.logo ).setNegativeButton( Html.fromHtml( "<font color='#ffffff'>Hayır</font>" ), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Declining just closes the dialog and leaves the activity as it was.
                dialogInterface.cancel();
            }
        } ).setPositiveButton( Html.fromHtml( "<font color='#ffffff'>Evet</font>" ), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Sends the task to the back and then kills the process; System.exit is only
                // reached if the kill has not yet taken effect.
                moveTaskToBack( true );
                android.os.Process.killProcess( android.os.Process.myPid() );
                System.exit( 1 );
            }
        } );
        alertDialog.create().show();
    }

    private void hakkinda()
    {
        // Help dialog explaining that several questions or answers are entered separated by
        // commas, with one example of each.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder( this, R.style.ShowAlertDialogThemex2 );
        alertDialog.setTitle( Html.fromHtml( "<font color='#FF7F27'>Uyarı...!!!</font>" ) );
        alertDialog.setMessage( Html.fromHtml( "Birden fazla soru için aralarına virgül ile ayırın <br>Örnek Soru &nbsp :<b>slm,merhaba</b><br>Örnek Cevap :<b>sanada merhaba,aleyküm selam</b>" ) ).setIcon( R.drawable.logo ).setPositiveButton( Html.fromHtml( "<font color='#000000'>Anladım</font>" ), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // The only button closes the dialog; there is no other action.
                dialogInterface.dismiss();
            }
        } );
        alertDialog.create().show();
    }

    private void kontrols()
    {
        // A one-shot read, unlike the persistent listener in onCreate, so a menu check reports the
        // current state once and also confirms when the versions match.
        def.addListenerForSingleValueEvent( new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                String donen = dataSnapshot.child( "versiyon" ).getValue( String.class );
                if (!check_version.equals( donen ))
                {
                    // Same prompt as the persistent listener, but kontrol is not set on this path.
                    snack( bottomNav );
                } else
                {
                    // Shown only when the remote string equals check_version exactly.
                    Snackbar.make( bottomNav, "Son sürüm kullanıyorsunuz", Snackbar.LENGTH_LONG ).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError)
            {

            }
        } );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Items are enabled, retitled and hidden afterwards in onPrepareOptionsMenu, which runs
        // each time the menu is about to show.
        getMenuInflater().inflate( R.menu.menu, menu );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // database var mı yok mu diyen alan
        File yukle = new File( INDIRILEN_YER, DATABASE_NAME );
        // Both files are checked on every opening, so the items follow files created or deleted
        // since the menu was last shown.
        File yedekle = new File( DATABASE_YOLU, DATABASE_NAME );
        MenuItem menuyukle = menu.findItem( R.id.yukle );
        MenuItem menuyedekle = menu.findItem( R.id.yedekle );
        if (!yukle.exists())
        {
            // exists() just returned false, so this disables the restore item.
            menuyukle.setEnabled( yukle.exists() );
            menuyukle.setTitle( "Geri Yükleme Yok" );
        } else
        {
            // A backup file exists, so restore is offered.
            menuyukle.setEnabled( true );
            menuyukle.setTitle( "Geri Yükle" );
        }
        // database var mı yok mu diyen alan
        if (!yedekle.exists())
        {
            // Same pattern: without a local database file there is nothing to back up.
            menuyedekle.setEnabled( yedekle.exists() );
            menuyedekle.setTitle( "Yedekleme Yok" );
        } else
        {
            menuyedekle.setEnabled( true );
            menuyedekle.setTitle( "Yedekle" );
        }

        // işletim sistemi
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            // On Android 11 and later both storage items are hidden, so their cases in
            // onOptionsItemSelected are not reachable from the menu.
            menuyukle.setVisible( false );
            menuyedekle.setVisible( false );
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.satin_alma:
                showBottomSheetDialog();
                break;
            case R.id.guncelleme:
                kontrols();
                break;
            case R.id.yardim:
                hakkinda();
                break;
            case R.id.cikis:
                cikis();
                break;
            case R.id.yedekle:
                yedekle();
                break;
            case R.id.yukle:
                yukle();
                break;

            default:
                break;
        }
        // Each case breaks out of the switch, so the superclass still receives the item after it
        // has been handled.
        return super.onOptionsItemSelected( item );
    }

    // yukle işlemini kontrol etmek için bir değişken
    private ActivityResultLauncher<String> geriyuklemeizni;
    /**
     * Results arrive in the callbacks registered in the constructor, which call yedekle or yukle
     * again.
     */
    private ActivityResultLauncher<String> yedeklemeizni;

    private void yukle()
    {
        // The permission is checked on every call; when it is missing, an explanation dialog comes
        // first and the system request starts only from its positive button.
        indirme_izin = ContextCompat.checkSelfPermission( this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE );
        if (indirme_izin != PackageManager.PERMISSION_GRANTED)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( "Uyarı....!" );
            builder.setMessage( "Cihaza yükleme yapabilmem için izin vermelisiniz" );
            builder.setIcon( R.drawable.logo );
            builder.setPositiveButton( "Tamam...!", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    // After the user answers, the constructor's callback calls yukle again.
                    geriyuklemeizni.launch( Manifest.permission.WRITE_EXTERNAL_STORAGE );
                }
            } );
            builder.setNegativeButton( "iptal et", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    Toast.makeText( getApplicationContext(), "niye iptal ettin ki ?", Toast.LENGTH_LONG ).show();
                }
            } );
            builder.show();
        } else
        {
            // The declared IOException is only printed; pasteDatabe reports its own copy errors
            // through toasts.
            try
            {
                // izin varsa işlemini başlatır
                pasteDatabe();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    // yükleme işlemini başlatan metod burada
    private void pasteDatabe() throws IOException
    {
        // Restore copies the backup file over the app's database file; when a database already
        // exists the copy waits for confirmation, otherwise it runs at once.
        File backupDb = new File( INDIRILEN_YER + DATABASE_NAME );
        File currentDB = new File( DATABASE_YOLU + DATABASE_NAME );
        if (currentDB.exists())
        {
            new AlertDialog.Builder( this ).setTitle( "Uyarı..." ).setMessage( "Yedeğiniz var üstüne yazılsın mı?" ).setCancelable( false )
                    .setPositiveButton( "Evet", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // canWrite is false for a folder that does not exist, so this branch
                            // is also taken when the backup folder is missing.
                            if (new File( INDIRILEN_YER ).canWrite())
                            {

                                // Without a backup file nothing is overwritten.
                                if (backupDb.exists())
                                {
                                    // FileOutputStream truncates the target on open and
                                    // transferFrom copies from position 0 up to the source size,
                                    // so the result has the backup's length; both channels close
                                    // when the block ends.
                                    try (FileChannel src = new FileInputStream( backupDb ).getChannel();
                                         FileChannel dst = new FileOutputStream( currentDB ).getChannel())
                                    {
                                        dst.transferFrom( src, 0, src.size() );
                                        Toast.makeText( MainActivity.this, "Veriler yedeklendi ...", Toast.LENGTH_SHORT ).show();
                                    } catch (Exception e)
                                    {
                                        // Any copy error is shown as its exception text in a short
                                        // toast.
                                        Toast.makeText( MainActivity.this, "Uyarı :" + e, Toast.LENGTH_SHORT ).show();
                                    }
                                } else
                                {
                                    // The backup file is missing, so the database is left
                                    // untouched.
                                    Toast.makeText( MainActivity.this, "Veritabanınız da veri yok", Toast.LENGTH_SHORT ).show();
                                }

                            } else
                            {
                                Toast.makeText( MainActivity.this, "Sanırım bir sorunumuz var", Toast.LENGTH_SHORT ).show();
                            }
                        }
                    } ).setNegativeButton( "İptal et", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                    // Cancelling leaves both files unchanged.
                    Toast.makeText( MainActivity.this, "Please enter another name", Toast.LENGTH_SHORT ).show();
                }
            } ).setIcon( R.drawable.alert ).create().show();

        } else
        {
            // No database yet: the folder is created if missing (mkdir makes only the last level,
            // and its result is not checked), then the copy runs without confirmation.
            File klasor = new File( INDIRILEN_YER );
            klasor.mkdir();
            if (new File( INDIRILEN_YER ).canWrite())
            {

                // There is no exists check on the backup here; a missing file makes
                // FileInputStream throw, and the catch shows that in the toast.
                try (FileChannel src = new FileInputStream( backupDb ).getChannel();
                     FileChannel dst = new FileOutputStream( currentDB ).getChannel())
                {
                    dst.transferFrom( src, 0, src.size() );
                    Toast.makeText( this, "Verileriniz yüklendi", Toast.LENGTH_SHORT ).show();
                } catch (Exception e)
                {
                    Toast.makeText( this, "Uyarı :" + e, Toast.LENGTH_SHORT ).show();

                }

            } else
            {
                Toast.makeText( this, "Sanırım bir sorunumuz var", Toast.LENGTH_SHORT ).show();
            }

        }
    }

    private void yedekle()
    {
        // Mirrors yukle for the backup direction, using its own launcher so that the callback
        // reruns yedekle.
        indirme_izin = ContextCompat.checkSelfPermission( this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE );
        if (indirme_izin != PackageManager.PERMISSION_GRANTED)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( "Uyarı....!" );
            builder.setMessage( "Cihaza kayıt edebilmem için izin vermelisiniz" );
            builder.setIcon( R.drawable.logo );
            builder.setPositiveButton( "Tamam...!", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    yedeklemeizni.launch( Manifest.permission.WRITE_EXTERNAL_STORAGE );
                }
            } );
            builder.setNegativeButton( "iptal et", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    Toast.makeText( getApplicationContext(), "iptal edildi", Toast.LENGTH_LONG ).show();
                }
            } );
            builder.show();
        } else
        {
            try
            {
                // izin varsa işlemini başlatır
                copyDataBase();
            } catch (IOException e)
            {
                // The declared IOException is only printed; copyDataBase reports its own copy
                // errors through toasts.
                e.printStackTrace();
            }
        }
    }

    // işin özünün başladığı metod burada
    private void copyDataBase() throws IOException
    {
        // Backup copies the other way, from the database path into the backup folder; an existing
        // backup is replaced only after confirmation.
        File backupDb = new File( INDIRILEN_YER + DATABASE_NAME );
        File currentDB = new File( DATABASE_YOLU + DATABASE_NAME );
        if (backupDb.exists())
        {
            new AlertDialog.Builder( this ).setTitle( "Uyarı..." ).setMessage( "Yedeğiniz var üstüne yazılsın mı?" ).setCancelable( false )
                    .setPositiveButton( "Evet", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (new File( INDIRILEN_YER ).canWrite())
                            {

                                // Without a database file there is nothing to copy, so the
                                // existing backup is left as it is.
                                if (currentDB.exists())
                                {
                                    // The backup is truncated on open, so it ends with exactly the
                                    // database file's length.
                                    try (FileChannel src = new FileInputStream( currentDB ).getChannel();
                                         FileChannel dst = new FileOutputStream( backupDb ).getChannel())
                                    {
                                        dst.transferFrom( src, 0, src.size() );
                                        Toast.makeText( MainActivity.this, "Veriler yedeklendi ...", Toast.LENGTH_SHORT ).show();
                                    } catch (Exception e)
                                    {
                                        Toast.makeText( MainActivity.this, "Uyarı :" + e, Toast.LENGTH_SHORT ).show();
                                    }
                                } else
                                {
                                    Toast.makeText( MainActivity.this, "Veritabanınız da veri yok", Toast.LENGTH_SHORT ).show();
                                }

                            } else
                            {
                                Toast.makeText( MainActivity.this, "Sanırım bir sorunumuz var", Toast.LENGTH_SHORT ).show();
                            }
                        }
                    } ).setNegativeButton( "İptal et", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                    // Cancelling keeps the existing backup unchanged.
                    Toast.makeText( MainActivity.this, "iptal edildi", Toast.LENGTH_SHORT ).show();
                }
            } ).setIcon( R.drawable.logo ).create().show();

        } else
        {
            // First backup: the folder is created if missing, then the database is copied if it
            // exists.
            File klasor = new File( INDIRILEN_YER );
            klasor.mkdir();
            if (new File( INDIRILEN_YER ).canWrite())
            {
                if (currentDB.exists())
                {
                    try (FileChannel src = new FileInputStream( currentDB ).getChannel();
                         FileChannel dst = new FileOutputStream( backupDb ).getChannel())
                    {
                        dst.transferFrom( src, 0, src.size() );
                        Toast.makeText( this, "Verileriniz yedeklendi", Toast.LENGTH_SHORT ).show();
                    } catch (Exception e)
                    {
                        Toast.makeText( this, "Uyarı :" + e, Toast.LENGTH_SHORT ).show();

                    }

                } else
                {
                    // No local database, so the output stream is never opened and no backup file
                    // is created.
                    Toast.makeText( this, "Verileriniz yok", Toast.LENGTH_SHORT ).show();
                }

            } else
            {
                Toast.makeText( this, "Sanırım bir sorunumuz var", Toast.LENGTH_SHORT ).show();
            }

        }
    }
}
