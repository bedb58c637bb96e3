/*
 * Wraps PhotoHintRepo so that every call subscribes on the IO scheduler and delivers its results
 * on the Android main thread. The paged stream, the full list and the single-hint load all share
 * this threading.
 */
package ru.privitro.wrs.business.photos

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.data.PhotoHintRepo

class PhotoHintsInteractor(private val photoHintRepo: PhotoHintRepo) {
    /**
     * Offset and limit are passed through unchanged. Hints arrive one by one.
     */
    fun getPhotoHints(ownerId: Long, objectId: Long, offset: Int, limit: Int): Observable<PhotoHint> {
        return photoHintRepo.getPhotoHints(ownerId, objectId, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns all hints for the owner and object as one list.
     */
    fun getPhotoHints(ownerId: Long, objectId: Long): Single<List<PhotoHint>> {
        return photoHintRepo.getPhotoHints(ownerId, objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadPhotoHint(photoHint: PhotoHint): Observable<PhotoHint> {
        return photoHintRepo.loadPhotoHint(photoHint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


}
