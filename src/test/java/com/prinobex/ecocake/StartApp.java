package com.prinobex.ecocake;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.tempuri.AndroidAppService;

import java.util.Map;

/** Starts the app as the phone would: mvn -B test -Dtest=StartApp [-Dlesson=N]. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the GetAdsID stand-in and sends the JVM's HTTP through it. */
    static void pointAtService(Map<String, String> settings) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + AndroidAppService.start(settings).getAddress().getPort());
    }

    @Test
    public void start() throws Exception {
        pointAtService(Map.of("com.prinobex.ecocake", "true;true"));
        Search screen = Robolectric.buildActivity(Search.class).setup().get();
        ListView list = screen.findViewById(R.id.listSearch);
        for (int i = 0; i < list.getCount(); i++)
            System.out.println(i + ". " + list.getItemAtPosition(i));
        if (System.getProperty("lesson") != null) {
            // The lesson value is a position in the unfiltered list, since nothing is typed, so it
            // equals the title's index in Titles.
            shadowOf(list).performItemClick(Integer.parseInt(System.getProperty("lesson")));
            // The Intent that Search started is reused, so the lesson opens with the same NumberX
            // extra a real tap would send.
            showTxt lesson = Robolectric.buildActivity(showTxt.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            System.out.println(lesson.getTitle() + " [" + ((TextView) lesson.findViewById(R.id.textLessonNumber)).getText() + "] "
                    + shadowOf((WebView) lesson.findViewById(R.id.WebView1)).getLastLoadDataWithBaseURL().data.replaceAll("(<[^>]*>|\\s)+", " "));
        }
    }
}
