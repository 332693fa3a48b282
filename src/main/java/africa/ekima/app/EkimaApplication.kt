/*
 * Starts Koin once per process with the app context, system and environment properties, and the
 * data and school modules, so these resolve before any activity asks for them.
 */
package africa.ekima.app

import africa.ekima.app.core.data.di.dataModule
import africa.ekima.app.feature.myschool.di.mySchoolModule
import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.environmentProperties

class EkimaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@EkimaApplication)
            environmentProperties()
            modules(dataModule, mySchoolModule)
        }
    }
}
