/*
 * Holds a set of named settings as public fields: string identifiers, double values and boolean
 * switches. Each field can be read or written directly or through its getter and setter, which
 * only return or assign it and do no checks. An instance comes from one of two constructors. The
 * no-argument constructor leaves every field at its Java default. The all-values constructor
 * assigns each of the 21 fields from its own positional argument.
 */
package app.ads;

public class AppConfig {
    /**
     * The two values below are stored as given, with no range checks, and read back through their
     * getters.
     */
    public double ad_click_value;
    public double ad_impression_value;
    public String appopen_admob_inApp;
    public String banner_admob_inApp;
    /**
     * Stored as a double like the other numeric settings, so whole-number counts keep working
     * until they exceed 2^53.
     */
    public double current_counter;
    public boolean ctrcontroller;
    public String interstitial_admob_inApp;
    public double interstitialtime;
    /**
     * The seven map_box_id_GPS fields form a numbered series from 1 to 7, each with its own getter
     * and setter rather than an array.
     */
    public String map_box_id_GPS_1;
    public String map_box_id_GPS_2;
    public String map_box_id_GPS_3;
    public String map_box_id_GPS_4;
    public String map_box_id_GPS_5;
    public String map_box_id_GPS_6;
    public String map_box_id_GPS_7;
    public String native_admob_inApp;
    /**
     * A default-constructed instance leaves this false and new_app_link and new_app_text null, so
     * readers must tolerate null strings.
     */
    public boolean new_app_update;
    public String new_app_link;
    public String new_app_text;
    public boolean should_Show_Admob_AppOpen_Add;
    public boolean should_show_admob;

    /**
     * After this constructor the numbers are 0.0, the booleans are false and the strings are null
     * until setters or direct writes fill them in.
     */
    public AppConfig() {
    }

    /**
     * The getters and setters below are equivalent to reading and writing the public fields;
     * neither route has side effects.
     */
    public double getAd_click_value() {
        return this.ad_click_value;
    }

    public double getAd_impression_value() {
        return this.ad_impression_value;
    }

    public String getAppopen_admob_inApp() {
        return this.appopen_admob_inApp;
    }

    public String getBanner_admob_inApp() {
        return this.banner_admob_inApp;
    }

    public double getCurrent_counter() {
        return this.current_counter;
    }

    public String getInterstitial_admob_inApp() {
        return this.interstitial_admob_inApp;
    }

    public double getInterstitialtime() {
        return this.interstitialtime;
    }

    public String getMap_box_id_GPS_1() {
        return this.map_box_id_GPS_1;
    }

    public String getMap_box_id_GPS_2() {
        return this.map_box_id_GPS_2;
    }

    public String getMap_box_id_GPS_3() {
        return this.map_box_id_GPS_3;
    }

    public String getMap_box_id_GPS_4() {
        return this.map_box_id_GPS_4;
    }

    public String getMap_box_id_GPS_5() {
        return this.map_box_id_GPS_5;
    }

    public String getMap_box_id_GPS_6() {
        return this.map_box_id_GPS_6;
    }

    public String getMap_box_id_GPS_7() {
        return this.map_box_id_GPS_7;
    }

    public String getNative_admob_inApp() {
        return this.native_admob_inApp;
    }

    public String getNew_app_link() {
        return this.new_app_link;
    }

    public String getNew_app_text() {
        return this.new_app_text;
    }

    public boolean isCtrcontroller() {
        return this.ctrcontroller;
    }

    public boolean isNew_app_update() {
        return this.new_app_update;
    }

    /**
     * The accessor name ends in AppOpenAdd while the field ends in AppOpen_Add, so anything
     * matching properties by name sees two different spellings.
     */
    public boolean isShould_Show_Admob_AppOpenAdd() {
        return this.should_Show_Admob_AppOpen_Add;
    }

    public boolean isShould_show_admob() {
        return this.should_show_admob;
    }

    /**
     * Setters accept any value, including negative numbers, NaN and null strings, and overwrite
     * the field unconditionally.
     */
    public void setAd_click_value(double ad_click_value) {
        this.ad_click_value = ad_click_value;
    }

    public void setAd_impression_value(double ad_impression_value) {
        this.ad_impression_value = ad_impression_value;
    }

    public void setAppopen_admob_inApp(String appopen_admob_inApp) {
        this.appopen_admob_inApp = appopen_admob_inApp;
    }

    public void setBanner_admob_inApp(String banner_admob_inApp) {
        this.banner_admob_inApp = banner_admob_inApp;
    }

    public void setCtrcontroller(boolean ctrcontroller) {
        this.ctrcontroller = ctrcontroller;
    }

