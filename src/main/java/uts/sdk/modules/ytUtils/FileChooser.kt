/*
 * Lets a user pick a document through the system chooser, stores it under a work directory and
 * reports its path, size and name to the caller. chooseFile saves the caller's options and
 * launches ACTION_GET_CONTENT with REQUEST_BY_PICK_FILE_CODE. The result handler registered at
 * construction reads those saved options and resets them to null once the result is handled. Only
 * one options object is held, so a second chooseFile before the first result arrives replaces the
 * first caller's callbacks.
 */
package uts.sdk.modules.ytUtils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import java.io.File

public open class FileChooser {
    /**
     * Read at call time both when launching and when matching results, so changing it affects both
     * sides.
     */
    public open var REQUEST_BY_PICK_FILE_CODE = 128;
    /**
     * Null means no request is pending; the handler's ?. calls then invoke nothing.
     */
    private var chooseFileOptions: ChooseFileOptions? = null


    init {
        // Registration happens once for each instance, in the constructor.
        setupActivityLauncher()
    }

    private fun setupActivityLauncher() {
        UTSAndroid.onAppActivityResult{ requestCode: Int, resultCode: Int, intent: Intent? ->
            if(requestCode == REQUEST_BY_PICK_FILE_CODE){
                if(resultCode == Activity.RESULT_OK){
                    if(intent == null){
                        chooseFileOptions?.fail?.invoke("未选择文件")
                        chooseFileOptions = null;
                        return@onAppActivityResult
                    }
                    val data: Uri? = intent!!.getData()
                    if (data == null) {
                        chooseFileOptions?.fail?.invoke("文件URI无效")
                        chooseFileOptions = null
                        return@onAppActivityResult
                    }
                    try {
                        var context = UTSAndroid.getAppContext();

                        // 默认文件保存的目录dir
                        var fileDir = getHomeworkFileDir(context!!, null);
                        if (chooseFileOptions?.workId != null) {
                            fileDir = getHomeworkFileDir(context!!, chooseFileOptions?.workId!!.toString())
                        }

                        // 这次存储的文件路径
                        var targetPath = "";

                        // 获取文件的真实路径
                        var realPath = getFilePathByUri(context, data)
                        // A path resolved by getFilePathByUri goes to saveFile; otherwise the uri
                        // itself goes to saveFileByUri.
                        if(!TextUtils.isEmpty(realPath)) {
                            targetPath = saveFile(fileDir, realPath)
                        } else {
                            // 找不到具体路径的uri直接通过数据流操作
                            targetPath = saveFileByUri(context, fileDir, data)
                        }

                        // The saved path must be non-empty and must exist on disk. This return
                        // still runs the finally block, so the options are cleared.
                        if(TextUtils.isEmpty(targetPath) || !File(targetPath).exists()) {
                            chooseFileOptions?.fail?.invoke("文件不存在！")
                            return@onAppActivityResult
                        }

                        // An exception from the size or name lookup is only printed, so neither
                        // success nor fail is invoked for that result.
                        try {
                            // 文件大小：单位bytes
                            var size = getFileSizes(File(targetPath))


                            // 文件小于20MB才能上传
                            val maxSize = 20L * 1024 * 1024

                            if(size < maxSize) {
                                chooseFileOptions?.success?.invoke(ChooseFileSuccessCallbackResult(path = targetPath, size = size, name = getFileName(targetPath)))
                            }else{
                                chooseFileOptions?.fail?.invoke("抱歉，仅支持20M以内的文件上传～")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Throwable) {
                        console.error("文件处理失败", e)
                        chooseFileOptions?.fail?.invoke("文件处理失败")
                    } finally {
                        chooseFileOptions = null
                    }
                    
                }else{
                    // Any result code other than RESULT_OK, such as a back press, is reported as a
                    // user cancel.
                    chooseFileOptions?.fail?.invoke("用户取消选择")
                    chooseFileOptions = null;
                }
            }
        }
    }

    open fun chooseFile(options: ChooseFileOptions) {
        // Stored before launching so the handler can find it, and overwrites any request still
        // pending.
        chooseFileOptions = options;
        val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
        
        val extension = options.extension
        if (extension != null && extension.length > 0) {
            for (value in extension) {
                when(value) {
                    ".doc" -> {
                        val mimeTypes = arrayOf(
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                        )
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, (intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) ?: arrayOf<String>()) + mimeTypes)
                    }
                    ".ppt" -> {
                        val mimeTypes = arrayOf(
                            "application/vnd.ms-powerpoint",
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                        )
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, (intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) ?: arrayOf<String>()) + mimeTypes)
                    }
                    ".xls" -> {
                        val mimeTypes = arrayOf(
                            "application/vnd.ms-excel",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                        )
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, (intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) ?: arrayOf<String>()) + mimeTypes)
                    }
                    ".pdf" -> {
                        val mimeTypes = arrayOf("application/pdf");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, (intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) ?: arrayOf<String>()) + mimeTypes)
                    }
                }
            }
        }
        
        
        // Wraps the intent in a chooser with a null title.
        val chooserIntent = Intent.createChooser(intent, null)
        // Launches only if some activity resolves the chooser. Otherwise nothing starts and the
        // stored options stay pending with no callback.
        if (chooserIntent.resolveActivity(UTSAndroid.getUniActivity()!!.packageManager) != null) {
            UTSAndroid.getUniActivity()!!.startActivityForResult(chooserIntent, REQUEST_BY_PICK_FILE_CODE);
        }
    }
}
