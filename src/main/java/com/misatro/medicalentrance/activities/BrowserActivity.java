package com.misatro.medicalentrance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misatro.medicalentrance.R;

/**
 * Shows the page of the "url" extra under the "title" extra; links open inside the same WebView.
 */
public class BrowserActivity extends AppCompatActivity {

    WebView webView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the Up arrow reports RESULT_CANCELED to the caller.
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return true;
        }
        // Other items keep the default handling, so the result is set only for the Up arrow.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        // The Up arrow's tap arrives as android.R.id.home below. Under a theme without an action
        // bar, getSupportActionBar is null and this line throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        webView = findViewById(R.id.webView);
        // With a WebViewClient set, tapped links load here instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