    public void setCurrent_counter(double current_counter) {
        this.current_counter = current_counter;
    }

    public void setInterstitial_admob_inApp(String interstitial_admob_inApp) {
        this.interstitial_admob_inApp = interstitial_admob_inApp;
    }

    public void setInterstitialtime(double interstitialtime) {
        this.interstitialtime = interstitialtime;
    }

    public void setMap_box_id_GPS_1(String map_box_id_GPS_1) {
        this.map_box_id_GPS_1 = map_box_id_GPS_1;
    }

    public void setMap_box_id_GPS_2(String map_box_id_GPS_2) {
        this.map_box_id_GPS_2 = map_box_id_GPS_2;
    }

    public void setMap_box_id_GPS_3(String map_box_id_GPS_3) {
        this.map_box_id_GPS_3 = map_box_id_GPS_3;
    }

    public void setMap_box_id_GPS_4(String map_box_id_GPS_4) {
        this.map_box_id_GPS_4 = map_box_id_GPS_4;
    }

    public void setMap_box_id_GPS_5(String map_box_id_GPS_5) {
        this.map_box_id_GPS_5 = map_box_id_GPS_5;
    }

    public void setMap_box_id_GPS_6(String map_box_id_GPS_6) {
        this.map_box_id_GPS_6 = map_box_id_GPS_6;
    }

    public void setMap_box_id_GPS_7(String map_box_id_GPS_7) {
        this.map_box_id_GPS_7 = map_box_id_GPS_7;
    }

    public void setNative_admob_inApp(String native_admob_inApp) {
        this.native_admob_inApp = native_admob_inApp;
    }

    public void setNew_app_link(String new_app_link) {
        this.new_app_link = new_app_link;
    }

    public void setNew_app_text(String new_app_text) {
        this.new_app_text = new_app_text;
    }

    public void setNew_app_update(boolean new_app_update) {
        this.new_app_update = new_app_update;
    }

    /**
     * Writes the same field that isShould_Show_Admob_AppOpenAdd reads.
     */
    public void setShould_Show_Admob_AppOpenAdd(boolean should_Show_Admob_AppOpen_Add) {
        this.should_Show_Admob_AppOpen_Add = should_Show_Admob_AppOpen_Add;
    }

    public void setShould_show_admob(boolean should_show_admob) {
        this.should_show_admob = should_show_admob;
    }

    /**
     * Arguments are matched by position, and their order differs from the field order. For
     * example, ad_click_value is the eighth argument while its field is declared first. Callers
     * must follow this parameter list exactly.
     */
    public AppConfig(String appopen_admob_inApp, String banner_admob_inApp, String interstitial_admob_inApp, String native_admob_inApp, String life_class, String object_class, String object_class2, double ad_click_value, double ad_impression_value, boolean should_show_admob, double interstitialtime, double current_counter, String map_box_id_GPS_1, String map_box_id_GPS_2, String map_box_id_GPS_3, String map_box_id_GPS_4, String map_box_id_GPS_5, String map_box_id_GPS_6, String map_box_id_GPS_7, boolean new_app_update, String new_app_link, String new_app_text, boolean ctrcontroller, boolean should_Show_Admob_AppOpen_Add) {
        this.appopen_admob_inApp = appopen_admob_inApp;
        this.banner_admob_inApp = banner_admob_inApp;
        this.interstitial_admob_inApp = interstitial_admob_inApp;
        this.native_admob_inApp = native_admob_inApp;
        this.ad_click_value = ad_click_value;
        this.ad_impression_value = ad_impression_value;
        this.should_show_admob = should_show_admob;
        this.interstitialtime = interstitialtime;
        this.current_counter = current_counter;
        // The seven map_box_id_GPS arguments are copied in order, so swapping two of them at the
        // call site moves values between slots without any error.
        this.map_box_id_GPS_1 = map_box_id_GPS_1;
        this.map_box_id_GPS_2 = map_box_id_GPS_2;
        this.map_box_id_GPS_3 = map_box_id_GPS_3;
        this.map_box_id_GPS_4 = map_box_id_GPS_4;
        this.map_box_id_GPS_5 = map_box_id_GPS_5;
        this.map_box_id_GPS_6 = map_box_id_GPS_6;
        this.map_box_id_GPS_7 = map_box_id_GPS_7;
        this.new_app_update = new_app_update;
        this.new_app_link = new_app_link;
        this.new_app_text = new_app_text;
        // The last two boolean arguments fill ctrcontroller and should_Show_Admob_AppOpen_Add in
        // that order.
        this.ctrcontroller = ctrcontroller;
        this.should_Show_Admob_AppOpen_Add = should_Show_Admob_AppOpen_Add;
    }
}
