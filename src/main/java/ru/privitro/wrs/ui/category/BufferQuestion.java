/*
 * Mutable state of one question, held mostly in public fields that a single constructor fills.
 * Answer checks compare the answer code with shared constants through DoubleCompare.dc, and
 * isAnswered combines three of those checks. getName prefixes the question's position within its
 * category, and maxDays picks the day limit from the template id.
 */
package ru.privitro.wrs.ui.category;

import static ru.privitro.wrs.data.ConstsKt.checklistTemplateIdSsb;
import static ru.privitro.wrs.data.ConstsKt.maxDaysDefault;
import static ru.privitro.wrs.data.ConstsKt.maxDaysSsb;
import static ru.privitro.wrs.data.ConstsKt.valueMiddleDouble;
import static ru.privitro.wrs.data.ConstsKt.valueNoAnswerDouble;
import static ru.privitro.wrs.data.ConstsKt.valueNoDouble;
import static ru.privitro.wrs.data.ConstsKt.valueYesDouble;

import ru.privitro.wrs.util.DoubleCompare;

public class BufferQuestion {
    public static final int ACCEPTED_BY_DIRECTOR = 5;
    public long id;
    public long serverId;
    private String name;
    public String hint;
    public double answer; // 0 - no, 2.5 - middle, 5 - yes, 100 - no answer
    public int daysForAction;
    public boolean daysForActionEditable;
    public String commentSupervisor;
    public String commentDirector;
    public boolean required;
    public String questionRightImage;
    public String questionWrongImage;
    public int acceptedByDirector;
    public int photosCount;
    public int numberOfIncidents;
    public long templateId;
    public String controlType;

    // whether the question has photos on the server
    public boolean serverHasPhotos;

    public boolean change;

    public int orderInCategory;

    public boolean attachmentRequired;
    public boolean isLoadPhotoInCheckProhibited;

    public BufferQuestion(long id, long serverId, String name, String controlType, String hint, double answer, int daysForAction, boolean daysForActionEditable,
                          String commentSupervisor, String commentDirector, int acceptedByDirector, boolean required, int photosCount,
                          int numberOfIncidents, long templateId, boolean serverHasPhotos, boolean change, int orderInCategory,
                          boolean attachmentRequired, boolean isLoadPhotoInCheckProhibited) {
        this.name = name;
        this.hint = hint;
        this.id = id;
        this.serverId = serverId;
        this.answer = answer;
        this.daysForAction = daysForAction;
        this.daysForActionEditable = daysForActionEditable;
        this.commentSupervisor = commentSupervisor;
        this.commentDirector = commentDirector;
        this.required = required;
        // The constructor takes no image arguments, so both image fields start empty and are
        // assigned afterwards when needed.
        questionRightImage = "";
        questionWrongImage = "";
        this.acceptedByDirector = acceptedByDirector;
        this.photosCount = photosCount;
        this.numberOfIncidents = numberOfIncidents;
        this.templateId = templateId;
        this.controlType = controlType;
        this.serverHasPhotos = serverHasPhotos;
        this.change = change;
        this.orderInCategory = orderInCategory;
        this.attachmentRequired = attachmentRequired;
        this.isLoadPhotoInCheckProhibited = isLoadPhotoInCheckProhibited;
    }

    /**
     * Each answer check passes answer and one shared constant to DoubleCompare.dc rather than
     * comparing the doubles with ==.
     */
    public boolean answerIsNo() {
        return DoubleCompare.dc(answer, valueNoDouble);
    }
    public boolean answerIsNoAnswer() {
        return DoubleCompare.dc(answer, valueNoAnswerDouble);
    }
    public boolean answerIsYes() {
        return DoubleCompare.dc(answer, valueYesDouble);
    }
    public boolean answerIsMiddle() {
        return DoubleCompare.dc(answer, valueMiddleDouble);
    }
    /**
     * Counts yes, no and the no-answer code as answered; a middle answer gives false here.
     */
    public boolean isAnswered() {return answerIsNo() || answerIsYes() || answerIsNoAnswer();}

    /**
     * Reflects only serverHasPhotos; photosCount is not consulted.
     */
    public boolean isHasPhotos() {
        return this.serverHasPhotos;
    }

    public String getName() {
        // For example, orderInCategory 3 and name "Lighting" give the numero sign followed by "3
        // Lighting"; a null name prints as "null".
        return "\u2116" + orderInCategory + " " + name;
    }

    public int maxDays() {
        // Questions whose templateId equals checklistTemplateIdSsb get maxDaysSsb; every other
        // template gets maxDaysDefault.
        return (templateId == checklistTemplateIdSsb) ? maxDaysSsb : maxDaysDefault;
    }
}
