/*
 * Shows the user's coin balance, runs a 24-hour mining countdown and handles daily-reward and
 * referral actions, all backed by Volley POST requests to endpoints in Constants. onResume calls
 * getwalet, and its success path calls timeCheck_for_mining. That method either starts runTimer, a
 * one-second Timer whose task posts UI work to mHandler, or settles an expired session and pushes
 * the new balance through update_Coin. Three pieces of state tie these together: walet_in (the
 * balance base), minRate (coins per second) and the SharedHelper miningTime key, which holds the
 * session start in epoch millis or "no". While a session runs, the shown balance is walet_in plus
 * whole elapsed seconds times minRate, recomputed on each tick.
 */
package com.app.foxnetwork.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.foxnetwork.R;
import com.app.foxnetwork.apihelper.Constants;
import com.app.foxnetwork.apihelper.MySingleton;
import com.app.foxnetwork.apihelper.SharedHelper;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainFragment extends Fragment{

    View v;
    ImageView rewardbtn;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor mEditor;
    String inter;
    TextView tv_timer;
    LinearLayout inviteLayout;
    TextView referalcount;
    Button ivStart;
    TextView walet,minningCoinRate;
    /**
     * Balance base taken from server responses, session settlement or the receiver below; timer
     * ticks only display walet_in plus the mined amount and never store it here.
     */
    double walet_in;
    boolean serviceRunning = false;
    /**
     * Coins per second: the hourly rate divided by 3600 and rounded, e.g. an hourly "0.036" gives
     * 0.00001.
     */
    double minRate = 0;
    RelativeLayout progress_lay;
    /**
     * Set by checkDailyReward from the server's error flag; stays false until that response
     * arrives.
     */
    boolean isRewardAvailable=false;
    /**
     * True while a claim request is in flight; it suppresses receiver updates so they do not
     * overwrite the balance the claim returns.
     */
    boolean isRewardCalling=false;
    /**
     * Each broadcast counts as one second of mining: it shows the "time" extra, adds one minRate
     * to walet_in, rounds it, and sends the result to the server.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if(!isRewardCalling){
                serviceRunning = true;
                String time = intent.getStringExtra("time");
                tv_timer.setText(time);
                walet_in+=minRate;
                // Pattern "#" with at most six fraction digits and ROOT symbols gives a plain
                // dot-decimal string with no grouping, so parseDouble can read it back; e.g.
                // 12.3456789 formats as "12.345679".
                DecimalFormat df2 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                df2.setMaximumFractionDigits(6);
                walet_in=Double.parseDouble(df2.format(walet_in));
                walet.setText(df2.format(walet_in));
                update_Coin(df2.format(walet_in));
            }
        }
    };
    boolean taqAds_ready=false;

    private MaxInterstitialAd interstitialAd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v =  inflater.inflate(R.layout.fragment_main, container, false);
        // The mediation provider is set before initializeSdk; the init callback is empty, so the
        // interstitial load below does not wait for it.
        AppLovinSdk.getInstance(getActivity()).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( getActivity(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        loadInterstitial_applovin();
        progress_lay=v.findViewById(R.id.progress_lay);
        // Raises the loading overlay above its siblings in the RelativeLayout so it covers the
        // rest of the screen while getwalet runs.
        progress_lay.bringToFront();
        walet=v.findViewById(R.id.walet);
        minningCoinRate=v.findViewById(R.id.minningCoinRate);
        // "no" is the value this code treats as "not stored", so the default rate of 0.00001 per
        // second is used.
        String minrate=SharedHelper.getKey(getActivity(),SharedHelper.minningCoin);
        if(minrate.equals("no")){
            minningCoinRate.setText("+0.00001 ℱ/hr");
            minRate=0.00001;
        }else{
            try{
                // Example: a stored "0.18" per hour gives 0.00005 per second after rounding to
                // five decimals; a value that cannot be parsed falls back to 0.00001.
                minRate=Double.parseDouble(SharedHelper.getKey(getActivity(),SharedHelper.minningCoin))/3600;
                DecimalFormat df2 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                df2.setMaximumFractionDigits(5);
                minRate=Double.parseDouble(df2.format(minRate));
            }catch (Exception e){
                minRate=0.00001;
            }
            // The label shows the stored hourly text as it is, not the derived per-second value.
            minningCoinRate.setText("+"+minrate+" ℱ/hr");
        }

        socialLink();

        ((TextView)v.findViewById(R.id.tv_foxid)).setText(SharedHelper.getKey(getActivity(),SharedHelper.ding_id));
        rewardbtn=v.findViewById(R.id.rewardbtn);
        ivStart=v.findViewById(R.id.imgStart);
        tv_timer=v.findViewById(R.id.tv_timer);

        inviteLayout=v.findViewById(R.id.inviteLayout);
        referalcount=v.findViewById(R.id.referalcount);


        // android.icu.util.Calendar needs API 24; below it the check is skipped and
        // isRewardAvailable stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Date c = Calendar.getInstance().getTime();
            // The date is formatted as yyyy-MM-dd in the device's default time zone and sent as
            // the "date" parameter.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c);
            checkDailyReward(formattedDate);

        }

        rewardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRewardCalling is set before the request and cleared on every failure branch or
                // in showRewardDialog; the interstitial is offered whether or not a claim was
                // made.
                if(isRewardAvailable){
                    isRewardCalling=true;
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = df.format(c);
                    Log.d("dateeeeeeee",formattedDate);
                    claimDailyReward(formattedDate);
                }else{
                    Toast.makeText(getActivity(), "You have already get reward", Toast.LENGTH_SHORT).show();
                }
                showInterstitial_applovin();
            }
        });

        // Reads "inter" from the "sharedprefs_ding" preferences into the inter field; an absent
        // key yields an empty string.
        sharedPreferences=getActivity().getSharedPreferences("sharedprefs_ding",Context.MODE_PRIVATE);
        mEditor=sharedPreferences.edit();
        inter=sharedPreferences.getString("inter","");

        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // A new session starts only when no timer tick has marked mining as running:
                    // the current millis become the start, and timeCheck_for_mining then finds 24
                    // hours left and calls runTimer.
                    if(!isminingRuning){
                        long time= java.util.Calendar.getInstance().getTimeInMillis();
                        SharedHelper.putKey(getActivity(),SharedHelper.miningTime,""+time);
                        timeCheck_for_mining();
                    }
                }catch (Exception e){
                    Toast.makeText(getActivity(), "your device not supported ", Toast.LENGTH_SHORT).show();
                }
                showInterstitial_applovin();

            }
        });
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the user's referral code and a store link built from this app's package
                // name through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareBody = "The invitation code is ["+ SharedHelper.getKey(getActivity(), SharedHelper.myRefral)+
                        "] \n\n Fox Network is a new digital currency developed by phDs, with over  1 million members worldwide. To claim your Fox Coin, follow this link  \n https://play.google.com/store/apps/details?id="+
                        getActivity().getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "DingCoin");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        v.findViewById(R.id.iv_telegram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception from starting the view intent, such as no app to handle it, is
                    // printed and ignored.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+exampleinvite"));
                    startActivity(sendIntent);
                } catch (Exception  e) {
                    e.printStackTrace();
                }
            }
        });

        getrefral_Count();
        return v;
    }
    /**
     * Wires the two social icons to open the URLs held in Constants; failures to launch are
     * silently ignored.
     */
    private void socialLink(){
        ImageView fb=v.findViewById(R.id.fb);
        ImageView insta=v.findViewById(R.id.insta);


        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Constants.FACEBOOKURL));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Constants.INSTAGRAMURL));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

    }
    /**
     * Set true by timer ticks while time remains and false when a session is settled; it blocks
     * the start button from restarting a session.
     */
    boolean isminingRuning=false;
    /**
     * Runs only when a start time is stored. Any earlier Timer is cancelled so one task ticks at a
     * time, and the new one fires after 5 ms and then every NOTIFY_INTERVAL ms at a fixed rate.
     */
    private void runTimer() {
        try{
            if(!SharedHelper.getKey(getActivity(), SharedHelper.miningTime).equals("no")){
                ivStart.setEnabled(false);
                if(mTimer!=null)
                    mTimer.cancel();
                mTimer = new Timer();
                mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 5, NOTIFY_INTERVAL);
            }
        }catch (Exception e){
            Toast.makeText(getActivity(), "Your device not allow cloud mining....", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * timeLeft is 24 hours minus the time since the start; e.g. a start six hours ago leaves 18
     * hours and the timer runs. When the key is "no", nothing happens.
     */
    private void timeCheck_for_mining(){
        try{
            String startTime=SharedHelper.getKey(getActivity(), SharedHelper.miningTime);
            if(!startTime.equals("no")){
                long localTime=java.util.Calendar.getInstance().getTimeInMillis();
                long startMillis=Long.parseLong(startTime);
                long sessionLength=TimeUnit.HOURS.toMillis(24);
                long timeLeft = sessionLength-(localTime-startMillis);
                if(timeLeft>0){
                    runTimer();
                }else{
                    SharedHelper.putKey(getActivity(), SharedHelper.miningTime,"no");
                    isminingRuning=false;
                    ivStart.setEnabled(true);
                    DecimalFormat df2 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    df2.setMaximumFractionDigits(6);
                    double mined=(sessionLength/1000)*minRate;
                    walet_in=Double.parseDouble(df2.format(walet_in+mined));
                    walet.setText(df2.format(walet_in));
                    tv_timer.setText("23:59:59");
                    update_Coin(df2.format(walet_in));
                }

            }
        }catch (Exception e){
            // Reached when the stored start is not a number, among other failures; the exception
            // message is shown with the code.
            Toast.makeText(getActivity(), "Error-702: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * posted tick bodies run there instead of on the Timer thread.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    /**
     * Tick period in milliseconds for the mining countdown.
     */
    public static final long NOTIFY_INTERVAL = 1000;

    /**
     * Shows the interstitial only once it has loaded; otherwise the call does nothing, and no new
     * ad is requested here.
     */
    private void showInterstitial_applovin(){
        if(interstitialAd.isReady())
            interstitialAd.showAd();
    }
    /**
     * Creates the interstitial for the given unit id and starts loading it once per view creation.
     */
    private void loadInterstitial_applovin(){
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID",getActivity());
        interstitialAd.loadAd();
    }

    /**
     * Each resume refetches the wallet, and its success path restarts the countdown through
     * timeCheck_for_mining.
     */
    @Override
    public void onResume() {
        super.onResume();
        getwalet();

    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking while the fragment is not resumed; onResume restarts it through getwalet.
        if(mTimer!=null)
            mTimer.cancel();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }


    /**
     * POSTs ding_id and the date to daily_reward. It expects
     * {"response":{"error":bool,"message":...,"data":[{"coins":...}]}}, and only error false with
     * a message containing "Successfully" replaces and caches the balance before showing the
     * dialog.
     */
    public void claimDailyReward(final String formattedDate){
        String ding_id= SharedHelper.getKey(getActivity(), SharedHelper.ding_id);

        StringRequest postRequest = new StringRequest(StringRequest.Method.POST, Constants.daily_reward,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("responsereward",response.toString());
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                            if (!jsonObjectResponse.getBoolean("error")) {
                                String message = jsonObjectResponse.getString("message");
                                if(message.contains("Successfully")){
                                    JSONArray array=jsonObjectResponse.getJSONArray("data");
                                    JSONObject obj=array.getJSONObject(0);
                                    String coins=obj.optString("coins");
                                    walet_in=Double.parseDouble(coins);
                                    DecimalFormat df2 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                                    df2.setMaximumFractionDigits(6);
                                    walet_in=Double.parseDouble(df2.format(walet_in));
                                    walet.setText(df2.format(walet_in));
                                    SharedHelper.putKey(getActivity(), SharedHelper.coins,coins);
                                    showRewardDialog();
                                }else{
                                    isRewardCalling=false;
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                isRewardCalling=false;
                                Toast.makeText(getActivity(), jsonObjectResponse.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            isRewardCalling=false;
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("VolleyError",""+error);
                        isRewardCalling=false;
                        // The getActivity check avoids a Toast with no context once the fragment
                        // is detached.
                        if(getActivity()==null)
                            return;
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap();
                params.put("ding_id",ding_id);
                params.put("date",formattedDate);
                return params;
            }};
        // 5000 ms timeout, one retry, backoff multiplier 1, so the retry also waits 5000 ms; every
        // request in this fragment uses the same policy.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1));
        MySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
    /**
     * Sets isRewardAvailable to the inverse of the server's error flag; network or parse errors
     * only log and leave the flag as it was.
     */
    public void checkDailyReward(final String formattedDate){
        String ding_id= SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest postRequest = new StringRequest(StringRequest.Method.POST, Constants.daily_reward_check,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("responsereward",response.toString());
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                            if (jsonObjectResponse.getBoolean("error")) {
                                isRewardAvailable=false;
                            }else{
                                isRewardAvailable=true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("VolleyError",""+error);
                    }
                }
        ){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap();
                params.put("ding_id",ding_id);
                params.put("date",formattedDate);
                return params;
            }};
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1));
        MySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    /**
     * Clearing the flag here lets receiver updates resume after a successful claim; the OK button
     * only dismisses the dialog.
     */
    private void showRewardDialog(){
        isRewardCalling=false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Congragulation!").setMessage("You Earned Daily Reward").setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    /**
     * Sends the given formatted balance string with ding_id. On success only the cached coins
     * value is updated, with the server's figure; walet_in and the display are left alone.
     */
    public void update_Coin(final String coins){
        String ding_id= SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest postRequest = new StringRequest(StringRequest.Method.POST, Constants.update_coins,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("responsereward",response.toString());
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                            if (!jsonObjectResponse.getBoolean("error")) {

                                JSONArray array=jsonObjectResponse.getJSONArray("data");
                                JSONObject obj=array.getJSONObject(0);
                                String coins=obj.optString("coins");
                                SharedHelper.putKey(getActivity(), SharedHelper.coins,coins);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("VolleyError",""+error);
                        if(getActivity()==null)
                            return;
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap();
                params.put("ding_id",ding_id);
                params.put("coins",coins);

                return params;
            }};
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1));
        MySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
    /**
     * POSTs the user's own referral code and shows refral_count from the first data element;
     * failures are only logged.
     */
    public void getrefral_Count(){

        StringRequest postRequest = new StringRequest(StringRequest.Method.POST, Constants.getrefralCount,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                            if (!jsonObjectResponse.getBoolean("error")) {
                                JSONArray array = jsonObjectResponse.getJSONArray("data");
                                JSONObject obj = array.getJSONObject(0);
                                referalcount.setText(obj.optString("refral_count"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("VolleyError", ""+error);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("refral", SharedHelper.getKey(getActivity(), SharedHelper.myRefral));
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1));
        MySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);

    }


    /**
     * Shows the overlay, and on success replaces walet_in with the server's rounded coins. It then
     * checks or settles the mining session; the overlay is hidden on every response or error path.
     */
    public void getwalet(){
        progress_lay.setVisibility(View.VISIBLE);
        String ding_id= SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest postRequest = new StringRequest(StringRequest.Method.POST, Constants.getwalet,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                            if (!jsonObjectResponse.getBoolean("error")) {
                                JSONArray array=jsonObjectResponse.getJSONArray("data");
                                JSONObject obj=array.getJSONObject(0);
                                String coins=obj.optString("coins");
                                String minningcoins=obj.optString("minningcoins");
                                walet_in=Double.parseDouble(coins);
                                DecimalFormat df2 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                                df2.setMaximumFractionDigits(6);
                                walet_in=Double.parseDouble(df2.format(walet_in));
                                walet.setText(df2.format(walet_in));
                                String minrate=SharedHelper.getKey(getActivity(),SharedHelper.minningCoin);
                                // The rate is recomputed only when the server's trimmed hourly
                                // rate differs from the cached string; e.g. "0.18" gives 0.00005
                                // per second, rounded to six decimals here.
                                if(!minningcoins.trim().equals(minrate)){
                                    minRate=Double.parseDouble(minningcoins)/3600;
                                    minRate=Double.parseDouble(df2.format(minRate));
                                    SharedHelper.putKey(getActivity(), SharedHelper.minningCoin, minningcoins);
                                }
                                SharedHelper.putKey(getActivity(), SharedHelper.coins,coins);
                                // Runs after walet_in and minRate are updated, so a session
                                // settled here credits against the fresh server balance.
                                timeCheck_for_mining();
                                progress_lay.setVisibility(View.GONE);
                            } else {
                                progress_lay.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Error 601: please try again later", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            progress_lay.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("VolleyError",""+error);
                        progress_lay.setVisibility(View.GONE);
                        if(getActivity()==null)
                            return;
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap();
                params.put("ding_id",ding_id);
                return params;
            }};
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1));
        MySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }

    /**
     * Runs on the Timer's thread and only posts work to mHandler; each posted run returns early if
     * the fragment is detached.
     */
    class TimeDisplayTimerTask extends TimerTask {

        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(getActivity()==null)
                        return;
                    try {
                        long curtime=java.util.Calendar.getInstance().getTimeInMillis();
                        long startMillis=Long.parseLong(SharedHelper.getKey(getActivity(), SharedHelper.miningTime));
                        long sessionLength=TimeUnit.HOURS.toMillis(24);
                        long timeLeft=sessionLength-(curtime-startMillis);
                        // Example: 3,723,000 ms left gives 1 hour, 2 minutes, 3 seconds, shown
                        // unpadded as "1:2:3".
                        long seconds=(timeLeft/1000)%60;
                        long minutes = (timeLeft / (60 * 1000) % 60);
                        long hour=(timeLeft/(1000*60*60))%24;
                        Log.e("TIME",""+(curtime-startMillis)+" initime="+sessionLength+" hours="+timeLeft+" sec="+seconds);
                        if(timeLeft>0){
                            isminingRuning=true;
                            String time=""+hour+":"+minutes+":"+seconds;
                            tv_timer.setText(time);
                            DecimalFormat df2 = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT));
                            df2.setMaximumFractionDigits(6);
                            // Whole elapsed seconds times minRate, e.g. 600 × 0.00001 = 0.006,
                            // added to walet_in only for display.
                            double mined=((curtime-startMillis)/1000)*minRate;
                            double balance=Double.parseDouble(df2.format(walet_in+mined));
                            walet.setText(df2.format(balance));
                            Log.e("TIME",time);
                        }else{
                            // Cancelling first stops further ticks; timeCheck_for_mining then
                            // takes its expired branch and credits the session.
                            mTimer.cancel();
                            timeCheck_for_mining();
                        }
                    }catch (Exception e){
                        // A start key of "no" fails Long.parseLong here, which shows this toast on
                        // every tick until the timer stops.
                        Toast.makeText(getActivity(), "Your device not allow cloud mining.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }

}
