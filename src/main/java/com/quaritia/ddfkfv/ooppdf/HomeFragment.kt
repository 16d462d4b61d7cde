/*
 * Builds the guide's home screen. It binds click handlers on icons and text items that open a tax
 * query screen, two other guide screens, seven numbered tax item pages and a web page, and it
 * shows a guide overlay inside the fragment's container. Each handler passes its navigation to
 * GuideNavigator.navigate as a lambda instead of running it directly. The two lifecycle methods
 * share the preference key isFirst3: initListeners sets it to true, and onResume reads it, clears
 * it and binds the overlay. As a result, the overlay is bound at most once each time the key is
 * reset.
 */
package com.quaritia.ddfkfv.ooppdf

import android.graphics.Paint
import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.fh.transmit.guide.R
import com.quaritia.ddfkfv.bnvhgd.BaseFragment
import com.quaritia.ddfkfv.eerdfd.GUIDESR
import com.quaritia.ddfkfv.xcdvsd.GUIDESW
import app.storage.data.SharedPrefs
import appcore.common.util.ClickBinder
import appcore.guide.util.GuideNavigator
import appcore.ui.web.WebLauncher
import com.valvatec.app.tax.TaxQueryActivity
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.guide_l_x

    override fun onResume() {
        super.onResume()
        // 每次初始化后仅在第一次 onResume 时展示引导层
        if (SharedPrefs.prefs().getBoolean("isFirst3")) {
            // The key is cleared before the overlay is bound, so a later onResume skips the
            // binding until initListeners sets the key to true again.
            SharedPrefs.prefs().put("isFirst3", false)
            // The overlay attaches to the fl_container FrameLayout in this fragment's view.
            // requireView throws if that view no longer exists at this point.
            GuideNavigator.bindLayout(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_container))
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {

    }

    override fun initListeners() {
        // 每次进入才重置为true
        SharedPrefs.prefs().put("isFirst3", true)
        // This assigns the flags instead of OR-ing them in, so underline becomes the only paint
        // flag on this TextView and any flags it had before are replaced.
        requireView().findViewById<TextView>(R.id.tv_home_bah).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Each binding looks up its view again through requireView, so initListeners needs the
        // fragment's view to exist when it runs.
        ClickBinder.bindClick(requireView().findViewById<ImageView>(R.id.iv_home_tax), object : ClickBinder.OnClickListener {
            override fun onClick() {
                // Every entry point below passes its navigation to navigate as a callback instead
                // of starting it directly.
                GuideNavigator.navigate(requireActivity()) { startActivity<TaxQueryActivity>() }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<ImageView>(R.id.iv_home_fd), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { startActivity<GUIDESR>() }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<ImageView>(R.id.iv_home_hl), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { startActivity<GUIDESW>() }
            }
        })

        // The seven tax item entries pass consecutive page indexes 1 to 7 in the order they are
        // bound here. For example, tapping iv_tax_dbyl calls goToPage with 3, and tapping
        // iv_tax_yyekh calls it with 7.
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_tax_znjy), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { TaxItemPage.navigator.goToPage(requireActivity(), 1) }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_tax_jxjy), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { TaxItemPage.navigator.goToPage(requireActivity(), 2) }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_tax_dbyl), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { TaxItemPage.navigator.goToPage(requireActivity(), 3) }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_tax_zfzj), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { TaxItemPage.navigator.goToPage(requireActivity(), 4) }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_tax_zfdklx), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { TaxItemPage.navigator.goToPage(requireActivity(), 5) }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_tax_sylr), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { TaxItemPage.navigator.goToPage(requireActivity(), 6) }
            }
        })
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_tax_yyekh), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) { TaxItemPage.navigator.goToPage(requireActivity(), 7) }
            }
        })

        // The same underlined tv_home_bah text also acts as a link. Its lambda hands the record
        // query URL and the label 备案 to WebLauncher.openUrl with the current activity.
        ClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_home_bah), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    WebLauncher.openUrl(
                        requireActivity(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "备案"
                    )
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
