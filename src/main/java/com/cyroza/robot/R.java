package com.cyroza.robot;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_alt = 2130772008;
        public static final int slide_in = 2130772009;
        public static final int slide_out = 2130772010;
        public static final int slide_takla = 2130772011;

        private anim() {
        }
    }

    public static final class color {
        public static final int beyaz = 2131034145;
        public static final int black = 2131034146;
        public static final int colorAccent = 2131034163;
        public static final int colorPrimary = 2131034164;
        public static final int colorPrimaryDark = 2131034165;
        public static final int kirmizi = 2131034225;
        public static final int purple_200 = 2131034722;
        public static final int purple_500 = 2131034723;
        public static final int purple_700 = 2131034724;
        public static final int siyah = 2131034731;
        public static final int teal_200 = 2131034738;
        public static final int teal_700 = 2131034739;
        public static final int white = 2131034742;

        private color() {
        }
    }

    public static final class drawable {
        public static final int add_data = 2131165298;
        public static final int alert = 2131165299;
        public static final int ana_sayfa = 2131165300;
        public static final int animation = 2131165301;
        public static final int bg_corner = 2131165304;
        public static final int bips = 2131165305;
        public static final int bul = 2131165314;
        public static final int contact = 2131165334;
        public static final int corner = 2131165335;
        public static final int delete = 2131165336;
        public static final int done = 2131165342;
        public static final int ekle = 2131165343;
        public static final int erase = 2131165344;
        public static final int facebookmes = 2131165345;
        public static final int hakkimda = 2131165348;
        public static final int hakkimda1 = 2131165349;
        public static final int home = 2131165350;
        public static final int ic_baseline_add_24 = 2131165351;
        public static final int ic_launcher_background = 2131165354;
        public static final int ic_launcher_foreground = 2131165355;
        public static final int img = 2131165363;
        public static final int img_delete = 2131165364;
        public static final int kaydet = 2131165365;
        public static final int list = 2131165366;
        public static final int liste = 2131165367;
        public static final int listepng = 2131165368;
        public static final int log = 2131165369;
        public static final int logo = 2131165370;
        public static final int mesaj_ekle = 2131165389;
        public static final int no_data = 2131165428;
        public static final int oval_seffaf = 2131165441;
        public static final int rehber = 2131165442;
        public static final int rehber1 = 2131165443;
        public static final int rehberpng = 2131165444;
        public static final int robbot = 2131165445;
        public static final int search = 2131165446;
        public static final int select_all = 2131165447;
        public static final int settings = 2131165448;
        public static final int shop = 2131165449;
        public static final int sms = 2131165450;
        public static final int smss = 2131165451;
        public static final int spinner_style = 2131165452;
        public static final int telegrams = 2131165453;
        public static final int veriekle = 2131165457;
        public static final int wa_corner = 2131165458;
        public static final int wa_im = 2131165459;
        public static final int wa_image = 2131165460;
        public static final int whatsapp = 2131165461;
        public static final int whatsapp_new = 2131165462;
        public static final int whatsappgroup = 2131165463;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Veri_ekle_gecis = 2131230734;
        public static final int add_fab = 2131230792;
        public static final int add_person_action_text = 2131230793;
        public static final int add_person_fab = 2131230794;
        public static final int anasayfa = 2131230802;
        public static final int baslik = 2131230817;
        public static final int baslik_id = 2131230818;
        public static final int blank = 2131230822;
        public static final int bottom_nav = 2131230825;
        public static final int button = 2131230835;
        public static final int cardView = 2131230840;
        public static final int cardView0 = 2131230841;
        public static final int cardView1 = 2131230842;
        public static final int cardView10 = 2131230843;
        public static final int cardView11 = 2131230844;
        public static final int cardView2 = 2131230845;
        public static final int cardView3 = 2131230846;
        public static final int cardView4 = 2131230847;
        public static final int cardView5 = 2131230848;
        public static final int cardView6 = 2131230849;
        public static final int cardView7 = 2131230850;
        public static final int cardView8 = 2131230851;
        public static final int cardView9 = 2131230852;
        public static final int cardview_detay = 2131230853;
        public static final int cevap = 2131230860;
        public static final int checkBox = 2131230864;
        public static final int cikis = 2131230868;
        public static final int constraintLayout = 2131230879;
        public static final int delete = 2131230899;
        public static final int download = 2131230915;
        public static final int duzenlemek = 2131230925;
        public static final int ekle = 2131230931;
        public static final int ekleme = 2131230932;
        public static final int empty = 2131230935;
        public static final int frameLayout = 2131230958;
        public static final int gelen_mesaj = 2131230961;
        public static final int giden_mesaj = 2131230964;
        public static final int guncelleme = 2131230972;
        public static final int imageView = 2131230986;
        public static final int imageView3 = 2131230987;
        public static final int kaydedildi = 2131230998;
        public static final int kaydet_fab = 2131230999;
        public static final int log_Fragment2 = 2131231012;
        public static final int m_isim = 2131231014;
        public static final int main_activity_nav = 2131231015;
        public static final int mesaj = 2131231039;
        public static final int mesaj_Ekle_Fragment = 2131231040;
        public static final int mesaj_duzenle_Fragment = 2131231041;
        public static final int mesaj_duzenle_fragment = 2131231042;
        public static final int nav_host_fragment = 2131231078;
        public static final int rehber_Fragment2 = 2131231124;
        public static final int rv = 2131231133;
        public static final int saat = 2131231134;
        public static final int satin_alma = 2131231135;
        public static final int scv = 2131231146;
        public static final int selec_item = 2131231157;
        public static final int sil = 2131231167;
        public static final int silmek = 2131231168;
        public static final int soru = 2131231179;
        public static final int switch1 = 2131231204;
        public static final int switch10 = 2131231205;
        public static final int switch11 = 2131231206;
        public static final int switch2 = 2131231207;
        public static final int switch3 = 2131231208;
        public static final int switch4 = 2131231209;
        public static final int switch5 = 2131231210;
        public static final int switch6 = 2131231211;
        public static final int switch7 = 2131231212;
        public static final int switch8 = 2131231213;
        public static final int switch9 = 2131231214;
        public static final int switchon = 2131231215;
        public static final int textView = 2131231237;
        public static final int textView2 = 2131231238;
        public static final int toolbar = 2131231253;
        public static final int veri_Ekle_Fragment2 = 2131231270;
        public static final int yardim = 2131231290;
        public static final int yedekle = 2131231291;
        public static final int yukle = 2131231292;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_backup_restore_activity = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int fragment_log_ = 2131427376;
        public static final int fragment_main_activity_ = 2131427377;
        public static final int fragment_mesaj__ekle = 2131427378;
        public static final int fragment_mesaj_duzenle = 2131427379;
        public static final int fragment_rehber_ = 2131427380;
        public static final int fragment_veri__ekle_ = 2131427381;
        public static final int main_cart_tasarimx = 2131427386;
        public static final int rehber_card = 2131427437;
        public static final int satin_alma = 2131427438;
        public static final int soru_cevap_layout = 2131427442;
        public static final int spinner_yevmiye = 2131427443;
        public static final int toolbar = 2131427445;
        public static final int veri_ekle = 2131427446;

        private layout() {
        }
    }

    public static final class menu {
        public static final int ana_menu = 2131558400;
        public static final int main_menu = 2131558401;
        public static final int menu = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int main_activity_nav = 2131689472;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int sesx = 2131820545;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886108;
        public static final int default_web_client_id = 2131886139;
        public static final int firebase_database_url = 2131886148;
        public static final int gcm_defaultSenderId = 2131886149;
        public static final int google_api_key = 2131886150;
        public static final int google_app_id = 2131886151;
        public static final int google_crash_reporting_api_key = 2131886152;
        public static final int google_storage_bucket = 2131886153;
        public static final int project_id = 2131886251;
        public static final int satin_alindi = 2131886252;
        public static final int titolo = 2131886255;

        private string() {
        }
    }

    public static final class style {
        public static final int AppCard = 2131951623;
        public static final int AppTheme = 2131951624;
        public static final int AppThemeNoBar = 2131951625;
        public static final int MyMaterialTheme = 2131951911;
        public static final int ShowAlertDialogTheme = 2131951988;
        public static final int ShowAlertDialogThemex2 = 2131951989;
        public static final int Theme_Robot = 2131952206;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
