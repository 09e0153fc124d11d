/*
 * Provides top-level file helpers for an Android plugin module: copying a file or content URI into
 * a directory, resolving a URI to a filesystem path through DocumentsContract and MediaStore,
 * building per-id homework directories under an app-specific base path, streaming a file as Base64
 * chunks, and deleting directories recursively. Every function has a ByJs twin that forwards to
 * it, and the option-taking ByJs variants rewrap their callbacks into the native option types.
 * Path resolution chains the authority checks and getDataColumn before falling back to a direct
 * _data query, while the homework helpers chain getDefaultBasePath, getHomeworkFileDir and
 * deleteFile. Most failures are logged and reported as an empty string, zero, false or a fail
 * callback.
 */
package uts.sdk.modules.ytUtils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.console
import io.dcloud.uts.toString

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.regex.Pattern

/**
 * One shared FileChooser instance; chooseFileByJs, getChooseFile and getFileChooser all reach this
 * same object.
 */
private val fileChooser: FileChooser = FileChooser();
private val chooseFile: (options: ChooseFileOptions) -> Unit = { options -> fileChooser.chooseFile(options) }



//选择文件操作



fun chooseFileByJs(options: ChooseFileOptionsJSONObject) {
    // Rewraps the JSON-style options into ChooseFileOptions, passing extension and workId through,
    // forwarding results to success, and to fail only when the caller supplied one.
    chooseFile(ChooseFileOptions(
        options.extension,
        options.workId,
        { res ->
            options.success(res)
        },
        {result ->
            options.fail?.let { it(result) }
        }
    ));
}

fun getChooseFile (): (options: ChooseFileOptions) -> Unit {
    return chooseFile;
}


//获取文件操作实例


fun getFileChooser (): FileChooser {
    return fileChooser;
}

/**
 * 保存文件
 */
