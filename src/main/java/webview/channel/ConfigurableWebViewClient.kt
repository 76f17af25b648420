package webview.channel

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// A WebViewClient whose answer to shouldOverrideUrlLoading can be set.
class ConfigurableWebViewClient : WebViewClient() {

    var returnValueForShouldOverrideUrlLoading = false

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        returnValueForShouldOverrideUrlLoading

    @Deprecated("Deprecated in Android")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        returnValueForShouldOverrideUrlLoading

    companion object {
        // What an event handler gives back once the event is handled.
        val marker = Unit
    }
}
