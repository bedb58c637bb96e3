/*
 * Message bundling four strings, right and wrong image references plus a question's text and hint,
 * stored exactly as passed with no checks.
 */
package ru.privitro.wrs.event;

public class GoGoHelp {

    public String rightImage,
            wrongImage,
            questionText,
            questionHint;

    public GoGoHelp(String rightImage, String wrongImage, String questionText, String questionHint) {
        this.rightImage = rightImage;
        this.wrongImage = wrongImage;
        this.questionText = questionText;
        this.questionHint = questionHint;
    }
}
