/*
 * Passes supervisor photo requests straight to PhotoRepository without setting any schedulers, so
 * the caller chooses the threads.
 */
package ru.privitro.wrs.business.photos

import io.reactivex.Single
import ru.privitro.wrs.repository.PhotoRepository

class PhotoInteractor(val photoRepository: PhotoRepository) {
    fun getSupervisorPhotos(supervisorId: Long, workerId: Long): Single<List<String>> {
        return photoRepository.getSupervisorPhotos(supervisorId, workerId)
    }
}
