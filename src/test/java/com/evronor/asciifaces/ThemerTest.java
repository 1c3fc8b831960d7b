/*
 * Robolectric tests for the theme picker. Picking a free theme saves its index and brings the main
 * screen back in its colours; a pro theme is refused without the paid flag and saved with it. The
 * helpers open Themer through MainActivity's menu, resolve the activity's colorPrimary attribute,
 * and read the saved index from the prefs that MainActivity applies on creation.
 */
package com.evronor.asciifaces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemerTest {

    /** Opens Themer from the main screen's menu and taps the button of the given theme. */
    static Themer pick(int theme) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.themes));
        Themer themer = Robolectric.buildActivity(Themer.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewGroup) themer.findViewById(R.id.ThemeHead).getParent()).getChildAt(theme + 1).performClick();
        return themer;
    }

    static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        // With resolution on, data holds the resolved colour value.
        return value.data;
    }

    static int savedTheme(Activity activity) {
        // Same file and key as MainActivity.onCreate reads; 0 when nothing is saved.
        return activity.getSharedPreferences("SelectedTheme", 0).getInt("Theme", 0);
    }

    @Test
    public void aFreeThemeIsSavedAndTheMainScreenComesBackInIt() {
        // Index 3 is PinkTheme in MainActivity.themes.
        Themer themer = pick(3);

        assertEquals(3, savedTheme(themer));
        Intent next = shadowOf(themer).getNextStartedActivity();
        // The mask isolates the flag, so the check passes only if CLEAR_TOP is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(main.getColor(R.color.colorPrimaryPink), primaryColor(main));
        // The own-faces page's bar takes its colour from the theme too.
        MainActivityTest.tab(main, 3);
        assertEquals(main.getColor(R.color.colorPrimaryPink),
                ((ColorDrawable) main.findViewById(R.id.CustomFaceBar).getBackground()).getColor());

        // Themer's head shows the saved theme as well.
        Themer again = Robolectric.setupActivity(Themer.class);
        assertEquals(main.getColor(R.color.colorPrimaryPink),
                ((ColorDrawable) again.findViewById(R.id.ThemeHead).getBackground()).getColor());
    }

    @Test
    public void aProThemeWithoutProIsRefused() {
        // Index 7 is LightTheme; without the paid flag it brings a toast, keeps 0 saved and starts
        // no screen.
        Themer themer = pick(7);

        assertEquals(themer.getString(R.string.OnlyPro), ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedTheme(themer));
        assertNull(shadowOf(themer).getNextStartedActivity());
    }

    @Test
    public void aProThemeWithProIsSaved() {
        // commit writes the flag at once, before the picker reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.prefsName, 0).edit()
                .putBoolean(MainActivity.proKey, true).commit();
        // Index 8 is AmoledTheme.
        Themer themer = pick(8);

        assertEquals(8, savedTheme(themer));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(themer).getNextStartedActivity()).setup().get();
        assertEquals(main.getColor(R.color.colorPrimaryAmoled), primaryColor(main));
    }
}
