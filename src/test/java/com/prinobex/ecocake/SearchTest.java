/*
 * Robolectric tests of Search against the app's Titles.txt asset. The assertions expect it to hold
 * Sponge cake, Carrot cake and Chocolate cake, in that order. One test checks filtering; the other
 * checks that a tap starts showTxt with the title's full-list index.
 */
package com.prinobex.ecocake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Search activity = Robolectric.buildActivity(Search.class).setup().get();
    private final ListView list = activity.findViewById(R.id.listSearch);

    /**
     * setText fires the TextWatcher at once, so the list can be read right after it. Titles are
     * joined with a trailing semicolon each.
     */
    private String listedFor(String query) {
        ((EditText) activity.findViewById(R.id.txtSearch)).setText(query);
        String titles = "";
        for (int i = 0; i < list.getCount(); i++)
            titles += list.getItemAtPosition(i) + ";";
        return titles;
    }

    @Test
    public void listsAllTitlesAndNarrowsThemAsTheQueryChanges() {
        assertEquals(3, list.getCount());
        // Only two titles match because contains is case-sensitive, and Sponge cake has only a
        // lowercase c.
        assertEquals("Carrot cake;Chocolate cake;", listedFor("C"));
        assertEquals("", listedFor("pie"));
        assertEquals("Sponge cake;Carrot cake;Chocolate cake;", listedFor(""));
    }

    @Test
    public void tappingARowOpensThatLesson() {
        listedFor("Chocolate");
        shadowOf(list).performItemClick(0);
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        // The extra is "2", Chocolate cake's index in the full list, although after filtering it
        // is the only row, at position 0.
        assertEquals(showTxt.class.getName() + " 2", lesson.getComponent().getClassName() + " " + lesson.getStringExtra("NumberX"));
    }
}
