/*
 * Shows a full-width dialog asking the user to accept the privacy policy and the user agreement.
 * Their titles are tappable links that open those agreements in the web screen. show() creates the
 * dialog for an activity, hands over the caller's ClickAction and makes the activity its owner.
 * onCreate then sets up the window and calls setupAgreementText, which builds the text and wires
 * the buttons. Touches outside and key presses never close it; agree dismisses it after the
 * callback, and Back finishes the owner activity.
 */
package app.privacy.guide.agreement.dialog.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import appcore.ui.web.WebLauncher
import com.airbnb.lottie.LottieAnimationView
import com.fh.transmit.guide.R
import com.widget.text.SpanBuilder

/**
 * 隐私协议
 */
class PrivacyDialog(context: Context) :
    Dialog(context) {

    /**
     * Receives the button taps; show() assigns it before showing the dialog, and the button
     * listeners read it only when tapped.
     */
    var clickAction: ClickAction? = null //按钮回调

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This has to come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题栏
        // The layout must provide tv_agreement, tv_cancel and tv_agree, which setupAgreementText
        // looks up.
        setContentView(R.layout.dialog_privacy) //设置弹窗样式
        setCanceledOnTouchOutside(false)  //触摸屏幕不让消失
        // Transparent background so only the layout's own drawing shows. Width fills the screen
        // and height wraps the content.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs after setContentView so that the views it looks up already exist.
        setupAgreementText()
    }

    /**
     * Returning true consumes every key, so keys never close the dialog. Back finishes the owner
     * activity instead, and does nothing when no owner is set.
     */
    @Override
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ownerActivity!=null){
                ownerActivity!!.finish()
            }
        }
        return true
    }

    /**
     * Builds the notice as one spanned sentence with two styled links, then attaches the button
     * listeners.
     */
    private fun setupAgreementText() {
        // A transparent highlight keeps a tapped link from being tinted while pressed.
        findViewById<TextView>(R.id.tv_agreement)!!.setHighlightColor(Color.TRANSPARENT)
        // 链接
        val agreementText = SpanBuilder.with(findViewById(R.id.tv_agreement))
        agreementText.append(" 在您使用我们产品前，请仔细阅读")
        agreementText.append("《隐私政策》")
        agreementText.setForegroundColor(Color.parseColor("#53CBF4"))
        agreementText.setClickSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // This refers to the nested AppModules object below, not the one in
                        // app.core.modules.
                        AppModules.openPrivacyAgreement(context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Color and underline are set after super so they replace the default link
                        // styling.
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#53CBF4")
                        ds.isUnderlineText = true
                    }
                })
        agreementText.append("和")
        agreementText.append("《用户服务协议》")
        agreementText.setForegroundColor(Color.parseColor("#53CBF4"))
        // The second link copies the first link's colour and underline styling but opens the user
        // agreement.
        agreementText.setClickSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    AppModules.openUserAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#53CBF4")
                    ds.isUnderlineText = true
                }
            })
        agreementText.append("全部条款。您同意隐私政策仅代表您已了解应用提供的功能。无须个人信息，即可使用基本功能服务。")
        agreementText.create()
        // Cancel leaves the dialog open for the callback to handle, while agree dismisses it after
        // the callback. clickAction must be set before either button is tapped.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v ->
            clickAction!!.onCancel()
        }
        findViewById<LottieAnimationView>(R.id.tv_agree).setOnClickListener { v ->
            clickAction!!.onAgree()
            dismiss()
        }
    }

    /**
     * Callback pair for the two buttons, passed in through show().
     */
    interface ClickAction{
        fun onCancel()
        fun onAgree()
    }

    /**
     * Opens each agreement in WebActivity by its AgreementStore key, with the Chinese title shown
     * in the top bar.
     */
    object AppModules {
        fun openPrivacyAgreement(context: Context) {
            WebLauncher.openAgreement(
                context,
                "privacy_agreement",
                "隐私协议",
            )
        }

        fun openUserAgreement(context: Context) {
            WebLauncher.openAgreement(
                context,
                "user_agreement",
                "用户协议",
            )
        }
    }

    companion object {
        /**
         * A null activity shows nothing. The activity becomes the owner so Back can finish it.
         */
        fun show(activity: Activity?, clickAction: ClickAction?) {
            if(activity!=null){
                // The activity is the dialog's context, so the dialog uses that activity's window
                // and theme.
                val agreementDialog = PrivacyDialog(activity)
                agreementDialog.clickAction = clickAction
                agreementDialog.ownerActivity = activity
                agreementDialog.show()
            }
        }
    }
}
