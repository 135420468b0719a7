/*
 * Shows a web page in a WebView with a toolbar title. Companion.startActivity passes the URL and
 * title as intent extras, and onCreate reads them back, sets the title and, only for a non-empty
 * URL, configures the WebView and loads it. setupWebView attaches a client that toggles the
 * progress bar and keeps link navigation in the same view, plus a chrome client that turns
 * JavaScript alert and confirm calls into native dialogs. onDestroy stops and destroys the
 * WebView, and every view lookup goes through a per-activity cache.
 */
package com.company.baselib.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.common.BaseActivity;

import com.company.baselib.R;

import java.util.HashMap;

public final class WebViewActivity extends BaseActivity {

    /**
     * Both are overwritten from the intent in onCreate, and getStringExtra yields null for a
     * missing extra, so the empty defaults do not survive an absent extra.
     */
    public String title = "";
    public String url = "";

    /**
     * Static holder so callers write WebViewActivity.Companion.startActivity(...).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final void startActivity(Activity activity, String url, String title) {

            Intent intent = new Intent(activity, WebViewActivity.class);
            // These keys must match the ones read in onCreate.
            intent.putExtra("WEB_URL", url);
            intent.putExtra("WEB_TITLE", title);
            activity.startActivity(intent);
        }
    }

    /**
     * Called from onCreate only after a non-empty URL is found and before loadUrl, so both clients
     * are in place for the first page.
     */
    public final void setupWebView() {
        WebView webView = (WebView) _$_findCachedViewById(R.id.activityWebview);
        WebSettings webSettings = null;
        if (webView != null) {
            webSettings = webView.getSettings();
        }
        if (webSettings != null) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        if (webSettings != null) {
            webSettings.setSupportZoom(true);
        }
        if (webView != null) {
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }
        if (webView != null) {
            webView.setOnCreateContextMenuListener(this);
        }
        if (webView != null) {

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String url) {

                    // Hides the bar when a page finishes; onProgressChanged shows it again on
                    // every later progress update.
                    ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    super.onPageFinished(webView, url);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

                    ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    super.onPageStarted(webView, url, bitmap);
                }

                @Override
                public void onReceivedSslError( WebView webView, SslErrorHandler sslErrorHandler,  SslError sslError) {

                    // Cancelling the handler stops the load of a page whose certificate fails, and
                    // nothing is shown to the user.
                    sslErrorHandler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                    // Any URL other than about:blank is loaded in this same view, and true tells the
                    // WebView not to load it again; about:blank is left to the WebView.
                    if (!"about:blank".equals(url)) {
                        WebView mWebView = (WebView) _$_findCachedViewById(R.id.activityWebview);
                        if (mWebView != null) {
                            mWebView.loadUrl(url);
                            return true;
                        }
                    }
                    // Reached for about:blank or when the view lookup fails, letting the WebView
                    // load the URL itself.
                    return false;
                }
            });
        }
        // Returning true from the dialog callbacks tells the WebView that the page's dialog is
        // handled here, so the script waits until the result is confirmed or cancelled.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message,  final JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setTitle(R.string.dialog_title);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override 
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.confirm();
                    }
                });
                // Not cancelable, so OK is the only way out and the alert result is always
                // confirmed.
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setTitle(R.string.dialog_title);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.confirm();
                    }
                });
                // Cancel makes the page's confirm() return false; OK makes it return true.
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() { 


                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.cancel();
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();

                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // i is the load progress from 0 to 100 and is copied straight into the bar.
                ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,  JsPromptResult jsPromptResult) {
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // The layout must be set before any lookup. A null lookup result is cached, but a null
        // entry reads as a miss and is looked up again.
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The built-in title is hidden because the title goes into the toolbarTitle TextView.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The toolbar's navigation button closes this screen.
                finish();
            }
        });
        
        if (getIntent() != null) {

            this.url = getIntent().getStringExtra("WEB_URL");
            title = getIntent().getStringExtra("WEB_TITLE");
            // TextUtils.isEmpty treats null and "" alike, so a missing title clears the text.
            if (!TextUtils.isEmpty(title)) {

                TextView textView = (TextView) _$_findCachedViewById(R.id.toolbarTitle);
                textView.setText(title);
            } else {

                TextView textView = (TextView) _$_findCachedViewById(R.id.toolbarTitle);
                textView.setText("");
            }

            // With a null or empty URL the WebView is never configured or loaded and stays blank.
            if (!TextUtils.isEmpty(url)) {

                setupWebView();
                if (url != null) {
                    ((WebView) _$_findCachedViewById(R.id.activityWebview)).loadUrl(url);
                }
            }
        }
    }

    /**
     * Stops any load and destroys the WebView before the base class teardown; the view is not
     * usable after destroy.
     */
    @Override
    public void onDestroy() {

        ((WebView) _$_findCachedViewById(R.id.activityWebview)).stopLoading();
        ((WebView) _$_findCachedViewById(R.id.activityWebview)).destroy();
        super.onDestroy();
    }

    /**
     * Maps a view id, boxed to Integer, to the view found for it; created on first lookup.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing forces the next _$_findCachedViewById call to query findViewById again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