fun saveFile(dirPath: String, filePath: String): String {
    // The copy keeps the source's last path segment as its name, so saveFile("/a/b", "/x/y/z.pdf")
    // writes /a/b/z.pdf, and FileOutputStream overwrites any existing file of that name.
    val saveFile = File(dirPath, getFileName(filePath))
    val source = File(filePath)
    if (source.exists()) {
        try {
            FileInputStream(source).use { inputStream ->
            FileOutputStream(saveFile).use { outputStream ->
            val b = ByteArray(1024)
            // Copies in 1024-byte blocks until read returns -1; each write uses the actual count,
            // so a short final block adds no stale buffer bytes.
            while (true) {
                val inputLength = inputStream.read(b)
                if (inputLength == -1) {
                    break
                }
                outputStream.write(b, 0, inputLength)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            }
            }
        } catch (e: java.lang.Exception) {
            // Any I/O error, including a dirPath that does not exist, is logged and gives the same
            // empty string as a missing source.
            console.error("保存文件失败！$e")
            return ""
        }
        return saveFile.path
    }
    // An empty string is returned when the source does not exist or the copy fails.
    return ""
}



/**
 * 保存文件 - js调用版
 */
fun saveFileByJs(dirPath: String, filePath: String): String {
    return saveFile(dirPath, filePath)
}




/**
 * 保存文件，从URI获取文件名 demo:content://com.android.providers.media/file/3.mp3
 */
fun saveFileByUri(context: Context, dirPath: String, fileUri: Uri): String {
    val saveFile = File(dirPath, getFileNameFromUri(fileUri))
    try {
        // openInputStream can return null; that case returns an empty string before the output
        // file is opened.
        val source = context.contentResolver.openInputStream(fileUri)
            ?: return ""
        source.use {
        FileOutputStream(saveFile).use { outputStream ->
        val buffer = ByteArray(1024)
        while (true) {
            val read = source.read(buffer)
            if (read == -1) {
                break
            }
            outputStream.write(buffer, 0, read)
        }
        outputStream.flush()
        outputStream.close()
        source.close()
        }
        }
    } catch (e: java.lang.Exception) {
        console.error("保存文件失败！$e")
        return ""
    }
    return saveFile.path
}


/**
 * 保存文件，从URI获取文件名 - js调用版
 */
fun saveFileByUriByJs(context: Context, dirPath: String, fileUri: Uri): String {
    return saveFileByUri(context, dirPath, fileUri)
}


/**
 * 从URI获取文件名
 */
fun getFileNameFromUri(fileUri: Uri): String {
    // Keeps what follows the last separator of the decoded path: /file/3.mp3 gives 3.mp3, a path
    // without a separator is returned whole, and a URI without a path gives an empty string.
    var fileName: String = fileUri.path ?: ""
    val cut = fileName.lastIndexOf(File.separator)
    if (cut != -1) {
        fileName = fileName.substring(cut + 1)
    }
    return fileName
}

/**
 * 从URI获取文件名 - js调用版
 */
fun getFileNameFromUriByJs(fileUri: Uri): String {
    return getFileNameFromUri(fileUri)
}



/**
 * 根据URI获取文件绝对路径
 */
fun getFilePathByUri(context: Context, uri: Uri): String {
    // File URIs and scheme-less URIs use their path directly; content URIs are first matched
    // against the external storage, downloads and media document providers, and any content URI
    // still without a path is queried for its own _data column.
    var path: String? = null
    // -1 marks that the Binder identity was never cleared, so the finally block restores it only
    // after clearCallingIdentity has run.
    var originalCallingIdentity = -1L
    try {
        if (uri.scheme == null) {
            path = uri.path
        } else if (ContentResolver.SCHEME_FILE == uri.scheme) {
            path = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Document ids have the form volume:relative path; only the primary volume is
                    // mapped, so primary:Download/a.txt becomes <external storage>/Download/a.txt,
                    // and other volumes fall through to the _data query.
                    val split = docId.split(":")
                    val type = split[0]
                    if ("primary" == type.lowercase()) {
                        path = Environment.getExternalStorageDirectory().absolutePath + "/" + split[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    val id = DocumentsContract.getDocumentId(uri)
                    // Ids containing a colon are either a media type with a numeric row id, looked
                    // up in the matching MediaStore table, or raw followed by a path used as is,
                    // e.g. raw:/storage/emulated/0/Download/a.pdf.
                    if (!TextUtils.isEmpty(id) && id.contains(":")) { // 对raw的处理
                        val split = id.split(":")
                        if (split.size > 1 && isNumber(
                                split[1]
                            )
                        ) {
                            // Prefixes other than image, video and audio are looked up in the
                            // general external Files table.
                            val contentUri: Uri =
                                when (split[0]) {
                                    "image" -> {
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    }
                                    "video" -> {
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    }
                                    "audio" -> {
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    }
                                    else -> {
                                        MediaStore.Files.getContentUri("external")
                                    }
                                }
                            path = getDataColumn(context, contentUri, "_id=?", split[1])
                        } else if (split.size > 1 && !TextUtils.isEmpty(split[0])) {
                            if ("raw" == split[0]) {
                                path = split[1]
                            }
                        }
                    } else {
                        // An id without a colon is taken as a numeric row of the public downloads
                        // provider; a non-numeric id makes toLong throw, which the outer catch
                        // logs, and the method returns an empty string.
                        val contentUri =
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
                        path = getDataColumn(context, contentUri, null, null)
                    }
                } else if (isMediaDocument(uri)) {
                    // Media document ids look like image:42, which becomes a query on the Images
                    // table with _id=42.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val type = split[0]
                    val contentUri: Uri =
                        when (type) {
                            "image" -> {
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            }
                            "video" -> {
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            }
                            "audio" -> {
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            }
                            else -> {
                                MediaStore.Files.getContentUri("external")
                            }
                        }
                    path = getDataColumn(context, contentUri, "_id=?", split[1])
                }
            }
            // Reached by non-document content URIs and by document URIs no branch above resolved;
            // the calling identity is cleared before the query so the provider sees this process
            // rather than the binder caller, and finally restores it.
            if (TextUtils.isEmpty(path)) {
                originalCallingIdentity = Binder.clearCallingIdentity()
                val projection = arrayOf(
                    MediaStore.Files.FileColumns.DATA
                )
                val cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 when the provider has no _data column, which
                        // leaves path null and the result empty.
                        val columnIndex = cursor.getColumnIndex(projection[0])
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex)
                        }
                    }
                    cursor.close()
                }
            }
        }
    } catch (e: java.lang.Exception) {
        // Exceptions are only printed; the method returns whatever path had been set before them,
        // or an empty string.
        e.printStackTrace()
    } finally {
        if (originalCallingIdentity != -1L) {
            Binder.restoreCallingIdentity(originalCallingIdentity)
        }
    }
    return path ?: ""
}

/**
 * 根据URI获取文件绝对路径 - js调用版
 */
fun getFilePathByUriByJs(context: Context, uri: Uri): String {
    return getFilePathByUri(context, uri)
}



/**
 * 获取 Externa Files Dir
 */
fun getExternalFilesDir(context: Context): File? {

    // Prefers the app-specific external files directory; when that is unavailable it builds
    // Android/data/<package>/files/ under external storage by hand, without creating it.
    val file = context.getExternalFilesDir(null)

    if(file != null) {
        return  file;
    }
    
    val dir = Environment.getExternalStorageDirectory().path + "/Android/data/" + context.packageName + "/files/"
    return File(dir);
}


