/*
 * Builds the settings screen: it binds the layout through GuideNavigator and shows the app
 * version. It then wires each row to an action that runs inside GuideNavigator.navigate, and keeps
 * a push toggle stored under "isPush" in SharedPrefs. Account unregistration takes two chained
 * dialogs, and agreement revocation takes one. Both end by posting exitRunnable on delayHandler
 * for 3000 ms; that runnable clears stored consent, push and account state and finishes the task,
 * and onDestroy drops any pending post. The update check sends a ConfigRequest from a main-thread
 * coroutine, parses the returned JSON into VersionInfo and either opens UpdateDialog or shows an
 * up-to-date toast.
 */
package com.quaritia.ddfkfv.settings

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import appcore.common.util.AccountCache
import appcore.common.util.AppInfo
import appcore.common.util.ChannelUtil
import appcore.common.util.ClickBinder
import app.storage.data.SharedPrefs
import appcore.common.util.ToastUtil
import appcore.common.util.UpdateChecker
import appcore.common.util.VersionUtil
import app.di.modules.AgreementStore
import appcore.guide.util.GuideNavigator
import appcore.net.api.ApiClient
import appcore.ui.web.WebLauncher
import appcore.ui.widget.dialog.OctodecimaryAdapter
import appcore.ui.widget.dialog.QuattuordecimaryAdapter
import appcore.ui.widget.dialog.UpdateDialog
import com.fh.transmit.guide.R
import com.google.gson.Gson
import com.quaritia.ddfkfv.bnvhgd.BaseFragment
import com.guidedata.bean.ConfigRequest
import com.guidedata.bean.VersionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All view lookups go through requireView(), so the methods below only work while the fragment's
 * view exists.
 */
class SettingsFragment : BaseFragment() {
    /**
     * Dialog fields start null and are created on first use, then reused on later clicks.
     */
    private var updateDialog: UpdateDialog? = null
    private var unregisterDialog: QuattuordecimaryAdapter? = null
    private var deleteAccountDialog: QuattuordecimaryAdapter? = null
    private var agreementDialog: OctodecimaryAdapter? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    /**
     * The push icon state is set before its click listener is attached, so the first tap toggles
     * from the stored value.
     */
    override fun initView() {
        GuideNavigator.bindLayout(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fy_setting))
        val tvVersion: TextView = requireView().findViewById(R.id.tv_version)
        val versionName = AppInfo.versionName()
        // For example, a versionName of "1.2.0" displays as "V 1.2.0".
        tvVersion.text = "V $versionName"
        updatePushCheckIcon()
        requireView().findViewById<ImageButton>(R.id.iv_check).setOnClickListener(this::onPushCheckClick)


