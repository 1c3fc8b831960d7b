/*
 * Robolectric tests for the main screen: the first page at start, tab switching, page three
 * keeping its size when rebuilt, copying a face to the clipboard, and the menu's three targets.
 * The tab helper taps a child of the tab strip and idles the main looper so the fragment
 * transaction has taken effect before checks. The row helper reads one row's face text;
 * FacesFragmentTest reuses both helpers.
 */
package com.evronor.asciifaces;

import android.content.ClipboardManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The list ids in tab order, so lists[i] belongs to tab i.
     */
    static final int[] lists = {R.id.recyclerviewA, R.id.recyclerviewB, R.id.recyclerviewC, R.id.recyclerviewD};

    /** Taps the tab of the given index and lets the page come up. */
    static void tab(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(index).performClick();
        // The fragment transaction is committed, not run at once; idling applies it.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Each row shows its face in the TextView with id R.id.face.
     */
    static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.face)).getText().toString();
    }

    @Test
    public void startsOnPageOneWithItsFaces() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ListView list = activity.findViewById(R.id.recyclerviewA);
        // 6 is the size of the first row of MainActivity.faces.
        assertEquals(6, list.getCount());
        assertEquals("( ͡° ͜ʖ ͡°)", row(list, 0));
        assertEquals("¯\\_(ツ)_/¯", row(list, 1));
    }

    @Test
    public void eachTabShowsItsPageAlone() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // For tabs 1 to 3, the new tab's list is present and the previous tab's list is gone,
        // because the page is replaced.
        for (int i = 1; i < 4; i++) {
            tab(activity, i);
            assertEquals(lists[i], activity.findViewById(lists[i]).getId());
            assertNull(activity.findViewById(lists[i - 1]));
        }
        // Going back to tab 1 rebuilds page two with its first face.
        tab(activity, 1);
        assertEquals("ʕ•ᴥ•ʔ", row((ListView) activity.findViewById(R.id.recyclerviewB), 0));
    }

    @Test
    public void pageThreeDoesNotGrowWhenMadeAgain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Page three is built, left and built again; because populateFaces clears first, it holds
        // 8 faces and not 16.
        tab(activity, 2);
        tab(activity, 0);
        tab(activity, 2);
        assertEquals(8, MainActivity.facesPage3.size());
        assertEquals(8, ((ListView) activity.findViewById(R.id.recyclerviewC)).getCount());
    }

    @Test
    public void tappingAFaceCopiesExactlyThatFace() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tab(activity, 2);

        ((ListView) activity.findViewById(R.id.recyclerviewC)).getChildAt(3).performClick();

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("XD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.FaceX_Copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensThemesGetProAndPrivacyPolicy() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // RoboMenu lets the real menu resource inflate without an action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        int[] items = {R.id.themes, R.id.getPro, R.id.privacyPolicy};
        Class<?>[] screens = {Themer.class, BillingActivity.class, PrivacyPolicy.class};
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            // Each item, in order, starts the matching screen.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
