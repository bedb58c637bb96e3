/*
 * Serves supervisor photos through PhotoRepository.getRemoteSupervisorsPhotos, passing supervisor
 * id then question id and returning its Result of strings unchanged.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.photos

import ru.privitro.wrs.photo.gallery.data.repository.PhotoRepository

class GetSupervisorPhotosUseCaseImpl(private val photoRepository: PhotoRepository) :
    GetSupervisorPhotosUseCase {
    override suspend fun execute(supervisorId: Long, questionId: Long): Result<List<String>> {
        return photoRepository.getRemoteSupervisorsPhotos(supervisorId, questionId)
    }

}
