/*
 * Shows a web page in a WebView that is created in onCreateView and released in onDestroyView. The
 * URL is fixed when the fragment is constructed. Back presses walk the page history before the
 * fragment itself is left.
 */
package com.galsalia.port.android.fragment.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Full-screen WebView (built in code) showing the URL given to the constructor. Links open in the
 * same view; Back goes back in the page history before leaving the fragment.
 */
public class WebViewFragment extends SupportFragment {

    private final String url;
    private WebView webView;

    /**
     * Fragments are normally built with a no-argument constructor, so lint flags this one unless
     * suppressed.
     */
    @SuppressLint("ValidFragment")
    public WebViewFragment(String url) {
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The null check covers Back arriving before the view exists or after onDestroyView; with
        // no page history left, the default handling leaves the fragment.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // Destroyed and cleared before the view goes away, so the null check in
        // onBackPressedSupport sees the WebView is gone.
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}
