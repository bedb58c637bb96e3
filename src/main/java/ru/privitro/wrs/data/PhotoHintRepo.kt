/*
 * Reads, downloads and deletes photo hints, using DbsHolder.photoHintDao for rows and the injected
 * AppRestApi for image bytes. getPhotoHints pages hints out of the DAO and sends each hint that
 * belongs to a checklist but has no local file through loadPhotoHint. loadPhotoHint saves the
 * image under the checklist directory and writes the resulting path back to the row. The
 * Observable-returning methods do their DAO work only when subscribed.
 */
package ru.privitro.wrs.data

import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import ru.privitro.wrs.WrsApp
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.net.AppRestApi
import ru.privitro.wrs.util.PhotoUtil

class PhotoHintRepo(val api: AppRestApi) {

    fun insert(photoHint: PhotoHint) {
        DbsHolder.photoHintDao.insert(photoHint)
    }

    fun insertAll(photoHints: List<PhotoHint>) {
        DbsHolder.photoHintDao.insertAll(photoHints)
    }

    fun updatePhotoHint(photoHint: PhotoHint) {
        DbsHolder.photoHintDao.updatePhoto(photoHint)
    }

    /**
     * Hints with checklistId 0 or a non-empty localUrl pass through unchanged. Because flatMap
     * merges the inner streams, a downloaded hint may be emitted after hints that the query
     * returned later.
     */
    fun getPhotoHints(version: Long, questionId: Long, offset: Int, limit: Int): Observable<PhotoHint> {
        return Observable.create<PhotoHint> { emitter ->
            val photoHints = DbsHolder.photoHintDao.getPhotoHints(version, questionId, offset, limit)
            if (photoHints.isNotEmpty()) {
                for (h in photoHints) {
                    emitter.onNext(h)
                }
            }
            emitter.onComplete()
        }.flatMap { photoHint ->
            val localUrl = photoHint.localUrl
            if (photoHint.checklistId != 0L && (localUrl == null || localUrl.isEmpty())) {
                loadPhotoHint(photoHint)
            } else {
                Observable.just(photoHint)
            }
        }
    }

    fun getPhotoHints(version: Long, questionId: Long) : Single<List<PhotoHint>> {
        return DbsHolder.photoHintDao.getPhotoHints(version, questionId)
    }

    /**
     * The file name is the text after the last slash of url, so "a/b/c.jpg" gives "c.jpg", and a
     * url with no slash is used whole. A null url or a null response body throws.
     */
    fun loadPhotoHint(photoHint: PhotoHint): Observable<PhotoHint> {
        return api.getPhoto(photoHint.url!!, photoHint.url!!)
                .flatMap { responseBody ->
                    val fileDir = PhotoUtil.getChecklistDir(WrsApp.appContext, photoHint.checklistId).toString()
                    val fileName = photoHint.url!!.substring(photoHint.url!!.lastIndexOf("/") + 1)
                    PhotoUtil.saveFile(fileDir, fileName, responseBody.body()!!.byteStream())
                    Single.just(photoHint)
                }.toObservable().map {
                    val fileDir = PhotoUtil.getChecklistDir(WrsApp.appContext, photoHint.checklistId).toString()
                    val fileName = photoHint.url!!.substring(photoHint.url!!.lastIndexOf("/") + 1)
                    photoHint.localUrl = File(fileDir, fileName).absolutePath

                    updatePhotoHint(photoHint)
                    photoHint
                }
    }

    fun deleteAllPhotoHintsByChecklist(checklistId: Long): Observable<PhotoHint> {
        return Observable.create<PhotoHint> { e ->
            for (ph in DbsHolder.photoHintDao.getAllPhotoHints(checklistId)) {
                e.onNext(ph)
            }
            e.onComplete()
        }.map { ph ->
            // Hints that were never downloaded have no local file
            ph.localUrl?.let { File(it).delete() }
            // Each hint is emitted only after its file and its row are both removed.
            DbsHolder.photoHintDao.deletePhotoHint(ph)
            ph
        }
    }

}
