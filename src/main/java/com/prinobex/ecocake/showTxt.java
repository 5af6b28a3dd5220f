/*
 * Shows one lesson at a time from bundled assets in a WebView, with next and previous buttons, a
 * lesson counter, menu actions, and banner plus interstitial ads. onCreate starts the ad-settings
 * service if the device is online and no reply has arrived yet, then loads interstitials and reads
 * Titles.txt to get one title per lesson. It then renders the lesson whose index arrived in the
 * "NumberX" extra. NumberLesson holds that zero-based index as a string, and LoadDataTxt maps it
 * to the one-based html/N.html and N.jpg asset names. Every ad decision reads the static flags
 * that WebServiceCls fills in, so which ads appear depends on whether that reply has already
 * arrived.
 */
package com.prinobex.ecocake;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class showTxt extends AppCompatActivity {

    private WebView wv;
    private String contentTXT, mimeType, encoding;
    private TextView tv,txtLessonNumber;
    private ImageButton imgNext, imgPrev;
    public String[] Titles;
    public String NumberLesson = "";
    private String TotalNumber = "";
    private AdView mAdView;
    InterstitialAd mInterstitialAd,mInterstitialAdKonbrand;
    /**
     * Used only to reach WebServiceCls's static fields, so the settings are shared with every
     * other screen.
     */
    WebServiceCls serviceCls = new WebServiceCls();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_txt);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        // ShareContent holds a store link, and stripping the prefix leaves the package name sent
        // as AppID; for example "...details?id=com.x" becomes "com.x".
        if (isOnline()) {
            if (!serviceCls.DoneService)
                serviceCls.StartService(
                        getResources().
                                getString(R.string.ShareContent)
                                .replace("https://play.google.com/store/apps/details?id=", "")
                );
        }


        // Interstitials start loading early so they may be ready by the time one is shown.
        LoadAdsWallPaper();

        wv = findViewById(R.id.WebView1);
        txtLessonNumber = findViewById(R.id.textLessonNumber);
        Bundle extras = getIntent().getExtras();
        imgNext = findViewById(R.id.btnNext);
        imgPrev = findViewById(R.id.btnPrev);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with NumberX set.
        NumberLesson = extras.getString("NumberX");
        // readFile ends each line with "\n" and split drops the trailing empty piece, so a
        // three-line file yields three titles.
        Titles = readFile("Titles.txt").split("\n");
        TotalNumber = ""+ Titles.length;
        LoadDataTxt(NumberLesson);

        imgNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The highest valid index is Titles.length - 1; with 10 titles, Next stops at
                // index 9.
                if ((Integer.parseInt(NumberLesson)) < Titles.length - 1) {
                    NumberLesson = "" + ((Integer.parseInt(NumberLesson) + 1));
                    LoadDataTxt(NumberLesson);
                }
            }
        });

        imgPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Index 0 is the first lesson, so Prev does nothing there.
                if ((Integer.parseInt(NumberLesson)) > 0) {
                    NumberLesson = "" + (Integer.parseInt(NumberLesson) - 1);
                    LoadDataTxt(NumberLesson);
                }
            }
        });


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Read once at creation, so a reply that arrives later does not change this screen's
        // banner.
        if (serviceCls.UserActiveAllAds) {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }




    /**
     * Priority 1 always opens PopUpAds and the general interstitial. Priority 2 does both only
     * when the server supplied a custom unit ID. Any other value opens nothing, and
     * showInterstitial does nothing.
     */
    private void PopUpWidow(int Priority) {
        if ((Priority == 1) ||
                (Priority == 2 && serviceCls.UserInterstitialAds != "")
                ) {
            startActivity(new Intent(this, PopUpAds.class));
        }
        showInterstitial(Priority);
    }

    public void LoadDataTxt(String lsn) {
        // قسمت تولید عنوان فصل و شماره ی فصل ----------------------------
        setTitle(Titles[Integer.parseInt(lsn)]);
        // Uses NumberLesson rather than lsn; every caller passes NumberLesson, so both give the
        // same value. With 12 titles at index 0, the counter reads "12 / 1".
        int tl=Integer.parseInt(NumberLesson) + 1;
        txtLessonNumber.setText(TotalNumber+" / "+tl);
        // به صفحه یک باید اضافه شود

        int LessonNo =Integer.parseInt(lsn)+1;
        //------------------------- قسمت تولید متن
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        // Replaces the client set on the previous line, so MyWebViewClient handles link clicks.
        wv.setWebViewClient(new MyWebViewClient());
        mimeType = "text/html";
        encoding = "UTF-8";
        Log.d("*****File******", "" + LessonNo);
        // Asset files are numbered from 1: index 0 loads html/1.html, and its **img** placeholder
        // becomes 1.jpg, resolved against the img asset folder set as the base URL.
        contentTXT=readFile("html/"+LessonNo+".html");
        contentTXT = contentTXT.replace("**img**",LessonNo+".jpg");
        // Inserts the lesson title as a red heading in front of the page's <center> tag.
        contentTXT = contentTXT.replace("<center>","<h2 style='margin:0px;color:red'>"+Titles[Integer.parseInt(lsn)]+"</h2><center>");
        // Appends the server-supplied HTML ad at the end of the body.
        contentTXT = contentTXT.replace("</body>","<center>"+ serviceCls.UserHtmlAds + "</center></body>");
        wv.loadDataWithBaseURL("file:///android_asset/img/", contentTXT, mimeType, encoding, "");

    }

    /**
     * Every link clicked in the page opens in an outside app through ACTION_VIEW, and returning
     * true keeps the WebView from loading it.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
            return true;
        }
    }

    /**
     * With no active network, netInfo is null and this returns false; a network that is still
     * connecting already counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * A missing asset or a read error gives "" instead of an exception; an empty Titles.txt
     * therefore splits into one empty title.
     */
    private String readFile(String Filname) {
        String ret = "";
        try {
            InputStream inputStream = getAssets().open(Filname);
            if (inputStream == null)
                return null;
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null)
                ret += receiveString + "\n";
            inputStream.close();
            return ret;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_Share) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.ShareContent));
            i.setType("text/plain");
            startActivity(i);
        } else if (id == R.id.action_Like) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.ShareContent)));
            startActivity(i);
        } else if (id == R.id.action_myWork) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.MyWork)));
            startActivity(i);
        } else if (id == R.id.action_search) {
            startActivity(new Intent(this, Search.class));
        }else if (id == R.id.action_myPrivacy) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.PrivacyPolicyLnk)));
            startActivity(i);
        }

        // Every item, handled or not, still goes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }


    ////////////////////// Advertisements Service

    public void LoadAdsWallPaper() {
        // Each call builds fresh ad objects that replace the previous ones.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAdKonbrand = new InterstitialAd(this);
        // The custom interstitial loads only when the server supplied a unit ID.
        if (!serviceCls.UserInterstitialAds.isEmpty()) {
            mInterstitialAdKonbrand.setAdUnitId(serviceCls.UserInterstitialAds);
            AdRequest adRequestKonbrand = new AdRequest.Builder().build();
            mInterstitialAdKonbrand.loadAd(adRequestKonbrand);
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once, so closing it loads a new one for the
                // next time.
                LoadAdsWallPaper();
            }
        });
    }

    private void showInterstitial(int Priority) {

        // Waits 1200 ms, then checks isLoaded at that moment; an ad that is not ready yet is
        // skipped and only logged.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (Priority == 1)
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG AdsInterstitial", "The interstitial wasn't loaded yet.");
                    }
                else if ((Priority == 2 && serviceCls.UserInterstitialAds != ""))
                    if (mInterstitialAdKonbrand.isLoaded()) {
                        mInterstitialAdKonbrand.show();
                    } else {
                        Log.d("TAG AdsInterstitial", "The interstitial wasn't loaded yet.");
                    }


            }
        }, 1200);
    }
}
