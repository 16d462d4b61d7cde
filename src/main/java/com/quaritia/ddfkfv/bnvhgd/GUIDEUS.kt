/*
 * Activity base that creates its view model and starts observing it right after the base
 * activity's onCreate.
 */
package com.quaritia.ddfkfv.bnvhgd

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.valvatec.main.base.BaseGuideActivity

/**
 * A screen with a view model: the model is created and observed once the layout is bound.
 */
abstract class GUIDEUS<VM : ViewModel> : BaseGuideActivity() {

    private lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    abstract fun observeViewModel()

    /**
     * Calling this before onCreate throws, because viewModel is lateinit.
     */
    fun getViewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        observeViewModel()
    }
}
