/*
 * Plain holder of two image strings, a question's text and its hint, filled once by the
 * constructor and read through public fields.
 */
package ru.privitro.wrs.ui.history.event;

public class GoQuestionHelp {
    public String rightImage;
    public String wrongImage;
    public String questionText;
    public String questionHint;

    public GoQuestionHelp(String rightImage, String wrongImage, String questionText, String questionHint) {
        this.rightImage = rightImage;
        this.wrongImage = wrongImage;
        this.questionText = questionText;
        this.questionHint = questionHint;
    }
}
