// Stand-in for Firebase Cloud Storage (firebase-storage): keeps uploaded bytes in memory in the app's process.
// Test hooks: FirebaseStorage.getInstance().files (path -> bytes), FirebaseStorage.reset().
package com.google.firebase.storage

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * Keeps every uploaded object as bytes in one shared in-memory map keyed by path, so uploads,
 * download URLs and deletes finish at once with no network or bucket access.
 */
class FirebaseStorage private constructor() {
    val files = ConcurrentHashMap<String, ByteArray>()
    val reference = StorageReference(this, "")

    companion object {
        const val BUCKET = "stand-in.appspot.com"
        private val instance = FirebaseStorage()
        fun getInstance() = instance
        fun reset() = instance.files.clear()
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: String) {
    fun child(pathString: String) = StorageReference(storage, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /**
     * The metadata is ignored, so no content type is stored, unlike Firebase, which sends it with
     * the upload; the returned task has already succeeded.
     */
    fun putBytes(bytes: ByteArray, metadata: StorageMetadata): UploadTask {
        storage.files[path] = bytes.copyOf()
        return UploadTask(Tasks.forResult(UploadTask.TaskSnapshot()))
    }

    // https://firebasestorage.googleapis.com/v0/b/<bucket>/o/<path with '/' as %2F>?alt=media
    val downloadUrl: Task<Uri>
        get() = if (storage.files.containsKey(path)) Tasks.forResult(Uri.parse("https://firebasestorage.googleapis.com/v0/b/" +
            "${FirebaseStorage.BUCKET}/o/${URLEncoder.encode(path, "UTF-8").replace("+", "%20")}?alt=media"))
        else Tasks.forException(notFound())

    fun delete(): Task<Void> = if (storage.files.remove(path) != null) Tasks.forResult(null) else Tasks.forException(notFound())

    private fun notFound() = FirebaseException("Object does not exist at location: $path")
}

class StorageMetadata private constructor(internal val contentType: String?) {
    class Builder {
        private var contentType: String? = null
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun build() = StorageMetadata(contentType)
    }
}

class UploadTask internal constructor(private val task: Task<TaskSnapshot>) : Task<UploadTask.TaskSnapshot>() {
    class TaskSnapshot internal constructor()

    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): TaskSnapshot = task.result
    override fun <X : Throwable?> getResult(exceptionType: Class<X>): TaskSnapshot = task.getResult(exceptionType)
    override fun getException() = task.exception
    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(listener) }
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(executor, listener) }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(activity, listener) }
    override fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(listener) }
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) = apply { task.addOnFailureListener(executor, listener) }
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) = apply { task.addOnFailureListener(activity, listener) }
}
