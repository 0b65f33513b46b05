/*
 * Holds the app's backend endpoint addresses and a few flags as public static fields. The server
 * root comes from the foxnetwork.server system property, or from a built-in default when the
 * property is unset. Every API address is built from that root by string concatenation.
 */
package com.app.foxnetwork.apihelper;

public class Constants {

    // The backend's address, set with -Dfoxnetwork.server=http://host:port/
    public static String server = System.getProperty("foxnetwork.server", "https://backend.example/");
    /**
     * The paths are joined without adding a slash, so server must end with one. A root of
     * host:port/ gives host:port/adminpanel/API/login.php for loginurl. These values are computed
     * only once, when the class is initialised, so assigning server afterwards leaves baseurl and
     * every address built from it unchanged.
     */
    public static String baseurl = server+"adminpanel/API/";
   public static String loginurl=baseurl+"login.php";
   public static String baseImage=server+"adminpanel/";
    public static String status="0";
    public static String signurl=baseurl+"signup.php";
    public static String historyurl=baseurl+"history.php";
    public static String insertcoin=baseurl+"coin_transfer.php";
    public static String developer=baseurl+"developer.php";
    public static String insertcverify=baseurl+"user_verification.php";
    public static String checkverifystatus=baseurl+"check_verify_status.php";
    public static String getwalet=baseurl+"get_coins.php";
    public static String getrefralCount=baseurl+"get_invite_count.php";
    public static boolean test=false;
    public static String chkprice=baseurl+"coin_price.php";
    public static String pricebydate=baseurl+"coin_price_list.php";
    public static String updateprofile = baseurl+"profile_update.php";
    public static String update_coins = baseurl+"update_coins.php";
    public static String daily_reward = baseurl+"daily_reward.php";
    public static String daily_reward_check = baseurl+"check_daily_reward.php";
    public static String  GET_NEWS = baseurl+"getNews.php";
    public static String termsURL = server+"adminpanel/privacypolicy.php";
    /**
     * The social page links are absolute and do not depend on server.
     */
    public static String FACEBOOKURL="https://www.facebook.com/example-page";
    public static String INSTAGRAMURL="https://www.instagram.com/example_account/";

}
