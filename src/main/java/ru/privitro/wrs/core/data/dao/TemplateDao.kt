/*
 * Reads template rows and a template's gradeProcessor string, either directly by id or through a
 * checklist's templateId. The same queries come as blocking, RxJava Single and suspend variants,
 * and the whole table is reloaded by calling deleteAll and then insertAll.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

import ru.privitro.wrs.core.model.Template

@Dao
interface TemplateDao {
    /**
     * Returns null when no template has this id or when its gradeProcessor is null.
     */
    @Query("SELECT gradeProcessor FROM template WHERE id = :id")
    fun getGradeProcessor(id: Long): String?

    @Query("SELECT * FROM template")
    fun getTemplates(): List<Template>?

    @Query("SELECT * FROM template WHERE active = 1 ORDER BY name")
    @Deprecated("don't use TemplateRepo")
    fun getTemplatesForPlanningOld(): List<Template>?

    @Query("SELECT * FROM template WHERE active = 1 ORDER BY name") // TODO: Add new field - template/blank
    suspend fun getTemplatesForPlanning(): List<Template?>?

    @Query("SELECT * FROM template WHERE active = 1 AND allowedBackdatingPlanning = 1 ORDER BY name")
    suspend fun getTemplatesForPlanningAllowBackdate(): List<Template?>?

    @Query(
        "select gradeProcessor from template\n" +
                "                        where id = (select templateId from checklist where id = :checklistId)"
    )
    /**
     * For an unknown checklistId the subquery yields NULL, and id = NULL matches no row, so the
     * result is null.
     */
    fun getGradeByChecklist(checklistId: Long): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(templates: List<Template>)

    @Query("DELETE FROM template")
    fun deleteAll()

    @Query("SELECT * FROM template WHERE id = :id ")
    fun getTemplateById(id: Long): Template?

    @Query("SELECT * FROM template WHERE id = :id ")
    suspend fun coGetTemplateById(id: Long): Template?


    @Query(
        "select gradeProcessor from template\n" +
                "                        where id = (select templateId from checklist where id = :checklistId)"
    )
    /**
     * When no row matches, Room's Single emits an EmptyResultSetException error instead of a
     * value.
     */
    fun getGradeProcessorByChecklist(checklistId: Long): Single<String>

    @Query(
        "select gradeProcessor from template\n" +
                "                        where id = (select templateId from checklist where id = :checklistId)"
    )
    suspend fun coGetGradeByChecklist(checklistId: Long): String?
}