fun getExternalFilesDirByJs(context: Context): File? {
    return getExternalFilesDir(context)
}



/**
 * 获取默认根路径
 */
fun getDefaultBasePath(context: Context): String {
    val separator: String = File.separator
    var base: String
    val postpend: String = separator + context.packageName + separator
    // From Android 10 the base sits under the app-specific external directory, before that at the
    // external storage root; both append <package>/ with a trailing separator so callers can
    // concatenate names directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        base = getExternalFilesDir(context)?.absolutePath + postpend
    } else {
        base = Environment.getExternalStorageDirectory().absolutePath + postpend
    }
    return base;
}


/**
 * 获取默认根路径  JS调用版本
 */
fun getDefaultBasePathByJs(context: Context): String {
    return getDefaultBasePath(context)
}



/**
 * 获取作业文件存放路径
 */

fun getHomeworkFileDir(context: Context, id: String?): String {
    val basePath: String = getDefaultBasePath(context);
    val separator: String = File.separator;
    // Yields <base>homework/ or <base>homework/<id>/, ending with a separator; mkdirs creates any
    // missing parents.
    var fileDir: String = basePath + "homework" + separator;
    if (id != null) {
        fileDir += id + separator;
    }
    val pathFile = File(fileDir)
    if (!pathFile.exists()) {
            pathFile.mkdirs()
    }
    return fileDir
}



/**
 * 获取作业文件存放路径  JS调用版本
 */

fun getHomeworkFileDirByJs(context: Context, id: String?): String {
    return getHomeworkFileDir(context, id)
}



/**
 * 读取文件，按块以Base64回调
 */

fun readFile(options: ReadFileOptions) {

    // Sends the file to options.success as a series of Base64 chunks, the last flagged isEnd, so
    // success runs once per chunk; a missing file or any error reaches fail once instead.
    try {

        var file = File(options.path);
        if (!file.exists()) {
            throw UTSError("文件不存在");
        }

        val fileSize = file.length()
        // A missing, zero or negative bufferSize falls back to 2048 bytes; toInt truncates
        // fractions, so 1.5 becomes 1.
        var bufferSize: Number = options.bufferSize ?: 2048;

        if (bufferSize.toDouble() <= 0) {
            bufferSize = 2048;
        }

        var position = 0;
        var chunkSize = bufferSize.toInt();
        var byteData = ByteArray(chunkSize)
        FileInputStream(file).use { inputStream ->
        var bytesRead = 0

        // A 5000-byte file with a 2048 buffer typically yields chunks of 2048, 2048 and 904 bytes
        // with isEnd true only on the third; an empty file produces no success call.
        while (position < fileSize) {
            bytesRead = inputStream.read(byteData);
            if (bytesRead <= 0) {
                break
            }
            // 创建一个临时的ByteArray来保存实际读取的字节
            var data = if (bytesRead < byteData.size) {
                // The buffer is reused, so a short read is copied out to keep bytes from the
                // previous chunk out of the encoding.
                byteData.copyOfRange(0, bytesRead)
            } else {
                byteData
            }

            // 处理读取到的字节数据
            var base64Str = Base64.encodeToString(data, Base64.NO_WRAP)
            position += bytesRead;
            val isEnd = position >= fileSize
            options.success(
                ReadFileSuccessCallbackResult(
                    base64Str,
                    isEnd
                )
            );
        }
        inputStream.close();
        }
    } catch (e: Throwable) {
        // fail receives a fixed message; the exception itself only reaches the log.
        console.error("读取文件失败", e);
        options.fail?.let {
            it("读取文件失败")
        }
    }

}

/**
 * 读取文件 - js端使用
 */

fun readFileByJs(options: ReadFileOptionsJSONObject) {
    // Adapts the JSON-style options to ReadFileOptions, calling fail only when the caller supplied
    // one.
    readFile(
        ReadFileOptions(
            options.path,
            options.bufferSize,
            { result ->
                options.success(result)
            },
            { result ->
                options.fail?.let { it(result) }
            }
        )
    )
}


/**
 * 获取文件大小
 */

fun getFileSizes(f: File) : Number {
    // Returns the length in bytes; a missing file is created empty as a side effect and reports 0,
    // as does any error.
    var size: Number = 0;
    try {
        if (f.exists()) {
            size = f.length()
        } else {
            f.createNewFile()
        }
    } catch(e: Exception) {
        console.error("获取文件大小失败！" + e)
    }
    return size;
}


