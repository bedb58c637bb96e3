/*
 * Pairs a numeric group id and a RuleType with the rule string.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

import ru.privitro.wrs.acceptancegoods.common.RuleType

data class ProcessRuleResponse (
    val groupId: Long,
    val type: RuleType,
    val rule: String
)
