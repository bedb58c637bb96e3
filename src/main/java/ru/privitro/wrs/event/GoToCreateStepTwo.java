/*
 * Message carrying a day, a month and a year as separate ints, plus a flag for whether to go back
 * afterwards.
 */
package ru.privitro.wrs.event;

public class GoToCreateStepTwo {

    public int saveDay,
            saveMon,
            saveYear;
    public boolean shouldGoBackAfter;


    public GoToCreateStepTwo(int d, int m, int y, boolean shouldGoBack) {
        this.saveDay = d;
        this.saveMon = m;
        this.saveYear = y;
        this.shouldGoBackAfter = shouldGoBack;
    }
}
