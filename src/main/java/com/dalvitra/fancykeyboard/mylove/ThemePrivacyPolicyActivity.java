/*
 * Full-screen page that shows the privacy policy in a WebView with JavaScript enabled. It loads
 * the online copy when the connectivity check passes and the copy in the app's assets otherwise. A
 * cancelable progress dialog shows before loading and is dismissed when a page finishes or loadUrl
 * throws; load errors only raise a toast with the WebView's description. The image back button
 * runs the normal back handling, which finishes the activity.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

public class ThemePrivacyPolicyActivity extends Activity {

    ProgressDialog progressDialog;
    WebView webView;
    ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.themeactivity_privacy_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        progressDialog = new ProgressDialog(ThemePrivacyPolicyActivity.this,
                ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        // Cancelable and dismissed by an outside touch, so the user can remove it if a page never
        // finishes.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

        backButton = (ImageView)findViewById(R.id.fback);
        webView = (WebView) findViewById(R.id.webView1);
        backButton.setOnClickListener(new BackButtonListener());

        webView.getSettings().setJavaScriptEnabled(true);
        final Activity activity=this;
        // onPageFinished is the only WebView callback that dismisses the dialog; onReceivedError
        // just shows the error text.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });


        // online policy when connected, bundled copy otherwise
        if (ConnectivityChecker
                .getInstance(getApplicationContext()).isConnected(getApplicationContext())) {
            progressDialog.show();
            try {
                webView.loadUrl("https://blog.example/2018/10/privacy-policy.html");
            }
            catch (Exception e) {
                progressDialog.dismiss();
            }
        } else {
            progressDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            }
            catch (Exception e) {
                progressDialog.dismiss();
            }
            // Shown after the bundled copy starts loading, asking the user to go online.
            Toast.makeText(getApplicationContext(), "Please connect to internet! ",
                    Toast.LENGTH_LONG).show();
        }
    }

    class BackButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ThemePrivacyPolicyActivity.this.onBackPressed();
        }
    }
}
