/*
 * Supplies hard-coded rows of the CategoryDictionaryDBO and QuestionDictionaryDBO types.
 * categoryDictData returns seven categories, and questionDictData returns twenty questions. Each
 * question is tied to a category by mapCategoryIdToDictionaryId, which finds a server category id
 * in the list the caller passes and returns that entry's localId. The category list, holding the
 * local ids the caller wants, must therefore exist before the questions are built. A single
 * missing server id makes questionDictData throw instead of returning a partial list.
 */
package ru.privitro.wrs.core.util

import ru.privitro.wrs.core.data.local.dictionaries.category.CategoryDictionaryDBO
import ru.privitro.wrs.core.data.local.dictionaries.question.QuestionDictionaryDBO

/**
 * Keeps no state between calls: each function call constructs new list and element objects, so
 * results from separate calls never share instances.
 */
object MockDictionaryData {

    /**
     * mocked categories
     */
    fun categoryDictData(): List<CategoryDictionaryDBO> {
        // All seven entries share the first two values, 0 and 623, and differ in the third value
        // (4054 to 4058, 4061 and 4062) and in the name. These third values are the same numbers
        // questionDictData looks up, and each is used by at least one question: 4054 by eight,
        // 4057 and 4058 by four each, and the rest by one each.
        return listOf(
            CategoryDictionaryDBO(0, 623, 4054, "Нарушения на ККМ"),
            CategoryDictionaryDBO(0, 623, 4055, "Контрольный провоз"),
            CategoryDictionaryDBO(0, 623, 4056, "Главная касса"),
            CategoryDictionaryDBO(0, 623, 4057, "Нарушения при использовании сейфа"),
            CategoryDictionaryDBO(0, 623, 4058, "Документы"),
            CategoryDictionaryDBO(0, 623, 4061, "Торговый зал"),
            CategoryDictionaryDBO(0, 623, 4062, "Прочее")
        )
    }

    /**
     * mocked questions
     */
    @Throws(Exception::class)
    fun questionDictData(categoryDictList: List<CategoryDictionaryDBO>): List<QuestionDictionaryDBO> {
        // Entries are built eagerly in list order, so the first unmatched category id throws and
        // nothing is returned. Only the first entry names its trailing arguments; the rest pass
        // values of the same types in the same sequence positionally. Across the twenty entries,
        // the value in the orderInCategory slot takes each number from 1 to 20 exactly once,
        // independent of list position. The weight values add up to 100; the 4054 group alone
        // gives 8+2+8+2+8+2+2+20 = 52. The last entry, under 4062, differs from the others by
        // false in the sixth argument and a weight of 0f.
        return listOf(
            QuestionDictionaryDBO(
                0, 1519, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "3 касса отсутствует расхождение>100р.",
                "default",
                true,
                false,
                false,
                0,
                change = false,
                daysForAction = 1,
                daysForActionEditable = true,
                answer = 100.0,
                orderInCategory = 8,
                weight = 8f,
                numberOfIncidents = 1,
                hasPhotos = false
            ),
            QuestionDictionaryDBO(
                0, 1520, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "3 касса отсутствует расхождение<100р.",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                7,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1521, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "2 касса отсутствует расхождение>100р.",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                6,
                8f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1522, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "2 касса отсутствует расхождение<100р.",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                5,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1523, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "1 касса отсутствует расхождение>100р.",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                4,
                8f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1524, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "1 касса отсутствует расхождение<100р.",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                3,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1525, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "Отсутствует пробитие товара пересортом",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                2,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1526, mapCategoryIdToDictionaryId(categoryDictList, 4054),
                "Отсутствуют/махинации/нарушения при пробитии чека/товара",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                1,
                20f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1527, mapCategoryIdToDictionaryId(categoryDictList, 4056),
                "Отсутствует расхождение в главной кассе",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                10,
                9f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1528, mapCategoryIdToDictionaryId(categoryDictList, 4057),
                "Отсутствует нарушение в  хранении ключа менеджера(кассы)",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                14,
                7f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1529, mapCategoryIdToDictionaryId(categoryDictList, 4057),
                "Отсутствует нарушение при использовании сейфа/кодового замка",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                13,
                4f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1530, mapCategoryIdToDictionaryId(categoryDictList, 4057),
                "Отсутствует нарушение при использовании сейфа/ключей от сейфа",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                12,
                10f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1531, mapCategoryIdToDictionaryId(categoryDictList, 4057),
                "Отсутствует нарушение при использование сейфа/крепления",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                11,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1533, mapCategoryIdToDictionaryId(categoryDictList, 4058),
                "Отсутствуют нарушения при проверке документации инспектора при проведении инспекции магазина",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                17,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1534, mapCategoryIdToDictionaryId(categoryDictList, 4058),
                "Отсутствуют нарушения в комплекте документов на сотрудников магазина",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                16,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1535, mapCategoryIdToDictionaryId(categoryDictList, 4058),
                "Отсутствует нарушение в ведении кассовой отчетности",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                15,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 6099, mapCategoryIdToDictionaryId(categoryDictList, 4058),
                "Отсутствие не оплаченного товара",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                18,
                6f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1536, mapCategoryIdToDictionaryId(categoryDictList, 4055),
                "Не допущен контрольный провоз",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                9,
                2f,
                1,
                false
            ),
            QuestionDictionaryDBO(
                0, 1537, mapCategoryIdToDictionaryId(categoryDictList, 4061),
                "Отсутствует просроченный товар выявленный в торговом зале",
                "default",
                true,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                19,
                2f,
                1,
                false
            ),
            // Прочее
            QuestionDictionaryDBO(
                0, 1538, mapCategoryIdToDictionaryId(categoryDictList, 4062),
                "Прочее",
                "default",
                false,
                false,
                false,
                0,
                false,
                1,
                true,
                100.0,
                20,
                0f,
                1,
                false
            )
        )
    }

    @Throws(Exception::class)
    fun mapCategoryIdToDictionaryId(categoryDictList: List<CategoryDictionaryDBO>, serverCategoryId: Long): Long {
        // find returns the first match, so with duplicate server ids the earliest entry wins,
        // while an empty list or an absent id yields null.
        val dict: CategoryDictionaryDBO? = categoryDictList.find { it.serverCategoryId == serverCategoryId }
        if (dict != null) {
            // This local id, not the server id, is what questionDictData passes as each question's
            // third constructor argument.
            return dict.localId
        } else {
            // Throwing instead of returning a sentinel makes questionDictData fail as a whole when
            // any category is missing. The message carries the id that failed, so looking up 4059
            // would report server id 4059.
            throw Exception("Can't find local category dictionary id for server id $serverCategoryId")
        }
    }

}
