/*
 * Declares Retrofit 2 HTTP endpoints as methods. Each annotation gives the HTTP method and a path
 * relative to the Retrofit base URL, and parameters fill path placeholders, query strings or a
 * serialized body. Each method returns an unexecuted Call that the caller runs with execute or
 * enqueue, and responses typed as ResponseBody are left unparsed.
 */
package ru.privitro.wrs.core.net;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.privitro.wrs.core.model.Template;
import ru.privitro.wrs.core.net.model.BusinessDir;
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse;
import ru.privitro.wrs.core.net.model.request.ChecklistComment;
import ru.privitro.wrs.core.net.model.request.TaskFormUpdateEntity;
import ru.privitro.wrs.core.net.model.request.VersionBody;
import ru.privitro.wrs.core.net.model.response.CommonEntity;
import ru.privitro.wrs.core.net.model.response.TaskFormEntity;
import ru.privitro.wrs.core.net.model.update.UpdateAppResponse;

public interface ApiInterface {

  @GET("objects/templates/")
  Call<List<Template>> getTemplates();

  /**
   * Results are paged: size sets the page length and page selects which page to fetch.
   */
  @GET("tasks-manual/{taskId}/responses/")
  Call<ExecutableTaskListResponse> getTaskChildrenSync(@Path("taskId") long taskId, @Query("size") int size, @Query("page") int page);

  @GET("v2/form/forms/{formId}")
  Call<CommonEntity<TaskFormEntity>> getTaskFormById(@Path("formId") int formId);

  @PUT("v2/form/forms/{formId}")
  Call<ResponseBody> updateFormById(@Path("formId") long formId, @Body TaskFormUpdateEntity entity);

  /**
   * The checkListId argument fills the taskResponseId placeholder in the path.
   */
  @POST("v2/tasks-manual/typed/cleaning/responses/{taskResponseId}/stop")
  Call<ResponseBody> closeTask(@Path("taskResponseId") long checkListId, @Body VersionBody body);

  @GET("files/downloadSuperChecklistReport")
  Call<ResponseBody> downloadPdfForChecklist(
      @Query("token") String token,
      @Query("checklistId") long checklistId
  );

  @PUT("checklist/{checklistId}/comment")
  Call<ResponseBody> updateComment(@Path("checklistId") long checklistId, @Body ChecklistComment comment);

  @GET("orgstruct/business-dirs/forCurrentDir")
  Call<BusinessDir> getBusinessDir();
  @DELETE
  Call<ResponseBody> deleteDirectorPhoto(@Url String url);
  /**
   * platform and version are sent as query parameters.
   */
  @GET("update/check")
  Call<UpdateAppResponse> checkUpdateApp(@Query("platform") String platform, @Query("version") String version);
}
