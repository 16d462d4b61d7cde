@file:JvmName("AppModules")

package app.di.modules

import app.privacy.data.ClickAction
import app.privacy.data.source.ClickDataSource
import com.yutuyg.hjnmhg.GUIDEXR
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { GUIDEXR(get()) }
}

val serviceDefinition = module {
    single { ClickDataSource() }
    // get() hands this the one shared ClickDataSource declared above.
    single { ClickAction(get()) }
}

val modules = listOf(viewModelModule,
    serviceDefinition
)
