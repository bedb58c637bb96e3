/*
 * Turns a checklist's answer rows into one score and formats it as a percentage. calculateSum
 * walks a cursor row by row, picks a scoring rule from the processor string, and returns zero at
 * once when a negative answer meets a positive flag column. In category mode it keeps running sums
 * per category and combines them at the end. getGrade scales the result, and
 * getGradeProcessorByPackage picks the processor string from the package name.
 */
package ru.privitro.wrs.util;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class GradeUtil {
    /**
     * Matched with contains and checked before GRADE_SUM, so any processor string containing it
     * takes the raw branch.
     */
    public static final String GRADE_SUMMARY = "raw";   // сумма с умножением на вес
    public static final String GRADE_SUM = "sum";       // сумма дихотомических весовых ответов
    /**
     * No named branch in calculateSum matches this value, so it is scored by the default weighted
     * average of grades.
     */
    public static final String GRADE_SIMPLE = "simple"; // аналог суммы особыми алгоритмом
    public static final String GRADE_WEIGHTED = "weighted";  // процент на пятибальной шкале

    // Для weighted-вопроса 100% - это 5 баллов.
    private static final int MAX_WEIGHT = 5;

    /**
     * Выдаёт сумму оценок по ответам
     * @param cursor курсор с ответами на чек-лист
     * @param gradeProcessor алгоритм вычисления оценки
     * @param isCalculationByCategory использовать ли категории
     * @param answerGradeIndex индекс колонки оценки по ответу
     * @param questionWeightIndex индекс колонки с весом вопроса
     * @param gradeIndex индекс колонки с оценками по вопросам
     * @param negativeTotalIndex индекс колонки с признаком отрицательной оценки
     * @return оценка по ответам на чек-лист
     */
    public static float calculateSum(
        Cursor cursor,
        String gradeProcessor,
        boolean isCalculationByCategory,
        int answerGradeIndex,
        int questionWeightIndex,
        int gradeIndex,
        int negativeTotalIndex
    ) {
        // The cursor must already sit on the first row, since the loop reads from the current
        // position until after the last row, where it is left.
        int categoryId = -1;
        float summ = 0;
        float summRes = 0;
        Map<Integer, Float> summCategory = null;
        Map<Integer, Float> summResCategory = null;
        Map<Integer, Boolean> hasNegativeForCategory = null;
        int categoryIdIndex = -1;
        if (isCalculationByCategory) {
            categoryIdIndex = cursor.getColumnIndexOrThrow("categoryId");
            summCategory = new HashMap<>();
            summResCategory = new HashMap<>();
            hasNegativeForCategory = new HashMap<>();
        }

        boolean isWeighted = GradeUtil.GRADE_WEIGHTED.equals(gradeProcessor);

        // Вычисление взвешенной суммы по вопросам.
        while (!cursor.isAfterLast()) {
            double grade = cursor.getDouble(answerGradeIndex);
            float weight = cursor.getFloat(questionWeightIndex);

            // Rows must come grouped by categoryId: a new id resets the earned sum and, for
            // weighted only, the denominator, so for other processors summ keeps growing and ends
            // as the total over all categories.
            if (categoryIdIndex != -1 && categoryId != cursor.getInt(categoryIdIndex)) {
                categoryId = cursor.getInt(categoryIdIndex);
                hasNegativeForCategory.put(categoryId, false);
                summRes = 0;
                summ = isWeighted ? 0 : summ;
            }

            // является ли отрицательным ответом на вопрос
            boolean isNegative;
            if (isWeighted) {
                isNegative = DoubleCompare.isWeightedNegative(grade);
            } else {
                isNegative = DoubleCompare.dc(grade, 0.0d)
                        || DoubleCompare.dc(grade, 2.5d);
            }

            // A negative answer whose flag is positive aborts with 0; category mode checks
            // negativeTotalIndex, otherwise gradeIndex.
            if (isNegative) {
                if (isCalculationByCategory) {
                    if (cursor.getInt(negativeTotalIndex) > 0)
                        return 0f;
                } else if (cursor.getInt(gradeIndex) > 0)
                    return 0f;
            }

            if (gradeProcessor.contains(GRADE_SUMMARY)) {
                // вычисление взвешенной суммы по вопросам
                // для дихотомических вопросов
                if (DoubleCompare.dc(grade,2.5d)) {
                    summRes += 0.5 * cursor.getFloat(questionWeightIndex);
                }
                if (DoubleCompare.dc(grade, 5.0d)) {
                    summRes += cursor.getFloat(questionWeightIndex);
                }
            } else if (gradeProcessor.contains(GRADE_SUM)) { // dichotomous
                // Example: weights 2 and 4 answered 5 and 0 give summRes 2 and summ 6, so the
                // result is 2/6, about 0.33.
                if (DoubleCompare.dc(grade, 5.0d)) {
                    summRes += cursor.getFloat(questionWeightIndex);
                    summ += cursor.getFloat(questionWeightIndex);
                }
                if (DoubleCompare.dc(grade,2.5d)) {
                    summRes += 0.5 * cursor.getFloat(questionWeightIndex);
                    summ += cursor.getFloat(questionWeightIndex);
                }
                if (DoubleCompare.dc(grade,0.0d)) {
                    summ += cursor.getFloat(questionWeightIndex);
                }
            } else if (isWeighted) {
                // A grade of 100 leaves the question out. Example: grades 4 and 5 at weight 1 give
                // summRes 9 and summ 10, result 9/10*5 = 4.5.
                if (!DoubleCompare.dc(grade, 100d)) { // weighted
                    summRes += grade * weight;
                    summ += MAX_WEIGHT * weight;
                }
            } else if (!DoubleCompare.dc(grade, 100d)) {
                // default: grade in {0,1,2,3,4,5,NA}
                summ += weight;
                summRes += grade * weight;
            }

            if (categoryId != -1) {
                Integer id = categoryId;
                // A negative answer with a positive gradeIndex value marks its category, so its
                // points are left out of the total.
                if (isNegative && cursor.getInt(gradeIndex) > 0) {
                    hasNegativeForCategory.put(id, cursor.getInt(gradeIndex) > 0);
                }
                summResCategory.put(id, summRes);
                summCategory.put(id, summ);
            }
            cursor.moveToNext();
        }

        int categoryValid = 0;

        // при расчёте по категориям итог собирается из сумм по категориям
        if (hasNegativeForCategory != null) {
            summRes = 0;
            for (Map.Entry<Integer, Boolean> entry : hasNegativeForCategory.entrySet()) {
                // Weighted: each scoring category adds its share on the 5-point scale and the
                // result is their mean; a flagged category with nonzero denominator still counts
                // in categoryValid, adding zero. Example: A earns 8 of 10 (4.0), B is flagged,
                // result 4.0/2 = 2.0.
                if (!entry.getValue()) {
                    if (isWeighted) {
                        if (summCategory.get(entry.getKey()) != 0) {
                            categoryValid++;
                            summRes += (summResCategory.get(entry.getKey()) / summCategory.get(entry.getKey())) * MAX_WEIGHT;
                        }
                    } else {
                        // Other processors add the category's final earned sum; the divisor stays
                        // the overall summ.
                        summRes += summResCategory.get(entry.getKey());
                    }
                } else {
                    if (isWeighted && summCategory.get(entry.getKey()) != 0) {
                        categoryValid++;
                    }
                }
            }
        }

        // Raw returns the earned weight itself, not a ratio.
        if (gradeProcessor.contains(GRADE_SUMMARY))
            return summRes;
        if (isWeighted) {
            if (isCalculationByCategory)
                return categoryValid > 0 ? summRes / categoryValid : 0f;
            return summ > 0 ? summRes / summ * MAX_WEIGHT : 0f;
        }
        if (summ > 0)
            return summRes / summ;
        return 0f;
    }

    public static String getGrade(float totalGrade) {
        int factor = getFactor(totalGrade);
        // Example: 0.853 is a fraction, factor 100, giving "85%"; 7.2 gets factor 10, giving
        // "72%".
        return String.valueOf(Math.round(factor * totalGrade)) + "%";
    }

    public static String getGradeProcessorByPackage(String packageName) {
        // Checks run in this order and the first match wins; a package matching none gets
        // GRADE_SIMPLE.
        if (PackageUtil.isCarousel(packageName))
            return GradeUtil.GRADE_SUM;
        if (PackageUtil.isPereksrestok(packageName))
            return GradeUtil.GRADE_SIMPLE;
        if (PackageUtil.isMd(packageName))
            return "";
        return GradeUtil.GRADE_SIMPLE;
    }

    private static int getFactor(float totalGrade) {
        return  (totalGrade <= 1) ? 100 : 10;
    }
}
