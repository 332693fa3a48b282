/*
 * Registers one shared chapter repository and one session manager in Koin; both read Koin
 * properties when first requested, not when the module is declared.
 */
package africa.ekima.app.core.data.di

import africa.ekima.app.core.data.repository.ChapterRepository
import africa.ekima.app.core.data.session.AuthSessionManager
import africa.ekima.app.core.data.session.User

import org.koin.core.module.Module
import org.koin.dsl.module

val dataModule: Module = module {
    // Without an apiUrl property, requests go to port 8080 on the device itself.
    single { ChapterRepository(getProperty("apiUrl", "http://localhost:8080")) }
    // Stand-in for the sign-in service: the `schoolId` setting signs in a student of that school.
    single { AuthSessionManager(getPropertyOrNull<String>("schoolId")?.let { User(it) }) }
}
