/*
 * Defines four int constants checked at compile time through IntDef, with source retention so the
 * annotation leaves no runtime trace.
 */
package ru.privitro.wrs.ui.view;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AutoResetMode.UNDER, AutoResetMode.OVER, AutoResetMode.ALWAYS, AutoResetMode.NEVER})
@Retention(RetentionPolicy.SOURCE)
public @interface AutoResetMode {
    int UNDER = 0;
    int OVER = 1;
    int ALWAYS = 2;
    int NEVER = 3;

    class Parser {

        /**
         * Maps 1, 2 and 3 to their constants and any other value, such as 0 or 7, to UNDER.
         */
        public static @AutoResetMode int fromInt(int value) {
            switch (value) {
                case 1:
                    return OVER;
                case 2:
                    return ALWAYS;
                case 3:
                    return NEVER;
                case 0:
                default:
                    return UNDER;
            }
        }
    }
}
