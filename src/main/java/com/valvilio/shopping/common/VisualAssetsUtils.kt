/*
 * Extracts a zip archive into the folder that contains it, then renames the first directory entry
 * to the requested path. Each entry name passes through resolveEntryFile, which rejects names
 * whose canonical path leaves that folder. Rejected entries and names starting with an underscore
 * are skipped. Failing to create a directory, failing to rename, or finding no directory entry is
 * reported to NonFatalErrorTracker and raised as IOException.
 */
package com.valvilio.shopping.common

import com.valvilio.shopping.common.tracking.NonFatalErrorTracker
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

object VisualAssetsUtils {
    @Throws(IOException::class)
    fun unzip(filename: String, newFolderPath: String) {
        // Entries are written beside the archive, not into newFolderPath, and only the first
        // directory moves there afterwards; a filename with no parent stops here.
        val parent = File(filename).parentFile ?: throw IOException("Could not get parent folder")
        FileInputStream(filename).use {
            ZipInputStream(BufferedInputStream(it)).use { zipInputStream ->
                // load file from zip
                val buffer = ByteArray(2048)
                var rootFolder: File? = null
                generateSequence { zipInputStream.nextEntry }.forEach { zipEntry ->
                    val entryName = zipEntry.name
                    // Only names whose whole path begins with an underscore are skipped, e.g.
                    // "_meta/a.png" but not "a/_b.png".
                    if (entryName.startsWith("_")) {
                        return@forEach
                    }
                    // An entry resolving outside the parent folder is dropped silently rather than
                    // failing the whole extraction.
                    val newFile = try {
                        resolveEntryFile(parent, entryName)
                    } catch (e: IOException) {
                        return@forEach
                    }

                    if (zipEntry.isDirectory) {
                        if (!newFile.exists() && !newFile.mkdir()) {
                            NonFatalErrorTracker.trackError(NonFatalErrorTracker.Ticket.GAA143, "", "make directory failed")
                            throw IOException()
                        } else {
                            // The first directory entry seen becomes the folder that gets renamed,
                            // so nested directories inside it move along with it.
                            rootFolder = rootFolder ?: newFile
                        }
                    } else {
                        // Parents are created here because a file entry can arrive before, or
                        // without, its directory entry.
                        newFile.parentFile?.mkdirs()
                        FileOutputStream(newFile).use { fileOutputStream ->
                            BufferedOutputStream(fileOutputStream, 2048).use { bufferedOutputStream ->
                                var bytesRead: Int
                                // read returns -1 at the end of the current entry, so each file
                                // receives only its own bytes.
                                while (zipInputStream.read(buffer, 0, 2048).also { bytesRead = it } != -1) {
                                    bufferedOutputStream.write(buffer, 0, bytesRead)
                                }
                                bufferedOutputStream.flush()
                                zipInputStream.closeEntry()
                            }
                        }
                    }
                }

                // rename the extracted folder to the requested path
                rootFolder?.let { folder ->
                    if (!folder.renameTo(File(newFolderPath))) {
                        NonFatalErrorTracker.trackError(NonFatalErrorTracker.Ticket.GAA143, null, "rename folder name failed")
                        throw IOException()
                    }
                } ?: run {
                    // A zip holding only files leaves rootFolder null, so the files are still
                    // written but the call fails.
                    NonFatalErrorTracker.trackError(NonFatalErrorTracker.Ticket.GAA143, null, "no folder in zip file")
                    throw IOException()
                }
            }
        }
    }

    @Throws(IOException::class)
    fun resolveEntryFile(destDir: File, entryName: String): File {
        val resolved = File(destDir, entryName)
        // Canonical paths resolve "..", so for destDir /data/x the entry "../y" becomes /data/y
        // and is rejected, while "a/b.png" becomes /data/x/a/b.png and passes.
        val zipCanonicalPath = resolved.canonicalPath
        // Appending the separator stops a sibling such as /data/x2 from matching the prefix
        // /data/x; the equality test admits an entry that names the folder itself.
        if (zipCanonicalPath != destDir.canonicalPath && !zipCanonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
            throw IOException("ZIP entry tried to write outside destination directory")
        }
        return resolved
    }
}
