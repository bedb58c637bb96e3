/*
 * Data-binding view model for one checklist row in the history list. The constructor copies the
 * server fields and derives `state` from the status string. It also replaces null shop and
 * template names with the literal text "NULL". Bindable getters turn the raw numbers into display
 * strings. A click posts a GoToLastChecklist event with the checklist id on the default EventBus,
 * so the row does no navigation itself.
 */
package ru.privitro.wrs.ui.history.models;

import static ru.privitro.wrs.data.ConstsKt.valueAcceptedInt;
import static ru.privitro.wrs.data.ConstsKt.valueChangedInt;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.greenrobot.event.EventBus;

import j$.util.DesugarTimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.ui.history.event.GoToLastChecklist;
import ru.privitro.wrs.util.DateUtil;

public class ChecklistViewModel extends BaseObservable {
    public long id;
    public String status;
    public String displayStatusName;
    public State state;
    public String templateName;
    public long shopId;
    public String shopName;
    public long resolveDate;
    String resolverFio;
    public float grade;
    public long finishDate;
    /**
     * The constructor does not set this map, so it must be assigned before getAnswerStat is read.
     */
    public HashMap<Integer, Integer> answersStat;
    private String comment;
    private Boolean approvedByDir;

    public ChecklistViewModel(long id, String status, String displayStatusName, String templateName, long shopId, String shopName, long closeDate, String resolverName, float grade, long finishDate, String comment, Boolean approvedByDir) {
        this.id = id;
        this.status = status;
        this.displayStatusName = displayStatusName;
        // Computed once from the initial status, so a later change to `status` does not update
        // `state`.
        this.state = State.fromString(status);
        this.templateName = templateName;
        this.shopId = shopId;
        this.shopName = shopName;
        // The close date passed in is stored as resolveDate, and that is the date getDay shows.
        this.resolveDate = closeDate;
        this.resolverFio = resolverName;
        this.grade = grade;
        this.finishDate = finishDate;

        // Null names are replaced with the text "NULL", so bound views never receive a null string
        // for these two fields.
        if(Objects.isNull(shopName))
            this.shopName = "NULL";

        if(Objects.isNull(templateName))
            this.templateName = "NULL";

        this.comment = comment;
        this.approvedByDir = approvedByDir;
    }

    @Bindable
    public String getDay() {
        // Always shows the date in Moscow time, whatever zone the device uses. Because the
        // calendar is set on the formatter, the formatter uses that zone too; for example, 0 ms
        // prints as 01.01.1970.
        Calendar calendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("Europe/Moscow"));
        calendar.setTimeInMillis(resolveDate);

        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        simpleDateFormat.setCalendar(calendar);

        return simpleDateFormat.format(calendar.getTime());
    }


    @Bindable
    public String getTemplateName() {
        return templateName;
    }

    @Bindable
    public String getGrade() {
        // Rounds to two decimals, and the separator follows the default locale: 3.456 gives
        // "3.46", or "3,46" under a Russian locale.
        return String.format(Locale.getDefault(),"%1.2f",grade);
    }

    @Bindable
    public String getAnswerStat() {
        // Prints the accepted count, then the changed count: counts 4 and 1 give "4/1". A key
        // missing from the map prints as "null".
        return String.format(Locale.getDefault(),"%d/%d",answersStat.get(valueAcceptedInt),answersStat.get(valueChangedInt));
    }

    @Bindable
    public String getFinishDate() {
        return DateUtil.getStringDate(finishDate, ".");
    }

    @Bindable
    public boolean isHighGrade(){
        // The test is strictly greater, so a grade of exactly 2.5 is not high.
        return grade > 2.5;
    }

    @Bindable
    public String getResolverFio() {
        // Formatting with %s turns a null name into the text "null" instead of passing null to the
        // view.
        return String.format(Locale.getDefault(),"%s",resolverFio);
    }

    public void itemClick(View view) {
        EventBus.getDefault().post(new GoToLastChecklist(id));
    }

    /**
     * Returns a new listener on every call, and each one just delegates to itemClick.
     */
    public View.OnClickListener getItemClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(v);
            }
        };
    }

    public String getServerId() {
        // Prefixes the id with the numero sign: id 42 gives "№42".
        return String.format(Locale.getDefault(),"№%d",id);
    }

    public String getComment() {
        return comment;
    }

    public boolean isComment(){
        // True for any non-null, non-empty comment, including one made only of spaces.
        return !TextUtils.isEmpty(comment);
    }

    public Boolean getApprovedByDir() {
        return approvedByDir;
    }
}
