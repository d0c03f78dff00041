/*
 * Hosts a WebView screen that shows bundled HTML content, starting from a page named in a string
 * resource, an asset path built from a navigation extra, or previously saved WebView state.
 * onCreate configures the WebView and attaches two inner clients. ChromeWebViewClient answers
 * storage-quota and geolocation prompts. PageWebViewClient routes each navigation through
 * handleUrlScheme, which either lets the WebView load the address or hands it to another app. The
 * clients and the activity share fields: onPageStarted records reloadUrl and loading, which drive
 * the refresh menu item and the retry dialog shown on load errors, while locationCallback and
 * locationOrigin hold a pending geolocation prompt until request code 1 is answered.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html132228 extends AndromoActivity {
    /**
     * Requested together under request code 1; onRequestPermissionsResult counts the request as
     * granted only when every returned entry is granted.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static, so one helper instance is shared by every instance of this activity;
     * shouldApplyOption queries it with the key "none".
     */
    private static AndromoActivity.SharedHelper sharedHelper = new AndromoActivity.SharedHelper();
    private int lastErrorCode = -1;
    /**
     * A geolocation prompt left pending while a rationale dialog or runtime permission request is
     * open; set together with locationOrigin in onGeolocationPermissionsShowPrompt.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;
    /**
     * True between onPageStarted and onPageFinished, so onCreateOptionsMenu can expand the refresh
     * action when the menu is built while a page is still loading.
     */
    private boolean loading = false;
    /**
     * Last non-blank address passed to onPageStarted; the refresh action reloads it, and
     * handleLoadError reacts only to failures of this address.
     */
    private String reloadUrl;
    /**
     * Set in onResume and cleared in onPause, so the connection-error dialog is not raised while
     * the activity is paused.
     */
    private boolean resumed;
    MenuItem refreshItem;
    WebView webView;
    /**
     * When true, sms and smsto links and other non-web schemes fall through to the external-URI
     * branch of handleUrlScheme, while http addresses still load in the WebView.
     */
    private boolean openExternally = false;
    /**
     * While false, onCreate leaves geolocation off in the WebView settings and every page prompt
     * is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate; the on-screen zoom buttons are hidden whatever its value.
     */
    private boolean zoomEnabled = true;
    /**
     * -1 means not yet looked up; onCreate fills it from LaunchHelper only in that case.
     */
    int appId = -1;

    // Invokes a no-argument WebView method by name, ignoring any failure
    private void callWebViewMethod(String name) {
        // Failures are swallowed, so a method that can't be found or invoked leaves the lifecycle
        // call as a no-op instead of crashing.
        if (this.webView != null) {
            try {
                // getMethod treats a null parameter-type array as empty, so only the no-argument
                // overload matches.
                Method m = WebView.class.getMethod(name, null);
                if (m != null) {
                    m.invoke(this.webView, new Object[0]);
                }
            } catch (NoSuchMethodException e2) {
            } catch (IllegalAccessException e3) {
            } catch (InvocationTargetException e4) {
            }
        }
    }

    @Override
    protected final boolean isRootActivity() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTypeName() {
        return "HTML Archive";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Html132228_activity_title);
    }

    @Override
    protected final boolean shouldApplyOption() {
        return sharedHelper.check(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public final void loadAds() {
        // The same content banner is also loaded at the end of onCreate.
        super.loadAds();
        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
    }

    /**
     * Expanded while a page loads and collapsed in onPageFinished; it does nothing until the
     * options menu has set refreshItem, which is why onCreateOptionsMenu checks loading again.
     */
    protected final void showRefreshAction() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.appId == -1) {
            this.appId = LaunchHelper.getAppId(this);
        }
        setTitleResource(R.string.Html132228_activity_title);
        // Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
        // onPageFinished, which throw IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        // Both clients are installed before any loadUrl below, so the first navigation already
        // passes through them.
        this.webView.setWebChromeClient(new ChromeWebViewClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Places WebView database storage under the app's private data directory.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // From Lollipop on, mixed HTTP/HTTPS content is blocked by default and third-party cookies
        // are refused unless enabled, so both are relaxed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // The WebView saves no downloads itself; each one is offered to any app that can view the
        // URL with its MIME type, and BuildFlags.openUrl is the fallback when no activity matches.
        this.webView.setDownloadListener(new DownloadListener () {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Html132228.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    BuildFlags.openUrl(Html132228.this.webView.getContext(), url);
                }
            }
        });
        String urlFragment = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which the check below treats
            // like an empty fragment.
            urlFragment = intent.getStringExtra(ActivityLauncher.NAVIGATION_PAGE);
        }
        if (urlFragment == null || urlFragment.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Html132228_webview_content));
            }
        } else {
            this.webView.loadUrl("file:///android_asset/Html132228" + urlFragment);
        }
        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // A page may already have started loading before the menu existed, so the refresh action
        // is expanded here to catch up.
        if (this.loading) {
            showRefreshAction();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and only leaves the activity when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the refresh item is handled here; everything else goes to the base activity.
        if (id != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // After a load error the WebView shows about:blank, which onPageStarted does not
            // record, so loading reloadUrl targets the failed page, whereas reload() would only
            // reload the blank page.
            if (this.reloadUrl != null) {
                this.webView.loadUrl(this.reloadUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused before cookie sync stops, and resumed is cleared so error dialogs
        // are suppressed until onResume.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a stored prompt is handled here; any other result, or a code-1
        // result with nothing pending, goes to the base class.
        if (requestCode != 1 || this.locationCallback == null || this.locationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result, as when the request is interrupted, counts as denied; otherwise every
        // entry must be PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // The third argument false means WebView does not remember this answer, so the next prompt
        // from the origin asks again.
        this.locationCallback.invoke(this.locationOrigin, granted, false);
        // Cleared so a later code-1 result cannot answer the same prompt twice.
        this.locationCallback = null;
        this.locationOrigin = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        // Pairs with stopSync in onPause, so cookie syncing runs only while the activity is in the
        // foreground.
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the WebView's back/forward list, which onCreate restores when it is started
        // without a navigation fragment.
        this.webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The page's WebView-side prompts: storage-quota requests and geolocation permission.
     */
    private final class ChromeWebViewClient extends WebChromeClient {
        private ChromeWebViewClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so a database estimated at 5 MB receives a 10 MB
            // quota.
            quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Decision order: geolocation disabled denies; both location permissions already held
            // allow at once; otherwise the prompt is stored and either a rationale dialog is shown
            // or the permissions are requested directly.
            if (Html132228.this.geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Html132228.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Html132228.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before any dialog or request because the answer arrives later, in the
                // dialog listeners or in onRequestPermissionsResult.
                Html132228.this.locationCallback = callback;
                Html132228.this.locationOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Html132228.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Html132228.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // The rationale dialog is shown only when the system reports that the user
                    // should see an explanation for at least one of the two permissions.
                    new android.support.v7.app.AlertDialog.Builder(Html132228.this).setMessage(Html132228.this.getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // The negative button denies; the positive button asks for the
                                // permissions with code 1.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Html132228.this.locationCallback.invoke(Html132228.this.locationOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Html132228.this, Html132228.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        // The Cancel button reports BUTTON_NEGATIVE, so this listener takes the
                        // denial branch of the same switch.
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Html132228.this.locationCallback.invoke(Html132228.this.locationOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions( Html132228.this, Html132228.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // Dismissing the dialog without pressing a button still answers the
                        // pending prompt, with a denial.
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            Html132228.this.locationCallback.invoke(Html132228.this.locationOrigin, false, false);
                        }
                    }).create().show();
                    return;
                } else {
                    // No rationale needed, so the system dialog is requested directly and its
                    // answer returns through onRequestPermissionsResult with code 1.
                    ActivityCompat.requestPermissions(Html132228.this, Html132228.locationPermissions, 1);
                    return;
                }
            }
            // Reached only when geolocation is disabled; the prompt is denied and not remembered.
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Decides which navigations the WebView loads itself and which go to other apps, and reacts to
     * page start, finish and load errors.
     */
    private final class PageWebViewClient extends WebViewClient {
        /**
         * Last address routed through this client, including ones handed to other apps;
         * handleUrlScheme uses it to recover when the WebView lands on about:blank.
         */
        String currentUrl;

        private PageWebViewClient() {
            this.currentUrl = "";
        }

        private void handleLoadError(final WebView view, String loadingUrl) {
            // Only a failure of the page recorded in reloadUrl is handled; errors for any other
            // address are ignored.
            if (Html132228.this.reloadUrl != null && Html132228.this.reloadUrl.equals(loadingUrl)) {
                // The blank page is not recorded by onPageStarted, so Retry and refresh still
                // target the failed address, and onPageFinished clears the back history when it
                // finishes.
                view.loadUrl("about:blank");
                if (Html132228.this.resumed && !Html132228.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html132228.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // reloadUrl is read when Retry is pressed, so a page that started
                            // loading in the meantime is the one retried.
                            if (Html132228.this.reloadUrl != null) {
                                view.loadUrl(Html132228.this.reloadUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        private boolean openInExternalApp(Uri uri, String scheme) {
            // Recorded before the attempt, so an about:blank that follows can replay this link;
            // any exception from building or starting the intent shows a toast and returns false.
            this.currentUrl = uri.toString();
            try {
                Intent intent = BuildFlags.createIntent(uri, scheme);
                Html132228.this.startActivity(intent);
                return true;
            } catch (Exception e1) {
                Toast.makeText(Html132228.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the navigation is handled here and the WebView must not load it, false
         * when the WebView should load it. Checks run in a fixed order: app URIs, tel, sms and
         * smsto (only when openExternally is false), mailto, geo, market and vnd.youtube, then the
         * openExternally branch, then the webkit asset page and about:blank, and last anything
         * else loads in the WebView.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String fullUri = uri.toString();
            boolean reopenPrevious = false;
            if (UriChecker.isAppUri(uri)) {
                if (!BuildFlags.launchUri(Html132228.this, uri)) {
                    Toast.makeText(Html132228.this.getApplicationContext(), Html132228.this.getString(R.string.failed_to_open_url, UriChecker.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                // Recorded even when launching failed, so a following about:blank replays the same
                // URI.
                this.currentUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startIntentSafely(Intent.ACTION_DIAL, UriIntentFactory.transform(UriChecker.getPhoneUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else {
                // With openExternally true these schemes skip this branch and are opened through
                // the external-URI path below.
                if (!Html132228.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                    openInExternalApp(UriIntentFactory.transform(uri, 5432), scheme);
                    return true;
                }
                if ("mailto".equals(scheme)) {
                    startIntentSafely(Intent.ACTION_VIEW, UriIntentFactory.transform(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startIntentSafely(Intent.ACTION_VIEW, UriIntentFactory.transform(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startIntentSafely(Intent.ACTION_VIEW, UriIntentFactory.transform(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startIntentSafely(Intent.ACTION_VIEW, UriIntentFactory.transform(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (Html132228.this.openExternally) {
                    String externalUrl = null;
                    Uri fallbackUri = null;
                    try {
                        if (UriChecker.isHttpUri(uri)) {
                            this.currentUrl = fullUri;
                            return false;
                        }
                        fallbackUri = UriIntentFactory.toExternalUri(uri);
                        externalUrl = fallbackUri.toString();
                        try {
                            try {
                                BuildFlags.openUrl(view.getContext(), externalUrl);
                            } catch (ActivityNotFoundException e1) {
                                Toast.makeText(Html132228.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                            }
                            this.currentUrl = externalUrl;
                            return true;
                        } catch (Exception e2) {
                        }
                    } catch (Exception e3) {
                    }
                    // Opening externally failed: report the address that could not be opened
                    String urlLabel;
                    if (UriChecker.isHttpUri(uri)) {
                        urlLabel = UriChecker.formatDisplayText(UriChecker.getDisplayText(uri));
                    } else if (fallbackUri != null) {
                        Toast.makeText(Html132228.this.getApplicationContext(), Html132228.this.getString(R.string.failed_to_open_url, UriChecker.getDisplayText(fallbackUri)), Toast.LENGTH_SHORT).show();
                        this.currentUrl = externalUrl;
                        return true;
                    } else {
                        urlLabel = UriChecker.getDisplayText(uri);
                    }
                    Toast.makeText(Html132228.this.getApplicationContext(), Html132228.this.getString(R.string.failed_to_open_url, urlLabel), Toast.LENGTH_SHORT).show();
                    this.currentUrl = fullUri;
                    return true;
                } else if ("file:///android_asset/webkit/".equals(fullUri)) {
                    return false;
                } else {
                    if ("about:blank".equalsIgnoreCase(fullUri)) {
                        // A blank page after an external scheme link: replay that link instead of staying blank
                        Uri prevUri = Uri.parse(this.currentUrl);
                        if (prevUri != null) {
                            String prevScheme = prevUri.getScheme();
                            if ("andromo".equals(prevScheme) || "tel".equals(prevScheme) || "mailto".equals(prevScheme) || "geo".equals(prevScheme) || "market".equals(prevScheme) || "vnd.youtube".equals(prevScheme) || "sms".equals(prevScheme) || "smsto".equals(prevScheme)) {
                                reopenPrevious = true;
                            }
                        }
                        // If a tel link was last handled and the WebView then lands on
                        // about:blank, the same tel URI is handled again; otherwise the last
                        // recorded address, such as the previous web page, is loaded in place of
                        // the blank page.
                        if (reopenPrevious) {
                            handleUrlScheme(view, prevUri);
                            return true;
                        }
                        view.loadUrl(this.currentUrl);
                        return true;
                    }
                    // Any other address is recorded and left to the WebView to load.
                    this.currentUrl = fullUri;
                    return false;
                }
            }
        }

        /**
         * Records the URI first, then starts the intent; any exception is caught, shows the given
         * message unless it is 0, and returns false.
         */
        private boolean startIntentSafely(String action, Uri uri, int errorMessage) {
            this.currentUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Html132228.this.startActivity(intent);
                return true;
            } catch (Exception e2) {
                if (errorMessage != 0) {
                    Toast.makeText(Html132228.this.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clears the loading flag, collapses the refresh action, syncs cookies to storage, and
            // after a blank page clears the back history so Back doesn't return to it.
            Html132228.this.loading = false;
            if (Html132228.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(Html132228.this.refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Blank pages are not recorded, so reloadUrl keeps the last real address for refresh
            // and retry.
            if (!url.equals("about:blank")) {
                Html132228.this.reloadUrl = url;
            }
            Html132228.this.loading = true;
            Html132228.this.showRefreshAction();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both onReceivedError overloads funnel into handleLoadError with the failing address,
            // so either callback reaches the same recovery.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Untrusted certificates are rejected like every other SSL error
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlScheme(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty address is swallowed: nothing is loaded and currentUrl takes that
            // value.
            if (url == null || url.equals("")) {
                this.currentUrl = url;
                return true;
            }
            return handleUrlScheme(view, Uri.parse(url));
        }
    }
}
