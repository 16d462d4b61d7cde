/*
 * Hosts a three-tab screen in which the bottom LinearLayouts switch HomeFragment,
 * PdfDownloadFragment and SettingsFragment inside fl_main. initData shows the first tab, runs
 * GuideApp setup and wires the tab clicks. Each click handler returns early if its tab is already
 * selected. Otherwise it hides every fragment created so far, resets the tab visuals, and then
 * adds its fragment once or shows the kept instance, all in one transaction. The selected flag on
 * each tab layout marks the current tab, and two back presses within two seconds finish the
 * activity.
 */
package com.valvatec.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.common.app.GuideApp
import com.fh.transmit.guide.R
import com.gyf.immersionbar.ImmersionBar
import com.valvatec.main.base.BaseGuideActivity
import com.quaritia.ddfkfv.settings.SettingsFragment
import com.quaritia.ddfkfv.ooppdf.HomeFragment
import com.quaritia.ddfkfv.retrdf.PdfDownloadFragment

class MainActivity : BaseGuideActivity() {
    override fun getLayoutId(): Int = R.layout.activity_mainguide

    override fun initViews() {}

    /**
     * showFirstTab marks ll_one selected, so a click on the first tab returns early until another
     * tab is picked.
     */
    override fun initData(savedInstanceState: Bundle?) {
        showFirstTab()

        (GuideApp.getInstance() as GuideApp).setup()

        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            onFirstTabClick(it)
        }

        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            onSecondTabClick(it)
        }

        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            onThirdTabClick(it)
        }

    }
    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so a first press
     * shows the toast.
     */
    private var lastBackPressedTime = 0L
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 10000 ms after one at 0 gives 10000 > 2000, so the toast shows and
        // 10000 is stored. A second press at 11500 gives 1500, so the activity finishes, and a gap
        // of exactly 2000 also finishes.
        if (currentTime - lastBackPressedTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressedTime = currentTime
        } else {
            finish()
        }
    }
    // 使用FragmentManager来管理Fragment
    private var firstFragment: HomeFragment? = null
    private var secondFragment: PdfDownloadFragment? = null
    private var thirdFragment: SettingsFragment? = null

    private fun showFirstTab() {
        // This HomeFragment is placed with replace, which removes whatever fl_main already holds,
        // while the click handlers use add and hide.
        firstFragment = HomeFragment()

        // 设置初始选中状态
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.home_selected)
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.purple_200))

        // 添加到容器
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main, firstFragment!!)
            .commit()

        findViewById<LinearLayout>(R.id.ll_one).setSelected(true)
    }

    /**
     * Queues a hide for each fragment created so far; a null one was never added, so it is
     * skipped.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        firstFragment?.let { transaction.hide(it) }
        secondFragment?.let { transaction.hide(it) }
        thirdFragment?.let { transaction.hide(it) }
    }

    private fun onFirstTabClick(view: View) {
        // The selected flag is the current-tab marker, so re-clicking the active tab commits no
        // transaction.
        if (findViewById<LinearLayout>(R.id.ll_one).isSelected) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)

        // 重置所有标签状态
        resetTabs()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)//设置黑色字体
            .init()



        // 显示第一个标签
        if (firstFragment == null) {
            // On the first visit the fragment is added and kept in the field, so later visits only
            // show it.
            firstFragment = HomeFragment()
            transaction.add(R.id.fl_main, firstFragment!!)
        } else {
            transaction.show(firstFragment!!)
        }

        // 设置选中状态
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.purple_200))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one)
        findViewById<LinearLayout>(R.id.ll_one).setSelected(true)

        // The hides and the add or show apply together on commit, so only the chosen fragment
        // stays visible.
        transaction.commit()
    }



    private fun onSecondTabClick(view: View) {
        if (findViewById<LinearLayout>(R.id.ll_two).isSelected) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)

        // 重置所有标签状态
        resetTabs()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)//设置黑色字体
            .init()
        // 显示第二个标签

        if (secondFragment == null) {
            secondFragment = PdfDownloadFragment()
            transaction.add(R.id.fl_main, secondFragment!!)
        } else {
            transaction.show(secondFragment!!)
        }

        // 设置选中状态
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.purple_200))
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_two)
        findViewById<LinearLayout>(R.id.ll_two).setSelected(true)



        transaction.commit()
    }

    private fun onThirdTabClick(view: View) {
        if (findViewById<LinearLayout>(R.id.ll_three).isSelected) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)

        // 重置所有标签状态
        resetTabs()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)//设置黑色字体
            .init()
        // 显示第三个标签
        if (thirdFragment == null) {
            thirdFragment = SettingsFragment()
            transaction.add(R.id.fl_main, thirdFragment!!)
        }
        // Here show also runs right after add; a newly added fragment is not hidden, so it has no
        // further effect.
        transaction.show(thirdFragment!!)

        // 设置选中状态
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.purple_200))
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.tab_three)
        findViewById<LinearLayout>(R.id.ll_three).setSelected(true)

        transaction.commit()
    }

    /**
     * Sets all three tabs to unselected with the purple_700 colour and the unselected icons; the
     * caller then marks one tab.
     */
    private fun resetTabs() {
        // 重置选中状态
        findViewById<LinearLayout>(R.id.ll_one).setSelected(false)
        findViewById<LinearLayout>(R.id.ll_two).setSelected(false)
        findViewById<LinearLayout>(R.id.ll_three).setSelected(false)

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.purple_700))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.purple_700))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.purple_700))

        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one_u)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_two_u)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.tab_three_u)
    }
}
