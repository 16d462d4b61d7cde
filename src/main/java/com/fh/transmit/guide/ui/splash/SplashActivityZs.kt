/*
 * Runs the launch screen. On start it stores the agreement URLs, then either plays the animation
 * at once or first shows the privacy dialog. Agreeing records consent and plays the animation,
 * while cancelling closes the screen. Once the animation starts, a runnable posted for 3000 ms
 * later opens MainActivity a single time and finishes this screen. For channels containing "baidu"
 * the URLs are fixed in code; for other channels they come from a background server call, and the
 * back key is swallowed the whole time.
 */
package com.fh.transmit.guide.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import com.airbnb.lottie.LottieAnimationView
import com.fh.transmit.guide.R
import com.valvatec.main.MainActivity
import com.valvatec.main.base.BaseGuideActivity
import app.di.modules.AgreementStore
import appcore.common.util.ChannelUtil
import appcore.net.api.ApiClient
import app.privacy.guide.agreement.dialog.ui.PrivacyDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用启动闪屏页面
 */
class SplashActivityZs : BaseGuideActivity() {
    // 闪屏页布局资源 id
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // For "baidu" channels the URLs are stored synchronously before the check runs; for other
        // channels the fetch is launched in the background and not awaited, so the dialog can
        // appear before it completes.
        loadAgreements()
        checkPrivacyAgreement()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * delayedNavigation is posted here, which is why onDestroy clears this handler.
     */
    val mainHandler = Handler()
    val delayedNavigation = Runnable {
        handleSplashNavigation()
    }

    /**
     * 播放启动画面动画并设置跳转延迟
     */
    fun playSplashAnimation() {
        findViewById<LottieAnimationView>(R.id.ll_ani).visibility = android.view.View.VISIBLE
        findViewById<LottieAnimationView>(R.id.ll_ani).playAnimation()
        // The delay counts from the start of the animation, not from its end, so navigation
        // happens 3000 ms after this call however long the animation runs.
        mainHandler.postDelayed(delayedNavigation, 3000)
    }

    /**
     * 处理闪屏页面导航逻辑
     */
    fun handleSplashNavigation() {
        startMainActivity()
    }

    /**
     * 加载协议内容
     */
    fun loadAgreements() {
        val channelUrl = ChannelUtil.getChannel(this)
        // This is a substring match, so a channel such as "xx_baidu_2" also takes this branch, and
        // the return below skips the server fetch.
        if (channelUrl.contains("baidu")) {
            AgreementStore.put(
                "privacy_agreement",
                "https://h5.guide-app.example/protocol-config/grtszn/33bbc4fbdf6f4486ba04a4f518219848.html"
            )
            AgreementStore.put(
                "user_agreement",
                "https://h5.guide-app.example/protocol-config/grtszn/012cfec7b03a4e1da2bc6ef23f6fbfa5.html"
            )
            AgreementStore.put(
                "sdk_list_agreement",
                "https://h5.guide-app.example/protocol-config/grtszn/422d7ea39afe448898c771c2d5652ef5.html"
            )
            AgreementStore.put(
                "detailed_list_agreement",
                "https://h5.guide-app.example/protocol-config/grtszn/30e43258fc7541edb9b37721a28d9364.html"
            )
            return
        }

        // Other channels fetch the agreement URLs from the server
        CoroutineScope(Dispatchers.IO).launch {
            // Any exception is swallowed, which leaves the store with whatever it already held.
            try {
                val res = ApiClient(1).create().getAgreementList()
                // Only a 200 code with non-null data changes the store; any other response leaves
                // it untouched.
                if (res.code == 200 && res.data != null) {
                    for (agreement in res.data!!) {
                        // Types 1, 2, 7 and 8 map to the four keys, and other types are ignored.
                        // Null entries fail every check through ?. and are skipped.
                        if (agreement?.protocolType == 1) {
                            AgreementStore.put("privacy_agreement", agreement.protocolUrl)
                        }
                        if (agreement?.protocolType == 2) {
                            AgreementStore.put("user_agreement", agreement.protocolUrl)
                        }
                        if (agreement?.protocolType == 7) {
                            AgreementStore.put("sdk_list_agreement", agreement.protocolUrl)
                        }
                        if (agreement?.protocolType == 8) {
                            AgreementStore.put("detailed_list_agreement", agreement.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /** 检查用户是否已同意隐私协议 */
    fun checkPrivacyAgreement() {
        val agreed = AgreementStore.isAgreed()
        if (agreed) {
            playSplashAnimation()
        } else {
            PrivacyDialog.show(
                this,
                object : PrivacyDialog.ClickAction {
                    override fun onCancel() {
                        // Cancelling closes the splash without navigating, so the app never
                        // reaches MainActivity.
                        finish()
                    }

                    override fun onAgree() {
                        // Consent is saved before the animation starts, so the delayed navigation
                        // only follows an explicit agreement.
                        AgreementStore.setAgreed(true)
                        playSplashAnimation()
                    }
                },
            )
        }
    }

    var canNavigate = true

    /**
     * 启动主屏幕
     */
    fun startMainActivity() {
        // The flag is cleared before starting MainActivity, so repeated calls start it at most
        // once.
        if (canNavigate) {
            canNavigate = false
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP makes an existing MainActivity instance in the task come to the top
            // instead of stacking a new one above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    val looperHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        looperHandler.removeCallbacksAndMessages(null)
        // Drops any pending delayedNavigation, so it cannot start MainActivity after this screen
        // is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 禁用返回按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed, so it cannot close the splash or the privacy dialog flow;
        // other keys go to the default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
