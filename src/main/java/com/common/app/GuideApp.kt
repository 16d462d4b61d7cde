/*
 * Application that stores itself as a static instance when created and starts Koin only when
 * setup() is called.
 */
package com.common.app

import android.app.Application
import app.di.modules.modules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class GuideApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any getInstance() call can succeed; an earlier call throws because the field
        // is lateinit.
        instance = this
    }

    /**
     * The start after the agreement: Koin with the app's modules, once per process.
     */
    fun setup() {
        // The check makes repeated setup() calls harmless, because startKoin throws when Koin is
        // already running.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@GuideApp)
                modules(modules)
            }
        }
    }

    companion object {
        private lateinit var instance: GuideApp

        fun getInstance(): Application = instance
    }
}