/**
 * 获取文件大小 - js调用版
 */

fun getFileSizesByJs(f: File) : Number {
    return getFileSizes(f)
}



/**
 * 如果对象是数字，返回true；反之，则返回false
 */
fun isNumber(str: String): Boolean {
    // Accepts digit strings and decimals such as 12.5; signs, exponents and a leading dot as in .5
    // are rejected.
    return !TextUtils.isEmpty(str) && (isNumeric(str) || isDecimal(str));
}

fun isNumberByJs(str: String): Boolean {
    return isNumber(str)
}

/**
 * 如果对象是数字，返回true；反之，则返回false
 */
fun isNumeric(str: String): Boolean {
    if (TextUtils.isEmpty(str)) {
        return false
    }
    // [0-9]* also matches an empty string, which the check above already excludes.
    val pattern = Pattern.compile("[0-9]*") // 正则表达式
    val isNum = pattern.matcher(str) // matcher是全匹配
    return if (!isNum.matches()) {
        false
    } else true
}

fun isNumericByJs(str: String): Boolean {
    return isNumeric(str)
}



/**
 * 如果对象是小数，返回true；反之，则返回false
 */
fun isDecimal(str: String) :Boolean {
    if (TextUtils.isEmpty(str)) {
        return false;
    }
    var regex = "\\d+(\\.\\d+)?"
    return regex.toRegex().matches(str)
}

fun isDecimalByJs(str: String) : Boolean {
    return isDecimal(str)
}



/**
 * 获取文件名
 */
fun getFileName (filePath: String): String {
    // The literal text null is treated like an empty path; otherwise File.name takes the last
    // segment, so /x/y/z.pdf gives z.pdf.
    if("null" == filePath ||filePath.isEmpty()) {
        return "";
    }
    return File(filePath).name
}

fun getFileNameByJs (filePath: String): String {
    return getFileName(filePath)
}



/**
 * 查询 URI 对应的 _data 列
 */
fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArg: String?): String {
    // Returns _data from the first matching row, or an empty string when the query returns null,
    // finds no rows, lacks the column or throws; selectionArg fills the single ? in selection.
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    try {
        cursor = context.contentResolver.query(
            uri,
            projection,
            selection,
            if (selectionArg != null) arrayOf(selectionArg) else null,
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val column_index = cursor.getColumnIndexOrThrow(projection[0])
            return cursor.getString(column_index)
        }
    } catch (e: java.lang.Exception) {
    } finally {
        // Runs on every path, including the early return, so the cursor is always closed.
        cursor?.close()
    }
    return ""
}

fun getDataColumnByJs(context: Context, uri: Uri, selection: String?, selectionArg: String?): String {
    return getDataColumn(context, uri, selection, selectionArg);
}



/**
 * Exact authority match; getFilePathByUri uses this and the two checks below to choose how to
 * parse a document id.
 */
fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

fun isExternalStorageDocumentByJs(uri: Uri): Boolean {
    return isExternalStorageDocument(uri);
}




fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

fun isDownloadsDocumentByJs(uri: Uri): Boolean {
    return isDownloadsDocument(uri);
}




fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

fun isMediaDocumentByJs(uri: Uri): Boolean {
    return isMediaDocument(uri);
}



/* 删除文件功能 */



/**
 * 递归删除文件或文件夹
 */
fun deleteFile(path: String) {
    // The Boolean from deleteFile2 is discarded here.
    var file = File(path)
    deleteFile2(file);
}


fun deleteFileByJs(path: String) {
    deleteFile(path);
}


/**
 * Deletes depth-first so each directory is empty before its own delete; returns false for a
 * missing path, and only the outcome of deleting the top file is returned.
 */
fun deleteFile2(file: File) : Boolean {
    console.log("deleteFile2");
    if (!file.exists()) {
        return false
    }
    if (file.isDirectory) {
        var files = file.listFiles();
        if (files != null) {
            for (item in files) {
                deleteFile2(item)
            }
        }
    }
    return file.delete()
}


fun deleteFile2ByJs(file: File) : Boolean {
    return deleteFile2(file);
}


/**
 * 删除本地文件
 */
fun deleteLocalFile(workId: Number) {
    console.log("deleteLocalFile");
    // Targets homework/<workId>/; getHomeworkFileDir creates that directory when absent, so it may
    // be created and deleted in one call, and the !! throws when no app context is available.
    val homeworkDir = getHomeworkFileDir(UTSAndroid.getAppContext()!!, workId.toString(10));
    deleteFile(homeworkDir);
}


fun deleteLocalFileByJs(workId: Number) {
    deleteLocalFile(workId)
}
