/*
 * Collects a feedback report on one screen: a category chosen in a radio group, free text and an
 * 11-digit mobile number, which are packed into a FeedbackRequest and passed to the GUIDEXR view
 * model. initView attaches every listener. The radio listener keeps feedbackType and the button
 * text colors in step, and submitFeedback reads that field and the two text boxes at send time.
 * observeViewModel watches submitResult, and each message it emits is toasted before the screen
 * closes. A separate dialog, kept in the dialog field and reused, offers a fixed contact string to
 * copy.
 */
package com.quaritia.ddfkfv.settings

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvatec.model.FeedbackRequest
import com.fh.transmit.guide.R
import com.quaritia.ddfkfv.bnvhgd.GUIDEUS
import com.yutuyg.hjnmhg.GUIDEXR
import java.util.regex.Pattern
import android.text.TextUtils
import appcore.common.util.AppInfo
import common.core.util.MortgageUiHelper
import app.storage.data.SharedPrefs
import appcore.common.util.ToastUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 意见反馈
 */
class GUIDESG : GUIDEUS<GUIDEXR>() {

    override fun getLayoutId(): Int {
        // The layout resource for this screen, returned as a raw id rather than through R.
        return 2131427359
    }

    /**
     * Null until the contact link is first tapped. showContactDialog then creates it and keeps it
     * for later taps.
     */
    var dialog: Dialog? = null

    /**
     * feedbackType    int
     *     反馈类型 1 app体验问题 2 意见或建议 3 功能异常 99 其他
     */
    var feedbackType = 1

