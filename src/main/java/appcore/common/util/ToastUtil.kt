/*
 * Shows a short toast through the application context.
 */
package appcore.common.util

import android.widget.Toast
import com.common.app.GuideApp

object ToastUtil {
    fun show(msg: String?) {
        Toast.makeText(GuideApp.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }
}
