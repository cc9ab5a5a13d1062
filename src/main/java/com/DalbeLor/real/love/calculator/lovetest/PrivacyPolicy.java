/*
 * Shows the privacy policy page in a WebView with zoom controls and JavaScript turned on, and
 * keeps every followed link inside that same view. A custom WebViewClient opens a "Loading..."
 * dialog on the first resource load and dismisses it when a page finishes. It then clears the
 * reference, so the next load shows a new dialog. Leaving with Back requests a fresh interstitial
 * ad on the one MainActivity holds.
 */
package com.DalbeLor.real.love.calculator.lovetest;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;

public class PrivacyPolicy extends AppCompatActivity {

    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);



        wv=(WebView)findViewById(R.id.web1);
        wv.getSettings().setBuiltInZoomControls(true);



        startWebView("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing");
    }

    private void startWebView(String pageURL) {

        //Create new webview Client to show progress dialog
        //When opening a url or click on link

        wv.setWebViewClient(new WebViewClient() {
            // Shared by the callbacks below. Null means no dialog is showing, so onLoadResource
            // creates at most one dialog per page, however many resources that page loads.
            ProgressDialog progressDialog;


            //Load clicked links inside this webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView that the app handled the navigation itself, so
                // no outside browser opens.
                return true;
            }

            //Show loader on url load
            public void onLoadResource(WebView view, String url) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(PrivacyPolicy.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }



            }

        });

        // Javascript inabled on webview
        wv.getSettings().setJavaScriptEnabled(true);

        //Load url in webview
        wv.loadUrl(pageURL);



    }


    @Override
    public void onBackPressed() {
        // The ad is requested on MainActivity's static interstitial before going back, so one can
        // be loading by the time that screen is visible again.
        AdRequest interstialRequest = new AdRequest.Builder().build();
        MainActivity.interstitialAd.loadAd(interstialRequest);
        super.onBackPressed();

    }
}
