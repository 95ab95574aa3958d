/*
 * Shows a web page full-screen under a title bar with a back button and a thin loading bar. start
 * packs a url and a title into an Intent and launches the screen. onCreate configures the WebView
 * and starts loading it before composing the layout, so the view handed to AndroidView is already
 * loading. The url, the title and the WebView come from lazy delegates, each built once on first
 * read and then reused. progress is Compose state that decides whether the loading bar shows.
 */
package com.teltavik.helper.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.teltavik.helper.R
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import app.ui.CkWebAction
import app.ui.CkWebChromeClient

class CkWebActivity : BaseComponentActivity() {

    /**
     * A lazy delegate runs its initializer only on the first read. url is read and cast in
     * prepareContent and title in OnTitleView, while webView is read in both prepareContent and
     * OnAndroidWebView, so they share one WebView instance.
     */
    private val url by lazy(CkWebAction(this, 1))
    private val title by lazy(CkWebAction(this, 2))
    private val webView by lazy(CkWebAction(this, 3))
    @JvmField
    val progress = mutableFloatStateOf(0f)

    @Composable
    internal fun OnTitleView() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Spacer(
                modifier = Modifier.width(10.dp)
            )
            // Box stacks its children, so the back button aligned to the start edge and the title
            // aligned to the centre share the same 44 dp row; clicks are throttled and run the
            // CkWebAction built with code 4.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(44.dp)
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 10.dp, vertical = 0.dp)
                    .clickableThrottled(onClick = { CkWebAction(this@CkWebActivity, 4)() }),
                contentAlignment = Alignment.Center
            ) {
                ImageHelper.LoadLocalImageFitCenter(
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp),
                    drawableId = R.drawable.ic_arrow_to_left
                )
            }
            Text(
                text = title as String,
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Center),
                color = colorResource(R.color.black),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
        }
    }

    @Composable
    internal fun OnAndroidWebView() {
        // The factory returns the single lazily built WebView, already configured and loading,
        // instead of creating a new one.
        AndroidView(
            factory = { webView as WebView },
            modifier = Modifier.fillMaxSize()
        )
    }

    @Composable
    internal fun OnLinearProgressView() {
        // The bar appears only strictly between 0 and 1: 0 and 1 both hide it, while 0.4 shows a
        // bar 40% full.
        if (progress.floatValue > 0F && progress.floatValue < 1F){
            LinearProgressIndicator(
                progress = { progress.floatValue },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                color = colorResource(R.color.cr_2525ff),
                trackColor = colorResource(R.color.cr_global_start),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }


    /** Readies the page's WebView and loads the url it was started with. */
    @SuppressLint("SetJavaScriptEnabled")
    internal fun prepareContent() {
        (webView as WebView).apply {
            // JavaScript and DOM storage are switched on for pages that need scripts and web
            // storage.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient makes link navigation load inside this WebView instead of
            // handing the url to another app.
            webViewClient = WebViewClient()
            // The chrome client is given this activity, which owns the progress state.
            webChromeClient = CkWebChromeClient(this@CkWebActivity)
            loadUrl(this@CkWebActivity.url as String)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the WebView has its settings, clients and url before the
        // AndroidView factory first receives it.
        prepareContent()
        setContent {
            // Column order puts the title bar on top, then the 3 dp progress bar when visible,
            // then the WebView filling the rest.
            Column(modifier = Modifier.fillMaxSize()) {
                OnTitleView()
                OnLinearProgressView()
                OnAndroidWebView()
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            // The extras are stored under the keys KEY_CK_URL and KEY_CK_TITLE.
            val intent = Intent(context, CkWebActivity::class.java)
            intent.putExtra("KEY_CK_URL", url)
            intent.putExtra("KEY_CK_TITLE", title)
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
