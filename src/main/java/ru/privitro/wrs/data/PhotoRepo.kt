/*
 * Singleton that wraps DbsHolder.photoDao for the photos of checklists and questions. Most calls
 * run the DAO synchronously and return its result unchanged. Inserts are wrapped in Completables
 * instead, so nothing is written until each one is subscribed.
 */
package ru.privitro.wrs.data

import android.database.SQLException
import io.reactivex.Completable
import ru.privitro.wrs.core.model.Photo

object PhotoRepo {

    /**
     * Returns one cold Completable per photo, in input order, and an empty input gives an empty
     * list. The caller chooses whether to run them in sequence or together.
     */
    fun insertAll(photos: List<Photo>): List<Completable> {
        val completables = mutableListOf<Completable>()

        for (p in photos) {
            completables.add(insert(p))
        }

        return completables
    }

    /**
     * A SQLException from the DAO reaches the subscriber through onError rather than being thrown.
     */
    fun insert(photo: Photo): Completable {
        return Completable.create {e ->
            try {
                DbsHolder.photoDao.insert(photo)
                e.onComplete()
            } catch (exception: SQLException) {
                e.onError(exception)
            }
        }
    }

    fun getPhotos(): List<Photo>? {
        return DbsHolder.photoDao.getPhotos()
    }

    fun removeAllChecklistPhotos(checklistId: Long) {
        DbsHolder.photoDao.deleteAllChecklistPhotos(checklistId)
    }

    fun getAllPhotosForChecklist(checklistId : Long): List<Photo>? {
        return DbsHolder.photoDao.getAllPhotosForChecklist(checklistId)
    }

    fun getAllPhotosForChecklistOrdered(checklistId : Long): List<Photo>? {
        return DbsHolder.photoDao.getAllPhotosForChecklistOrdered(checklistId)
    }

    fun getPhotoToDelivery(checklistId: Long): List<Photo>? {
        return DbsHolder.photoDao.getPhotosToDelivery(checklistId)
    }

    /**
     * A null delivery is passed straight to the DAO.
     */
    fun setPhotoDelivery(checklistId: Long, questionId: Long, photoId: Long, delivery: String?) {
        DbsHolder.photoDao.setPhotoDelivery(checklistId, questionId, photoId, delivery)
    }

    fun getAllPhotosForQuestion(checklistId: Long, questionId: Long): List<Photo>? {
        return DbsHolder.photoDao.getQuestionPhotos(checklistId, questionId)
    }

    fun getQuestionPhotosCount(checklistId: Long, questionId: Long): Int {
        return DbsHolder.photoDao.getQuestionPhotosCount(checklistId, questionId)
    }

    fun getOnePhotoBy(checklistId: Long, questionId: Long, photoId: Long): Photo? {
        return DbsHolder.photoDao.getOnePhotoBy(checklistId, questionId, photoId)
    }

    fun deletePhoto(checklistId: Long, questionId: Long, photoId: Long) {
        DbsHolder.photoDao.deletePhotoBy(checklistId, questionId, photoId)
    }
}
