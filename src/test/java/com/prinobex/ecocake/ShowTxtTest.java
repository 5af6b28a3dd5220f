package com.prinobex.ecocake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShowTxtTest {
    private showTxt activity;

    /** Opens lesson 2; with settings, online, the GetAdsID stand-in answers them for appId only. */
    private void open(String appId, String settings) throws Exception {
        // Static fields outlive a single test in the same JVM, so each open resets them.
        // DoneService starts false only when settings are given, so the online tests can see
        // whether the reply was taken.
        WebServiceCls.DoneService = settings == null;
        WebServiceCls.UserActiveAllAds = true;
        WebServiceCls.UserInterstitialAds = "";
        if (settings != null) {
            // Runs AsyncTask background work on the calling thread instead of a pool thread.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            StartApp.pointAtService(Map.of(appId, settings));
        }
        // NumberX is a string, as Search sends it.
        activity = Robolectric.buildActivity(showTxt.class, new Intent().putExtra("NumberX", "1")).setup().get();
    }

    private String shown() {
        return activity.getTitle() + " " + ((TextView) activity.findViewById(R.id.textLessonNumber)).getText();
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void showsTheLessonAndTheBannerAndMovesUpToTheEnds() throws Exception {
        open(null, null);
        // The counter reads count / position with a one-based position: index 1 of 3 lessons gives
        // "3 / 2".
        assertEquals("Carrot cake 3 / 2", shown());
        String page = shadowOf((WebView) activity.findViewById(R.id.WebView1)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("red'>Carrot cake</h2><center><img src=\"2.jpg\"") && page.contains("grated carrot"));
        // The AdView stub paints a background only when loadAd is called, so a non-null background
        // means the banner was requested.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
        // Three clicks from lesson 2 would run past the last lesson, so the expected result shows
        // the position stops at the end; likewise at the start with Prev.
        for (int i = 0; i < 3; i++)
            activity.findViewById(R.id.btnNext).performClick();
        assertEquals("Chocolate cake 3 / 3", shown());
        for (int i = 0; i < 3; i++)
            activity.findViewById(R.id.btnPrev).performClick();
        assertEquals("Sponge cake 3 / 1", shown());
    }

    @Test
    public void menuItemsAndLinksStartTheirIntents() throws Exception {
        open(null, null);
        shadowOf(activity).clickMenuItem(R.id.action_Share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("EcoCake", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.ShareContent), share.getStringExtra(Intent.EXTRA_TEXT));
        int[][] itemLinks = {{R.id.action_Like, R.string.ShareContent}, {R.id.action_myWork, R.string.MyWork},
                {R.id.action_myPrivacy, R.string.PrivacyPolicyLnk}};
        for (int[] itemLink : itemLinks) {
            shadowOf(activity).clickMenuItem(itemLink[0]);
            assertEquals(Intent.ACTION_VIEW + " " + activity.getString(itemLink[1]), started());
        }
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(Search.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        WebView page = activity.findViewById(R.id.WebView1);
        // A true return means the WebView does not load the link itself; the next started intent
        // shows that it was handed to ACTION_VIEW instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/"));
        assertEquals(Intent.ACTION_VIEW + " https://example.org/", started());
    }

    @Test
    public void openingALessonOnlineReadsTheAdSettings() throws Exception {
        // With the second field false, UserActiveAllAds turns false and no banner is requested, so
        // the background stays null. The third field becomes the interstitial ad unit ID.
        open("com.prinobex.ecocake", "true;false;ca-app-pub-0000000000000000/0000000000");
        assertTrue(WebServiceCls.DoneService);
        assertFalse(WebServiceCls.UserActiveAllAds);
        assertEquals("ca-app-pub-0000000000000000/0000000000", WebServiceCls.UserInterstitialAds);
        assertNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void aFaultLeavesTheServiceNotDone() throws Exception {
        open("com.other.app", "true;false");
        assertFalse(WebServiceCls.DoneService);
        assertTrue(WebServiceCls.UserActiveAllAds);
    }
}
