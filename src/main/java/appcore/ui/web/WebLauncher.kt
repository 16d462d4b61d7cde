/*
 * Starts the web screen for a URL and a title, or for an agreement whose URL AgreementStore
 * supplies.
 */
package appcore.ui.web

import android.content.Context
import android.content.Intent
import app.di.modules.AgreementStore

object WebLauncher {
    fun openUrl(context: Context, url: String?, title: String) {
        context.startActivity(
            Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("title", title)
        )
    }

    /** Opens the agreement stored under key (see AgreementStore). */
    fun openAgreement(context: Context, key: String, title: String) {
        openUrl(context, AgreementStore.get(key), title)
    }
}
