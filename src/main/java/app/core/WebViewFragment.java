/*
 * Builds its view in code rather than from a layout: each view creation makes a new
 * KeepAliveWebView and loads the URL taken from the input data.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The in-app web view screen: the page of the WebViewArgs it is opened with, in a KeepAliveWebView. */
public class WebViewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KeepAliveWebView webView = new KeepAliveWebView(requireActivity());
        // The input data must be a WebViewArgs; anything else fails the cast.
        webView.loadUrl(((WebViewArgs) getInputData()).getUrl());
        return webView;
    }
}
