// Stand-in for the ads SDK's web-view ad loader as RequestTask kind 0 reads it (compile-only: nothing builds one).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Future;

public final class AdLoader {
    public Context context;
    public WebView webView;
    public x_2 adRequest;
    public Future adInfoFuture;
    public n8 adInfo;
    public String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }
}