        // 备案
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_mine_bah).apply {
            // Underlines the record-filing link text so it reads as a link.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }, object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    WebLauncher.openUrl(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
                }
            }
        })

        // 检查更新
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_update1), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    checkVersion()
                }
            }
        })

        // 用户协议
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_invite1), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    WebLauncher.openAgreement(requireActivity(), "user_agreement", "用户协议")
                }
            }
        })

        // 关于我们
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_gywm), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    startActivity(Intent(requireActivity(), AboutActivity::class.java))
                }
            }
        })

        // 意见反馈
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_yjfk), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    startActivity(Intent(requireActivity(), GUIDESG::class.java).putExtra("title", "意见反馈"))
                }
            }
        })

        // 隐私协议
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_ys), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    WebLauncher.openAgreement(requireActivity(), "privacy_agreement", "隐私协议")
                }
            }
        })

        // 第三方SDK列表
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_sdk), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    WebLauncher.openAgreement(requireActivity(), "sdk_list_agreement", "第三方SDK列表")
                }
            }
        })
        // 收集个人信息明示清单
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_detailed), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    WebLauncher.openAgreement(requireActivity(), "detailed_list_agreement", "收集个人信息明示清单")
                }
            }
        })



        // 账号注销
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_account_unregist).apply {
            // The row is hidden when the channel name contains the given substring and shown
            // otherwise; its click binding is attached either way.
            visibility = if (ChannelUtil.getChannel(requireActivity()).contains("vivo")){
                View.GONE
            }else{
                View.VISIBLE
            }
        }, object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    // The dialog is built once with mode 0; the confirm listener is set again on
                    // every click, replacing the previous one on the same instance.
                    if (deleteAccountDialog == null) {
                        deleteAccountDialog = QuattuordecimaryAdapter(requireActivity(), 0)
                    }
                    deleteAccountDialog!!.setOnConfirmListener(object : QuattuordecimaryAdapter.OnConfirmListener {
                        override fun onConfirm() {
                            // Confirming the first dialog only opens the second, mode 1 dialog;
                            // the exit is scheduled from there.
                            showUnregisterDialog()
                        }
                    })
                    deleteAccountDialog!!.show()
                }
            }
        })

        // 删除账号
        ClickBinder.bindClick(requireView().findViewById<RelativeLayout>(R.id.rl_delete_user), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    if (agreementDialog == null) {
                        agreementDialog = OctodecimaryAdapter(requireActivity())
                    }
                    agreementDialog!!.setOnConfirmListener(object : OctodecimaryAdapter.OnConfirmListener {
                        override fun onConfirm() {
                            Toast.makeText(requireActivity(), "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                            // The same exitRunnable is posted each time, so repeated confirms
                            // queue several runs; the first run clears the rest.
                            delayHandler.postDelayed(exitRunnable, 3000)
                        }
                    })
                    agreementDialog!!.show()
                }
            }
        })
    }

    override fun onRefreshData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every pending callback here stops a queued exit from calling requireActivity()
        // after the fragment is gone, where it would throw IllegalStateException.
        delayHandler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        // Both flags are written as true each time the fragment stops, whatever their previous
        // values.
        SharedPrefs.prefs().put("isFirst", true)
        SharedPrefs.prefs().put("isFirst3", true)
    }


    
    /**
     * Property initializers run at construction, so this runnable and delayHandler exist before
     * initView can post to them, even though they are declared later in the class.
     */
    private val exitRunnable = Runnable { logoutAndExit() }
    private var delayHandler = Handler(Looper.getMainLooper())


    
    // 清除协议、推送和账号状态
    private fun logoutAndExit() {
        // Drops any other queued exit posts so the teardown below runs only once.
        delayHandler.removeCallbacksAndMessages(null)
        AgreementStore.setAgreed(false)
        SharedPrefs.prefs().put("isPush", false)
        SharedPrefs.prefs().put("person_hide", false)
        AccountCache.getInstance().clear()
        // Finishes this activity and every activity below it in the task that shares its affinity,
        // which closes the app's visible screens.
        requireActivity().finishAffinity()
    }

    
    /**
     * Reuses one mode 1 dialog; confirming shows a toast and schedules the same delayed exit as
     * the revocation flow.
     */
    fun showUnregisterDialog() {
        if (unregisterDialog == null) {
            unregisterDialog = QuattuordecimaryAdapter(requireActivity(), 1)
        }
        unregisterDialog!!.setOnConfirmListener(object : QuattuordecimaryAdapter.OnConfirmListener {
            override fun onConfirm() {
                Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                delayHandler.postDelayed(exitRunnable, 3000)
            }
        })
        unregisterDialog!!.show()
    }

    private fun updatePushCheckIcon() {
        requireView().findViewById<ImageButton>(R.id.iv_check).apply {
            // isSelected mirrors the stored flag, and onPushCheckClick reads it back as the
            // current state.
            isSelected = SharedPrefs.prefs().getBoolean("isPush")
            if (isSelected) {
                setImageResource(R.mipmap.ic_push_on)
            } else {
                setImageResource(R.mipmap.ic_push_off)
            }
        }
    }

    private fun onPushCheckClick(view: View) {
        GuideNavigator.navigate(requireActivity()) {
            // Stores the opposite of the current selection, so a selected button stores false;
            // updatePushCheckIcon then reads the new value back and swaps the icon.
            SharedPrefs.prefs().put("isPush", !requireView().findViewById<ImageButton>(R.id.iv_check).isSelected)
            updatePushCheckIcon()
        }
    }



    
    private fun checkVersion() {
        // The request carries a fixed app source, this install's channel and the config key to
        // look up.
        val appsource = ConfigRequest().apply {
            appSource = "grtszn"
            channelName = ChannelUtil.getChannel(requireActivity())
            configKey = "version_message_info"
        }
        // Without a network, no request is sent and the up-to-date toast is shown directly.
        if (UpdateChecker.isNetworkAvailable()==false){
            ToastUtil.show("您已是最新版本")
        }else{
            // Runs on the main dispatcher, so toasts and the dialog can be shown straight from the
            // result.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val res = ApiClient(1).create().fetchVersionConfig(appsource)
                    // The response must have code 200, non-null data and a non-empty configValue
                    // string before that string is parsed as JSON.
                    if (res.code == 200 && res.data != null && !res.data.configValue.isNullOrEmpty()){
                        val dataDto = Gson().fromJson(res.data.configValue, VersionInfo::class.java)
                        // Only status 1 moves on to the version comparison; any other status shows
                        // the up-to-date toast.
                        if (res.data.status == 1){
                            // When the parsed object or its versionId is null, this branch ends
                            // without a dialog or a toast.
                            if (dataDto != null && dataDto.versionId != null){
                                // Compares the installed versionName with the remote versionId; a
                                // false result shows the up-to-date toast.
                                if (VersionUtil.needUpdate(AppInfo.versionName(), dataDto.versionId!!)){
                                    // The remaining fields are forced non-null; a missing one
                                    // throws inside the try and ends in the catch toast.
                                    updateDialog = UpdateDialog(requireActivity(), dataDto.versionId!!, dataDto.versionBody!!,
                                        dataDto.downloadUrl!!, dataDto.mustUpdate!!)
                                    updateDialog!!.show()
                                }else{
                                    ToastUtil.show("您已是最新版本")
                                }
                                
                            }
                            
                        }else{
                            ToastUtil.show("您已是最新版本")
                        }
                        
                    }else{
                        ToastUtil.show("您已是最新版本")
                    }
                    
                }catch (ex: Exception) {
                    // Any exception from the request, the JSON parsing or the forced unwraps ends
                    // here with the same up-to-date toast.
                    ToastUtil.show("您已是最新版本")
                }
            }
        }
    }
}
