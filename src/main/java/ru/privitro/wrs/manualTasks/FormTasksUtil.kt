/*
 * Turns a filled form template into its answers and per-point resolutions, then scores those
 * resolutions as a percentage. getResolutions loads groups and questions missing on the template
 * from TaskDb and caches them on the template objects. calculateFormResult sets groups back to
 * null afterwards, so a later getResolutions call reloads them.
 */
package ru.privitro.wrs.manualTasks

import android.text.TextUtils
import java.math.BigDecimal
import ru.privitro.wrs.core.net.model.forms.AnswerForm
import ru.privitro.wrs.core.net.model.forms.ResolutionBody
import ru.privitro.wrs.core.net.model.forms.TemplateForm
import ru.privitro.wrs.tasks.TaskDb

class FormTasksUtil {


    companion object {
        private const val RESOLUTION_OK = "ОК"
        private const val RESOLUTION_OK_ENGLISH = "OK"
        private const val RESOLUTION_0 = "Вина 0"

        @JvmStatic
        fun getResolutions(
            formTemplate: TemplateForm?,
            formId: Int,
            localFormId: Int
        ): Pair<List<AnswerForm?>?, List<ResolutionBody>?> {
            // Groups and questions are looked up by formId, falling back to localFormId only when
            // formId is 0.
            if (formTemplate != null && formTemplate.groups == null) {
                formTemplate.groups = TaskDb.getInstance()
                    .getGroupsForm(formTemplate.id, if (formId != 0) formId else localFormId)
            }
            val ans: ArrayList<AnswerForm?>?
            var resolutionBodies: ArrayList<ResolutionBody>?
            var resolutionBody: ResolutionBody
            var lastResolvedPointId = 0
            var roTsId = 0
            // Both results are null when there is no template or the database returned no groups.
            if (formTemplate?.groups == null) {
                ans = null
                resolutionBodies = null
            } else {
                ans = ArrayList<AnswerForm?>()
                resolutionBodies = ArrayList<ResolutionBody>()
                for (groupForm in formTemplate.groups!!) {
                    if (groupForm?.points == null) {
                        continue
                    }
                    for (point in groupForm.points!!) {
                        // Questions are reloaded when they are null or empty, and a point that
                        // still has no questions is skipped.
                        if (point != null && (point.questions == null || point.questions?.size == 0)) {
                            point.questions = TaskDb.getInstance().getQuestionsForm(
                                point.id,
                                if (formId != 0) formId else localFormId
                            )
                        }
                        if (point?.questions == null) {
                            continue
                        }
                        for (question in point.questions!!) {
                            if (question != null) {
                                val answer = question.answer
                                // Every answer is collected, including null ones, so ans can hold
                                // null entries.
                                ans.add(answer)
                                // одна резолюция на пункт
                                if (answer != null && !TextUtils.isEmpty(answer.resolution) && lastResolvedPointId != point.id) {
                                    lastResolvedPointId = point.id
                                    roTsId = point.id
                                    resolutionBody = ResolutionBody(
                                        answer.templateInstanceId,
                                        roTsId, answer.resolution
                                    )
                                    resolutionBodies.add(resolutionBody)
                                }
                            }
                        }
                    }
                }
            }
            return ans to resolutionBodies
        }

        @JvmStatic
        fun calculateFormResult(
            templateForm: TemplateForm,
            resolutions: List<ResolutionBody>?
        ): String {
            var result = 0.0
            var okCount = 0
            // Null or empty resolutions leave result at 0.0, giving 0.00%.
            if (resolutions != null && resolutions.isNotEmpty()) {
                for (resolutionBody in resolutions) {
                    // Matches are case-insensitive against the three constants.
                    if (RESOLUTION_OK.equals(resolutionBody.resolution, ignoreCase = true)
                        || RESOLUTION_OK_ENGLISH.equals(resolutionBody.resolution, ignoreCase = true)
                        || RESOLUTION_0.equals(resolutionBody.resolution, ignoreCase = true)
                    ) {
                        okCount++
                    }
                }
                // Gives the share of matching resolutions; for example, 2 of 3 gives 66.666...,
                // which HALF_UP at scale 2 turns into 66.67%.
                result = okCount.toDouble() / resolutions.size * 100
            }
            // Drops the cached groups so the next getResolutions call reads them from TaskDb
            // again.
            templateForm.groups = null

            return BigDecimal(result)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString() + "%"
        }
    }
}
