/*
 * Shows the installed version name, read through AppInfo, with a back button that closes the
 * screen.
 */
package com.quaritia.ddfkfv.settings

import android.widget.ImageView
import android.widget.TextView
import appcore.common.util.AppInfo
import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity

/**
 * 关于我们: the app's name and version.
 */
class AboutActivity : BaseGuideActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        findViewById<ImageView>(R.id.iv_about_back).setOnClickListener { finish() }
        // A version name of 1.2.0 shows as "V 1.2.0", and an empty name shows as "V ".
        findViewById<TextView>(R.id.tv_about_version).text = "V ${AppInfo.versionName()}"
    }
}
