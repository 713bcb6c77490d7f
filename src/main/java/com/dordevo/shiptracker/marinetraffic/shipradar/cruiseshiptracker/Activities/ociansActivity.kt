/*
 * Shows web content chosen by the "type" and "url" intent extras. A type of "wind" builds an HTML
 * page holding an embedded wind map, with its frame sized to the screen. Any other valid type
 * loads the given url directly. myWebClient keeps every navigation inside the WebView and hides
 * the progress bar once a page finishes. The back key steps through WebView history before closing
 * the activity. onDestroy destroys the WebView and nulls it.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.DataValidity.DataValidity
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

class ociansActivity : AppCompatActivity() {
    /**
     * Non-null from onCreate until onDestroy; every use relies on !!.
     */
    var webView: WebView? = null
    var progressBar: ProgressBar? = null
    var url: String? = null
    var type: String? = null
    /**
     * The 400 defaults are replaced with the screen size in onCreate before getDataFromIntent
     * reads them.
     */
    var height: Int = 400
    var width: Int = 400
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocians)

        webView = findViewById<WebView?>(R.id.webView)
        progressBar = findViewById(R.id.progressBar)
        // Both get overwritten by getDataFromIntent with the extras, which may be null.
        url = ""
        type = ""

        webView!!.getSettings().setJavaScriptEnabled(true);
        webView!!.getSettings().setLoadWithOverviewMode(true);
        webView!!.getSettings().setUseWideViewPort(true);
        webView!!.getSettings().setAllowFileAccess(true);
        webView!!.getSettings().setAllowContentAccess(true);
        webView!!.getSettings().setAllowFileAccessFromFileURLs(false);
        webView!!.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView!!.getSettings().setDomStorageEnabled(true);
        webView!!.setInitialScale(1);
        webView!!.setWebChromeClient(WebChromeClient())
        webView!!.getSettings().setAllowFileAccess(true);
        // The later ON_DEMAND call wins over ON.
        webView!!.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView!!.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Replaced further down by myWebClient, which is the client in effect for every load.
        webView!!.setWebViewClient(WebViewClient())
        webView!!.getSettings().setJavaScriptEnabled(true);
        webView!!.getSettings().setLoadWithOverviewMode(true);
        webView!!.getSettings().setUseWideViewPort(true);


        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // These are raw pixels. A 1080x2340 screen gives the wind iframe width 1080 and height
        // 2340.
        height = displayMetrics.heightPixels
        width = displayMetrics.widthPixels


        // Set before any load starts, so even the first page is handled by myWebClient and hides
        // the progress bar.
        webView!!.setWebViewClient(myWebClient())
        getDataFromIntent()


    }

    private fun getDataFromIntent() {
        val intent = getIntent()
        url = intent.getStringExtra("url")
        type = intent.getStringExtra("type")
        // With no valid type nothing is loaded, and the progress bar is left as the layout set it.
        if (DataValidity.isValidString(type)) {
            progressBar!!.visibility = View.VISIBLE

            // The match ignores case, so "Wind" also takes this branch.
            if (type.equals("wind", ignoreCase = true)) {
                try {
                    // Only the iframe's width and height attributes follow the screen. The
                    // width=400 and height=600 inside the embed URL stay fixed.
                    val mapEmbed: String =
                        "<!DOCTYPE html><html> <head> <meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" /> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> <link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" /></head> <body style=\"background:#394e92;margin:0 0 0 0; padding:0 0 0 0;\"> <iframe style=\"background:#394e92;\" width=' " + width + "' height='" + height + "' src=\"https://embed.windy.com/embed2.html?lat=33.193&lon=73.279&detailLat=34.830&detailLon=72.440&width=400&height=600&zoom=6&level=surface&overlay=wind&product=ecmwf&menu=&message=&marker=&calendar=now&pressure=&type=map&location=coordinates&detail=true&metricWind=default&metricTemp=default&radarRange=-1\" frameborder=\"0\"></iframe> </body> </html> "
                    // The base URL gives relative links such as hdpi.css something to resolve
                    // against. No history URL is passed.
                    webView!!.loadDataWithBaseURL(
                        "http://vimeo.com",
                        mapEmbed,
                        "text/html",
                        "UTF-8",
                        null
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // With an invalid url nothing loads, and the bar shown above stays visible,
                // because only onPageFinished hides it.
                if (DataValidity.isValidString(url)) {
                    try {
                        webView!!.loadUrl(url!!)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    protected override fun onResume() {
        super.onResume()
        webView!!.resumeTimers()
        webView!!.onResume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes only the back key's down event. It steps back in history if it can, otherwise
        // it finishes, and returns true so the default back handling does not also run.
        if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    inner class myWebClient : WebViewClient() {
        /**
         * Each link is reloaded in this same WebView, and returning true stops the system from
         * opening it elsewhere.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Called for every finished page, so the bar hides after each navigation.
            progressBar!!.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Any later !! access to webView would throw, so nothing may touch it after this.
        webView!!.destroy()
        webView = null
        super.onDestroy()
    }
}
