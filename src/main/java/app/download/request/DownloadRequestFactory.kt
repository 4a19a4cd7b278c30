/*
 * Builds a Fetch Request that saves a URL's file in an appdownloads folder under the downloads
 * path. Duplicates get a numbered name, and the URL is rewritten through BackendOverride. Every
 * request gets NORMAL priority and the given groupId.
 */
package app.download.request

import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import app.coroutines.AvailableState
import app.network.BackendOverride
import app.security.StoragePaths
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import io.ktor.http.URLBuilder
import java.io.File

object DownloadRequestFactory {
    fun createDownloadRequest(
        groupId: Int,
        fileUrl: String,
        renameOnDuplicate: Boolean,
        duplicateIndex: Int,
        availableState: AvailableState,
    ): Request {
        val fileDir = StoragePaths.downloadsPath
        val priority = Priority.NORMAL
        val enqueueAction = EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING

        // The folder is created when it is absent, so the target file path has a parent directory.
        val baseDirPath = File(fileDir, "appdownloads")
        if (!baseDirPath.isDirectory) {
            baseDirPath.mkdir()
        }
        val fileName = URLUtil.guessFileName(fileUrl, null, null)
        val fileExtensionWithoutDot = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
        val mimeType = if (!fileExtensionWithoutDot.isNullOrBlank()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionWithoutDot)
        } else {
            null
        }

        // For a URL ending in report.pdf, pdf maps to a mime type and back to pdf, giving ".pdf".
        // With no known mime type, the null is interpolated, giving ".null", and removeSuffix
        // below then leaves the name whole.
        val fileExtentionWithDot = ".${mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }}"

        // With renameOnDuplicate true and duplicateIndex 2, report.pdf becomes appdownloads/report
        // (2).pdf. An index of 0 or less keeps the plain name. replace acts on every occurrence of
        // the base name.
        val fileNameWithoutExtention = fileName.removeSuffix(fileExtentionWithDot)

        // Duplicates get " (n)" inserted before the extension
        val currentFileName = "appdownloads/" + (
            if (renameOnDuplicate && duplicateIndex > 0) fileName.replace(
                fileNameWithoutExtention,
                "$fileNameWithoutExtention ($duplicateIndex)"
            )
            else fileName
            )
        val file = File(fileDir, currentFileName)
        // The backend setting (BackendOverride) points the app's own hosts at another address;
        // Fetch downloads outside the HTTP client, so the URL is rewritten here.
        val url = URLBuilder(fileUrl).also { BackendOverride.rewrite(it) }.buildString()
        val filePath = file.absolutePath
        // The request stores the file at this absolute path and fetches the rewritten URL.
        val request = Request(url, filePath)
        request.groupId = groupId
        request.priority = priority
        request.enqueueAction = enqueueAction
        return request
    }
}
