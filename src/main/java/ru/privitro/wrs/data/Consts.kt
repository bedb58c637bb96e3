/*
 * Shared constants: the sync states written to syncStatus, answer values in int and double forms,
 * day limits, a template id and two field keys.
 */
package ru.privitro.wrs.data

const val emptyString = ""
/**
 * Also the value getChecklistSyncStatus returns for a missing checklist.
 */
const val syncOk = 0
/**
 * Set by setChecklistStatus on checklists that are not offline.
 */
const val syncChanged = 1
const val questionTriple = "triple"

const val valueNoInt = 0
const val valueNoAnswerInt = 100
const val valueYesInt = 5
const val valueMidInt = 200
const val valueChangedInt = 300
const val valueAcceptedInt = 400
const val valueNoDouble = 0.0
const val valueNoAnswerDouble = 100.0
const val valueYesDouble = 5.0
const val valueMiddleDouble = 2.5

const val defaultTime = 5

const val maxDaysDefault = 8
const val maxDaysSsb = 10

const val checklistTemplateIdSsb = 623

const val GRADE_FIELD = "grade"
const val GRADE_TEMPLATE_IS_NULL_FIELD = "template_is_null"
