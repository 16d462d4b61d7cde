/*
 * Shows a tips screen and copies the bundled asset gssbbg.pdf into the device's public Downloads
 * folder when the user taps the download text. The tap goes through GuideNavigator.navigate, whose
 * callback starts the save. On Android 10 and later the file is written through MediaStore with no
 * permission request. On older versions storage permission is requested first, and saveToDownloads
 * runs from that grant callback or from onRequestPermissionsResult. Every outcome is reported with
 * a toast through showToast.
 */
package com.quaritia.ddfkfv.retrdf

import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.fh.transmit.guide.R
import com.quaritia.ddfkfv.bnvhgd.BaseFragment
import appcore.guide.util.GuideNavigator
import appcore.common.util.ClickBinder
import app.storage.data.SharedPrefs
import appcore.common.util.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.android.synthetic.main.guide_fragment_sbyq_tips_view.*

class PdfDownloadFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.guide_fragment_sbyq_tips_view
    }

    override fun setupViews() {
        SharedPrefs.prefs().put("isFirst3", true)
        tv_sbzl_fj.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_sbzl_fj.paint.color = Color.parseColor("#00A2FF")


        ClickBinder.bindClick(tv_sbzl_xzsqb, object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(requireActivity()) {
                    requestStorageAndSave()
                }
            }
        })
    }

    override fun initData() {
    }


    // Compared only in onRequestPermissionsResult, and only results carrying this code trigger a
    // save.
    private val requestCode = 10001
    // Used both as the asset name that is read and as the name of the file that is written.
    private val fileName = "gssbbg.pdf"

    fun requestStorageAndSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Inserting into MediaStore.Downloads needs no storage permission from API 29 onward,
            // so this branch skips the request.
            saveWithMediaStore() // Android 10+ 直接操作
        } else {
            GuideNavigator.requestPermission(
                requireActivity(),
                GuideNavigator.storagePermission(),
                1,
            ) {
                saveToDownloads()
            }
        }
    }



    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveWithMediaStore() {
        val resolver = requireActivity().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, "application/octet-stream")
            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        // A null Uri means the Downloads entry could not be created, and nothing is written.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            // The elvis branch runs only when openOutputStream returns null. The use block itself
            // returns Unit from showToast, never null.
            resolver.openOutputStream(uri)?.use { output ->
                requireActivity().assets.open(fileName).use { input ->
                    input.copyTo(output)
                }
                showToast("文件保存成功")
            } ?: showToast("创建文件失败")
        } else {
            showToast("URI解析失败")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A save needs a matching code, at least one result, and the first permission granted; a
        // denial or an empty result does nothing.
        if (requestCode == this.requestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveToDownloads() // ✅ 权限通过后执行保存
        }
    }

    private fun saveToDownloads() {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // FileOutputStream replaces any existing gssbbg.pdf in Downloads.
        val outFile = File(downloadsDir, fileName)

        try {
            requireActivity().assets.open(fileName).use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
                // Reached only after copyTo finishes without throwing, so success is never
                // reported for a partial copy.
                showToast("文件保存成功")
            }
        } catch (e: IOException) {
            // Covers failures both in opening the asset and in writing the file. A null exception
            // message is shown as the text "null".
            showToast("保存失败: ${e.message}")
        }
    }

    private fun showToast(msg: String) {
        ToastUtil.show(msg)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
