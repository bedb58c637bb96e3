package ru.privitro.wrs.util;

/**
 * Утилитный класс для сравнения чисел с плавающей точкой
 */
public class DoubleCompare {
    /**
     * Absolute tolerance: 2.4995 equals 2.5, 2.502 does not. Public and mutable, shared by all
     * callers.
     */
    public static double DELTA = 0.001;

    public static double WEIGHTED_NEGATIVE_ANSWER = 3.0d;      // weighted-оценка 3

    /**
     * Метод проверки приближённого равенства.
     * @param first первое число
     * @param second второе число
     * @return true, если числа приближённо равны, в противном случае false
     */
    public static boolean dc(double first, double second) {
        return Math.abs(first - second) < DELTA;
    }

    /**
     * Проверяет, является ли отрицательным ответом на weighted-вопрос
     */
    public static boolean isWeightedNegative(double grade) {
        // Range is (0, 3]: 0 does not count here, 3.0 does.
        return grade > 0 && grade <= WEIGHTED_NEGATIVE_ANSWER;
    }
}