    override fun initData() {

    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, not only the first, so the flag is true from the first time this
        // screen is left.
        SharedPrefs.prefs().put("isFirst",true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Written as soon as the view is built, before any listener is attached.
        SharedPrefs.prefs().put("isDisplayNative",true)
        val rl_top = findViewById<ConstraintLayout>(R.id.rl_top)
        MortgageUiHelper.applyTopBar(this@GUIDESG, rl_top)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v: View ->
            onBackIconClick(
                v
            )
        }
        val intent = intent
        // The title comes only from the launching intent's "title" extra. When that extra is
        // absent, the title view is given null.
        if (intent != null) {
            // 获取 Intent 中的文本
            val title = intent.getStringExtra("title")
            findViewById<TextView>(R.id.tv_title).text = title
        }

        // 文本编辑器
        findViewById<EditText>(R.id.et_idea)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // 在文本改变之前调用
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // This reads the field itself rather than s. The toast fires on every change
                    // while the text is 200 characters or longer, so typing the 201st character
                    // shows it again. Nothing here blocks further input.
                    if (findViewById<EditText>(R.id.et_idea).text.length >= 200) {
                        ToastUtil.show("已达到最大输入限制")
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // 在文本改变之后调用
                }
            })
        // Both callbacks are empty, so the phone number is checked only at submit time.
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // 在文本改变之后调用
            }
        })
        // Sends each checked change to onFeedbackTypeChecked, which is the only code that writes
        // feedbackType.
        findViewById<RadioGroup>(R.id.rg_feedback)
            .setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                onFeedbackTypeChecked(
                    group, checkedId
                )
            }
        findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { v: View -> onCloseClick(v) }
        // 提交反馈
        findViewById<TextView>(R.id.tv_commit)
            .setOnClickListener { v: View -> submitFeedback(v) }
        // 联系客服
        findViewById<TextView>(R.id.tv_lxkf)
            .setOnClickListener { showContactDialog() }
    }

    /**
     * 弹出联系客服弹窗
     */
    fun showContactDialog() {
        // The dialog is created once and reused. setContentView and both click listeners are
        // applied again on every call, so each showing starts from freshly inflated views.
        if (dialog == null) {
            dialog = Dialog(this, 2131755240)
        }
        dialog!!.setContentView(2131427410)
        dialog!!.findViewById<View>(R.id.iv_close)
            .setOnClickListener { v: View -> dismissDialog(v) }
        dialog!!.findViewById<View>(R.id.tv_copy)
            .setOnClickListener { v: View -> copyQqNumber(v) }
        // Tapping outside closes the dialog, as does the close icon.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
    }

    override fun createViewModel(): GUIDEXR {
        return getViewModel(
            clazz = GUIDEXR::class
        )
    }

    override fun observeViewModel() {
        // Any message from submitResult is shown and then ends the screen. The observer is bound
        // to this screen as its lifecycle owner.
        getViewModel().submitResult
            .observe(this
            ) { message: String? -> showSubmitResult(message) }
    }

    private fun onFeedbackTypeChecked(group: RadioGroup?, checkedId: Int) {
        // Each branch sets feedbackType, gives one radio button color 2131034163 and the other
        // three 2131034170. For example, 2131231220 sets type 1 and highlights rb_jy. An id
        // matching none of the four cases leaves feedbackType and the colors unchanged.
        when (checkedId) {
            2131231219 -> {
                //功能异常
                feedbackType = 3
                findViewById<RadioButton>(R.id.rb_gz)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_jy)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_ts)
                    .setTextColor(resources.getColor(2131034163))
                findViewById<RadioButton>(R.id.rb_qt)
                    .setTextColor(resources.getColor(2131034170))
            }

            2131231220 -> {
                //app体验问题
                feedbackType = 1
                findViewById<RadioButton>(R.id.rb_jy)
                    .setTextColor(resources.getColor(2131034163))
                findViewById<RadioButton>(R.id.rb_ts)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_gz)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_qt)
                    .setTextColor(resources.getColor(2131034170))
            }

            2131231221 -> {
                // 其他
                feedbackType = 99
                findViewById<RadioButton>(R.id.rb_qt)
                    .setTextColor(resources.getColor(2131034163))
                findViewById<RadioButton>(R.id.rb_jy)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_ts)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_gz)
                    .setTextColor(resources.getColor(2131034170))
            }

            2131231222 -> {
                // 意见或建议
                feedbackType = 2
                findViewById<RadioButton>(R.id.rb_ts)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_jy)
                    .setTextColor(resources.getColor(2131034163))
                findViewById<RadioButton>(R.id.rb_gz)
                    .setTextColor(resources.getColor(2131034170))
                findViewById<RadioButton>(R.id.rb_qt)
                    .setTextColor(resources.getColor(2131034170))
            }
        }
    }

    private fun dismissDialog(v: View) {
        // Reached only from the dialog's close icon, which exists only after showContactDialog has
        // assigned dialog, so the !! holds on this path.
        dialog!!.dismiss()
    }

    private fun showSubmitResult(msg: String?) {
        ToastUtil.show(msg)
        // Closes after any result message, whatever its text, so every reply from the view model
        // ends the screen.
        finish()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun submitFeedback(v: View) {
        //验证手机号，反馈内容和联系人都不能为空
        if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 ||
            !validatePhone(findViewById<EditText>(R.id.et_phone).text.toString())) {
            ToastUtil.show("请输入正确的手机号码")
            return
        }
        // Trimming drops every character at or below ' ' from both ends. Text made only of spaces
        // or control characters therefore counts as empty.
        if (TextUtils.isEmpty(
                findViewById<EditText>(R.id.et_idea)
                    .text
                    .toString().trim { it <= ' ' }
            ) ||
            TextUtils.isEmpty(
                findViewById<EditText>(R.id.et_phone)
                    .text.toString().trim { it <= ' ' }
            ) || findViewById<EditText>(R.id.et_phone).text.toString().length != 11
        ) {
            ToastUtil.show("反馈内容或者联系人不能为空")
            return
        }
        // Values are trimmed the same way as in the checks. feedbackType is whatever the last
        // radio selection set, or 1 if the group was never touched.
        val feedbackData = FeedbackRequest()
        feedbackData.appSource = "grtszn"
        feedbackData.appVersion = AppInfo.versionName()
        feedbackData.deviceId = AppInfo.deviceId()
        feedbackData.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
        feedbackData.contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
        feedbackData.feedbackType = feedbackType
        // The outcome arrives later through submitResult, which observeViewModel turns into a
        // toast and finish.
        getViewModel().submit(feedbackData)
    }

    private fun onBackIconClick(v: View) {
        finish()
    }

    private fun copyQqNumber(v: View) {
        // 获取剪贴板管理器
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建一个新的剪贴数据对象
        val clipData: ClipData = ClipData.newPlainText("Label", "100200300")
        // 将剪贴数据对象设置为剪贴板的内容
        clipboard.setPrimaryClip(clipData)
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * 检测手机号
     */
    fun validatePhone(phone: String?): Boolean {
        try {
            // An anchored pattern for 11 digits: a leading 1, a second digit from 3 to 9, then
            // nine more digits. Any exception raised while matching makes the method return false.
            val pattern =
                Pattern.compile("^1[3-9]\\d{9}$")
            val matcher = pattern.matcher(phone)
            return matcher.matches()
        } catch (e: Exception) {
            return false
        }
    }
}
