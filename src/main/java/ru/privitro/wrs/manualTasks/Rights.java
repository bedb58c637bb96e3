/*
 * The four constants rise by one from shop to task manager, and each RightsEnum value returns its
 * constant from getValue; for example, REGION.getValue() is 1024.
 */
package ru.privitro.wrs.manualTasks;

/**
 * Numeric right codes, 1023 to 1026. The RightsEnum values take their numbers from the
 * constants.
 */
public class Rights {

    public static final int CREATE_TASK_SHOP = 1023;

    public static final int CREATE_TASK_REG = 1024;

    public static final int CREATE_TASK_DIV = 1025;

    public static final int CREATE_TASK_TM = 1026;

    public enum RightsEnum{
        SHOP(CREATE_TASK_SHOP),
        REGION(CREATE_TASK_REG),
        DIVISION(CREATE_TASK_DIV),
        TASK_MANAGER(CREATE_TASK_TM);

        private int value;

        public int getValue() {
            return value;
        }

        RightsEnum(int value) {
            this.value = value;
        }
    }
}
