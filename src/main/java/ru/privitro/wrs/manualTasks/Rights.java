package ru.privitro.wrs.manualTasks;

/**
 * Numeric right codes. The constants and the RightsEnum values repeat the same numbers, 1023 to
 * 1026, and must be kept in step.
 */
public class Rights {

    public static final int CREATE_TASK_SHOP = 1023;

    public static final int CREATE_TASK_REG = 1024;

    public static final int CREATE_TASK_DIV = 1025;

    public static final int CREATE_TASK_TM = 1026;

    public enum RightsEnum{
        SHOP(1023),
        REGION(1024),
        DIVISION(1025),
        TASK_MANAGER(1026);

        private int value;

        public int getValue() {
            return value;
        }

        RightsEnum(int value) {
            this.value = value;
        }
    }
}
