/*
 * Runs the app's main screen. On creation it applies the saved theme, reads the paid flag into
 * static fields, wires each tab to swap in a page fragment, and opens page one. The three built-in
 * pages keep their rows in static lists that populateFaces refills from the faces table, so
 * rebuilding a page gives the same count and not a growing one. The options menu starts the theme
 * picker, the purchase screen or the privacy policy screen. The public static prefs handle and
 * flags can be read by other classes and outlive any one activity.
 */
package com.evronor.asciifaces;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends android.support.v7.app.c implements IndexListener {

    /**
     * The tests read this same file and key to check whether the paid flag was saved.
     */
    public static final String prefsName = "ProPrefs";
    public static final String proKey = "Pro";
    public static final String themeKey = "Theme";
    /**
     * Set on each onCreate, so it is null until the first MainActivity has been created.
     */
    public static SharedPreferences themePrefs;
    /**
     * These defaults hold only until onCreate overwrites both from the saved flag.
     */
    public static boolean proUnlocked = false;
    public static boolean showAds = true;

    /**
     * The lists are static, so rows survive page fragments being replaced and rebuilt; pages 1 to
     * 3 each own one list.
     */
    public static List<AsciiFace> facesPage1 = new ArrayList<>();
    public static List<AsciiFace> facesPage2 = new ArrayList<>();
    public static List<AsciiFace> facesPage3 = new ArrayList<>();

    // Themes 0 to 8, in the order of Themer's buttons
    static final int[] themes = {R.style.AppTheme, R.style.GreyBlueTheme, R.style.GreyYellowTheme,
            R.style.PinkTheme, R.style.XmasGreenTheme, R.style.XmasWhiteTheme, R.style.OriginalTheme,
            R.style.LightTheme, R.style.AmoledTheme};

    /**
     * Row p - 1 feeds populateFaces(p); the rows hold 6, 6 and 8 faces.
     */
    static final String[][] faces = {
            {"( ͡° ͜ʖ ͡°)", "¯\\_(ツ)_/¯", "ಠ_ಠ", "(╯°□°)╯︵ ┻━┻", "┬─┬ノ( º _ ºノ)", "(ง'̀-'́)ง"},
            {"ʕ•ᴥ•ʔ", "(◕‿◕)", "(づ｡◕‿‿◕｡)づ", "(ᵔᴥᵔ)", "(¬‿¬)", "(ಥ﹏ಥ)"},
            {":-)", ";-)", ":-D", "XD", "o_O", "-_-", "T_T", "^_^"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themePrefs = getSharedPreferences("SelectedTheme", MODE_PRIVATE);
        // The theme is applied before setContentView so the views inflate under it; a missing key
        // gives index 0, and a stored index outside 0 to 8 makes the array lookup throw.
        setTheme(themes[themePrefs.getInt(themeKey, 0)]);
        // The paid flag lives in a different prefs file from the theme, and a missing flag counts
        // as not paid.
        proUnlocked = getSharedPreferences(prefsName, 0).getBoolean(proKey, false);
        showAds = !proUnlocked;
        setContentView(R.layout.activity_main);

        LinearLayout tabs = findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each anonymous listener needs its own final copy of the loop counter to know which
            // tab it belongs to.
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onIndexChanged(index);
                }
            });
        }
        onIndexChanged(0);
    }

    @Override
    public void onIndexChanged(int indexTab) {
        // Index 3, or any higher index, yields FacesFragment.
        android.support.v4.app.f page = indexTab == 0 ? new FacesFragmentA()
                : indexTab == 1 ? new FacesFragmentB()
                : indexTab == 2 ? new FacesFragmentC()
                : new FacesFragment();
        // replace drops the previous page, so only one page's view sits in R.id.pages at a time.
        getFragmentManager().beginTransaction().replace(R.id.pages, page).commit();
    }

    /** Fills the page's list afresh with its built-in faces. */
    public static void populateFaces(int page) {
        // Pages 1 and 2 pick their own lists and every other value picks facesPage3, but
        // faces[page - 1] throws for a page below 1 or above 3.
        List<AsciiFace> list = page == 1 ? facesPage1 : page == 2 ? facesPage2 : facesPage3;
        // Clearing first keeps repeat calls from appending duplicates: calling this for page 3
        // twice still leaves 8 faces, not 16.
        list.clear();
        for (String face : faces[page - 1]) {
            list.add(new AsciiFace(face, 30f));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.themes:
                startActivity(new Intent(this, Themer.class));
                return true;
            case R.id.getPro:
                startActivity(new Intent(this, BillingActivity.class));
                return true;
            case R.id.privacyPolicy:
                startActivity(new Intent(this, PrivacyPolicy.class));
                return true;
        }
        // Items not matched above fall through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
