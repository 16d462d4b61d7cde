/*
 * Wires dependencies with Koin: one module supplies GUIDEXR view models, the other a single shared
 * feedback data source and repository, and modules lists both to load together.
 */
@file:JvmName("AppModules")

package app.di.modules

import app.feedback.data.FeedbackRepository
import app.feedback.data.remote.FeedbackRemoteDataSource
import com.yutuyg.hjnmhg.GUIDEXR
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // get() fills GUIDEXR's constructor argument from the loaded module definitions.
    viewModel { GUIDEXR(get()) }
}

val serviceDefinition = module {
    single { FeedbackRemoteDataSource() }
    // get() hands this the one shared FeedbackRemoteDataSource declared above.
    single { FeedbackRepository(get()) }
}

val modules = listOf(viewModelModule,
    serviceDefinition
)
