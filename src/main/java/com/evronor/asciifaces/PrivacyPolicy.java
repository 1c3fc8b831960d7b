/*
 * Shows the privacy policy in a WebView that loads a fixed web page when the screen is created;
 * the WebView's default settings are left unchanged.
 */
package com.evronor.asciifaces;

import android.os.Bundle;
import android.webkit.WebView;

public class PrivacyPolicy extends android.support.v7.app.c {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        WebView wv = findViewById(R.id.webview);
        wv.loadUrl("https://www.freeprivacypolicy.com/privacy/view/905e982e744029909c2f73d9fa8eea14");
    }
}
