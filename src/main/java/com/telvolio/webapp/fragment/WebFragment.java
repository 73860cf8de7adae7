/*
 * Creates the app's browser, either the system WebView or the Tencent X5 WebView, and loads the
 * configured home page into it. It also bridges file uploads from the page. When the system
 * WebView opens a file chooser, the callback is held and an upload request string is posted on the
 * EventBus. A picker started with REQUEST_UPLOAD later returns here, and onActivityResult turns
 * its data into URIs for that callback. Other request codes, permission results and lifecycle
 * calls go to a WebFragmentHook.
 */
package com.telvolio.webapp.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvolio.webapp.d.AppConfig;
import com.telvolio.webapp.eventbus.WebFragmentHook;
import com.telvolio.webapp.utils.BrowserUtils;
import de.greenrobot.event.EventBus;

public class WebFragment extends Fragment {
    /**
     * UploadDialog starts the picker with this code; any other code is handed to the hook.
     */
    public static final int REQUEST_UPLOAD = 1400;
    private final WebFragmentHook hook = new WebFragmentHook();
    private WebView localBrowser;
    private com.tencent.smtt.sdk.WebView x5Browser;
    /**
     * Set only while a page's file chooser is open, and cleared once it is answered.
     */
    private ValueCallback<Uri[]> uploadCallback;
    public boolean uploadMultiple;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hook.onCreateFragment(this);
        // Location setup follows the hook's fragment registration; onDestroy stops it before the
        // hook is torn down.
        hook.initLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String homePage = AppConfig.getInstance(getContext()).homePage;
        // Decided each time the view is created; only one of the two browser fields is set, which
        // getBrowser relies on.
        if (BrowserUtils.isSystemWebView(getContext())) {
            localBrowser = new WebView(getContext());
            localBrowser.getSettings().setJavaScriptEnabled(true);
            localBrowser.setWebViewClient(new WebViewClient());
            localBrowser.setWebChromeClient(new WebChromeClient() {
                // Only the system WebView gets this chooser hook; the X5 branch sets no chrome
                // client.
                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                    uploadCallback = callback;
                    uploadMultiple = params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                    EventBus.getDefault().post(uploadMultiple ? "upload_file_multiple" : "upload_file_single");
                    // Returning true promises the WebView an answer through the callback, so a
                    // later onUploadResult call must follow, even with null.
                    return true;
                }
            });
            localBrowser.loadUrl(homePage);
        } else {
            x5Browser = new com.tencent.smtt.sdk.WebView(getContext());
            x5Browser.getSettings().setJavaScriptEnabled(true);
            x5Browser.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient());
            x5Browser.loadUrl(homePage);
        }
        return getBrowser();
    }

    /**
     * Answers the page at most once per chooser: the callback is dropped after use, and a call
     * with nothing pending does nothing.
     */
    public void onUploadResult(Uri[] uris) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uris);
            uploadCallback = null;
        }
    }

    public ViewGroup getBrowser() {
        return localBrowser != null ? localBrowser : x5Browser;
    }

    public WebView getLocalBrowser() {
        return localBrowser;
    }

    public com.tencent.smtt.sdk.WebView getX5Browser() {
        return x5Browser;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_UPLOAD) {
            hook.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            onUploadResult(null);
        } else {
            // Multiple picks arrive as ClipData and a single pick usually only as the data URI.
            // Three picked files give an array of three item URIs; a single pick without ClipData
            // gives a one-element array holding getData().
            ClipData clip = data.getClipData();
            Uri[] uris = new Uri[clip == null ? 1 : clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip == null ? data.getData() : clip.getItemAt(i).getUri();
            }
            onUploadResult(uris);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go straight to the hook with no handling here.
        hook.onActivityResutlForPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        hook.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        hook.onStop();
    }

    @Override
    public void onDestroy() {
        hook.stopLocation();
        hook.onDestory();
        super.onDestroy();
    }
}
