/*
 * Shows a page in a WebView under a top bar, reading the title and the URL from the extras that
 * WebLauncher puts in the intent.
 */
package appcore.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity
import common.core.util.MortgageUiHelper

/**
 * Web page screen: the "url" extra under the "title" extra.
 */
class WebActivity : BaseGuideActivity() {
    override fun getLayoutId(): Int = R.layout.activity_web

    override fun initView() {
        MortgageUiHelper.applyTopBar(this, findViewById(R.id.rl_top))
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        // Without a url extra the WebView loads nothing.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
