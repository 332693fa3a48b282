/*
 * Registers MySchoolViewModel with Koin, which resolves its repository and session manager by
 * type.
 */
package africa.ekima.app.feature.myschool.di

import africa.ekima.app.feature.myschool.MySchoolViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val mySchoolModule: Module = module {
    viewModel { MySchoolViewModel(get(), get()) }
}
