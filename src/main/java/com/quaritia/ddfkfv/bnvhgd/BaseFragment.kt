/*
 * Base fragment that inflates the subclass's layout, runs its setup hooks in a fixed order and
 * calls a refresh hook on every resume.
 */
package com.quaritia.ddfkfv.bnvhgd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views exist by now, so the hooks run in this order: find views, attach listeners,
        // adjust views, load data.
        initView()
        initListeners()
        setupViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show as well as on each return, always after initData.
        onRefreshData()
    }

    open fun initView() {}
    open fun initListeners() {}
    open fun setupViews() {}
    open fun initData() {}
    open fun onRefreshData() {}
}
