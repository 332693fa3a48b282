/*
 * Hosts the whole UI by setting the My School screen, with its default arguments, as the
 * activity's Compose content.
 */
package africa.ekima.app

import africa.ekima.app.feature.myschool.MySchoolScreen
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MySchoolScreen() }
    }
}
