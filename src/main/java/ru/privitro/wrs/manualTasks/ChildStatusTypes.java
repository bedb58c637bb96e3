package ru.privitro.wrs.manualTasks;

/**
 * Plain int constants, so any int compiles where these are expected.
 */
public class ChildStatusTypes {
    /*   0. Начать задание
     *   1. Завершить задание
     *   2. Вернуть в работу
     */
    public static final int START_TASK = 0;
    public static final int CLOSE_TASK = 1;
    public static final int RETURN_TASK = 2;
}
