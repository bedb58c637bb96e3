/*
 * Message carrying a checklist id, a question server id, an Integer pair, and shop and template
 * ids. Only the shop and template ids are final; the other fields can be reassigned after
 * construction.
 */
package ru.privitro.wrs.event;

import android.util.Pair;

public class GoToLastChecklistQuestion {

    public Pair<Integer, Integer> info;
    public long lastChecklistId,
        questionServerId;
    public final long shopId, templateId;

    public GoToLastChecklistQuestion(long lastChecklistId, long questionServerId, Pair<Integer, Integer> info, long shopId, long templateId) {
        this.lastChecklistId = lastChecklistId;
        this.questionServerId = questionServerId;
        this.info = info;
        this.shopId = shopId;
        this.templateId = templateId;
    }
}
