/*
 * Lets the user pick one of nine themes, stored as an int from 0 to 8 under "Theme" in the
 * "SelectedTheme" preferences. onCreate reads that value, applies the matching style before
 * setContentView and then tints the header to match. Each setThemeN handler writes its number and
 * returns to MainActivity with CLEAR_TOP. Themes 7 and 8 are written only when
 * MainActivity.proUnlocked is set; otherwise a toast is shown. MainActivity.themePrefs is a shared
 * static that is assigned here before the handlers use it.
 */
package com.evronor.asciifaces;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.a.a_2;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Themer extends android.support.v7.app.c {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Assigns the shared static that the setThemeN handlers below edit through, so they work
        // only after onCreate has run.
        MainActivity.themePrefs = getSharedPreferences("SelectedTheme", MODE_PRIVATE);
        // The style must be set before setContentView, because views that are already inflated
        // don't pick up a later theme. A stored value outside 0–8 matches no case and keeps the
        // activity's existing theme.
        switch(MainActivity.themePrefs.getInt("Theme", 0)) {
            case 0:
                setTheme(R.style.AppTheme);
                break;
            case 1:
                setTheme(R.style.GreyBlueTheme);
                break;
            case 2:
                setTheme(R.style.GreyYellowTheme);
                break;
            case 3:
                setTheme(R.style.PinkTheme);
                break;
            case 4:
                setTheme(R.style.XmasGreenTheme);
                break;
            case 5:
                setTheme(R.style.XmasWhiteTheme);
                break;
            case 6:
                setTheme(R.style.OriginalTheme);
                break;
            case 7:
                setTheme(R.style.LightTheme);
                break;
            case 8:
                setTheme(R.style.AmoledTheme);
                break;
        }
        setContentView(R.layout.activity_themer);

        MainActivity.themePrefs = getSharedPreferences("SelectedTheme", MODE_PRIVATE);

        // Tint the header to match the selected theme (the default theme keeps its own color)
        LinearLayout themeHead = findViewById(R.id.ThemeHead);
        // Example: a stored 5 gives XmasWhiteTheme above and the colorPrimaryXmas header here.
        // Themes 1 and 2 share the grey header and 4 and 5 the Xmas one; 7 uses the light accent
        // color instead of a primary color.
        switch(MainActivity.themePrefs.getInt("Theme", 0)) {
            case 0:
                break;
            case 1:
            case 2:
                themeHead.setBackgroundColor(a_2.c(this, R.color.colorPrimaryGrey));
                break;
            case 3:
                themeHead.setBackgroundColor(a_2.c(this, R.color.colorPrimaryPink));
                break;
            case 4:
            case 5:
                themeHead.setBackgroundColor(a_2.c(this, R.color.colorPrimaryXmas));
                break;
            case 6:
                themeHead.setBackgroundColor(a_2.c(this, R.color.colorPrimaryOriginal));
                break;
            case 7:
                themeHead.setBackgroundColor(a_2.c(this, R.color.colorAccentLight));
                break;
            case 8:
                themeHead.setBackgroundColor(a_2.c(this, R.color.colorPrimaryAmoled));
                break;
        }

    }

    /**
     * Stores 0 and returns to MainActivity. apply updates the in-memory preferences immediately,
     * so a read right after already sees the new value. CLEAR_TOP removes this screen from above
     * an existing MainActivity.
     */
    public void setTheme0(View view) {
        SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
        editor.putInt("Theme", 0);
        editor.apply();
        startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Same steps as setTheme0, storing 1.
     */
    public void setTheme1(View view) {
        SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
        editor.putInt("Theme", 1);
        editor.apply();
        startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Stores 2, then returns to MainActivity.
     */
    public void setTheme2(View view) {
        SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
        editor.putInt("Theme", 2);
        editor.apply();
        startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Stores 3, then returns to MainActivity.
     */
    public void setTheme3(View view) {
        SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
        editor.putInt("Theme", 3);
        editor.apply();
        startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Stores 4, then returns to MainActivity.
     */
    public void setTheme4(View view) {
        SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
        editor.putInt("Theme", 4);
        editor.apply();
        startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Stores 5, then returns to MainActivity.
     */
    public void setTheme5(View view) {
        SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
        editor.putInt("Theme", 5);
        editor.apply();
        startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Stores 6, the last theme open without pro.
     */
    public void setTheme6(View view) {
        SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
        editor.putInt("Theme", 6);
        editor.apply();
        startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void setTheme7(View view) {
        // Themes 7 and 8 are pro-only: without MainActivity.proUnlocked the preference stays
        // unchanged, a toast is shown and the user remains on this screen.
        if(MainActivity.proUnlocked) {
            SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
            editor.putInt("Theme", 7);
            editor.apply();
            startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
             Toast.makeText(getApplicationContext(), R.string.OnlyPro, Toast.LENGTH_SHORT).show();
        }
    }

    public void setTheme8(View view) {
        // Same pro check as setTheme7, storing 8 when it passes.
        if(MainActivity.proUnlocked) {
            SharedPreferences.Editor editor = MainActivity.themePrefs.edit();
            editor.putInt("Theme", 8);
            editor.apply();
            startActivity(new Intent(Themer.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            Toast.makeText(getApplicationContext(), R.string.OnlyPro, Toast.LENGTH_SHORT).show();
        }
    }
}
