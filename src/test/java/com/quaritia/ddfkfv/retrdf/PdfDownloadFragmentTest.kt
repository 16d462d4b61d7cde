/*
 * Checks that tapping the download link on MainActivity's second tab saves the bundled gssbbg.pdf
 * unchanged. On Android 10 and later it saves through a MediaStore Downloads insert; below that it
 * writes straight into the public Downloads folder when storage permission is granted. Both paths
 * end with a success toast.
 */
package com.quaritia.ddfkfv.retrdf

import android.Manifest
import android.content.ContentUris
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.di.modules.AgreementStore
import com.fh.transmit.guide.R
import com.valvatec.main.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfDownloadFragmentTest {
    @After
    fun tearDown() = stopKoin()

    private fun tapDownload(prepare: (MainActivity) -> Unit = {}): ByteArray {
        AgreementStore.setAgreed(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // prepare runs after the activity is set up and before any tap, the point at which the
        // resolver can be primed.
        prepare(activity)
        activity.findViewById<View>(R.id.ll_two).performClick()
        // Lets the tab switch finish so that the download link exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.tv_sbzl_xzsqb).performClick()
        // The asset bytes are what the saved copy must equal.
        return activity.assets.open("gssbbg.pdf").readBytes()
    }

    @Test
    fun savesThroughMediaStoreOnAndroid10AndLater() {
        val saved = ByteArrayOutputStream()
        // Starts as the application's resolver and is replaced in prepare by the activity's, where
        // the insert is then looked for.
        var resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val asset = tapDownload { activity ->
            resolver = shadowOf(activity.contentResolver)
            // the next insert gets id 1
            resolver.setNextDatabaseIdForInserts(0)
            // Writes to the Downloads entry with id 1 land in saved, so the bytes can be compared.
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved)
        }
        // There must be exactly one insert, named after the asset.
        assertEquals("gssbbg.pdf", resolver.insertStatements.single().contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        assertArrayEquals(asset, saved.toByteArray())
        assertEquals("文件保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savesIntoDownloadsBelowAndroid10WhenStorageIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric runs SDK 35 alone here, so the fragment is shown Android 9's version number
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        val asset = try { tapDownload() } finally {
            // Restored in finally so that a failing tap cannot leave later tests on the faked
            // version.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "gssbbg.pdf")
        assertArrayEquals(asset, file.readBytes())
        assertEquals("文件保存成功", ShadowToast.getTextOfLatestToast())
    }
}
