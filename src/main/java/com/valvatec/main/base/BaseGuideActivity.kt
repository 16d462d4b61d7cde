/*
 * Activity base that sets the layout from getLayoutId and then calls nine empty hooks in a fixed
 * order.
 */
package com.valvatec.main.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout, then calls the set-up hooks in a fixed order; a screen overrides the ones it uses.
 */
abstract class BaseGuideActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set first so that every hook can find its views.
        setContentView(getLayoutId())
        // Each hook that takes a Bundle runs before its no-argument twin, and all init hooks come
        // before populateFields, setupKeypad and resetToFirstPage; a screen that overrides both
        // variants runs both.
        initView(savedInstanceState)
        initViews(savedInstanceState)
        initData(savedInstanceState)
        initView()
        initViews()
        initData()
        populateFields()
        setupKeypad()
        resetToFirstPage()
    }

    open fun initView(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun initView() {}
    open fun initViews() {}
    open fun initData() {}
    open fun populateFields() {}
    open fun setupKeypad() {}
    open fun resetToFirstPage() {}
}
