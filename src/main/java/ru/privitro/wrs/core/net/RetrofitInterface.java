/*
 * Declares the HTTP endpoints the app reaches through Retrofit 1: checklists, shops and shop
 * assignment, form and task templates, org-structure hierarchies, manual tasks with their child
 * responses, and attachments. Retrofit builds the implementation from the annotations, so each
 * method is one request whose path, query, headers and body come from its parameters. Methods that
 * return a value block the calling thread and throw RetrofitError on network or HTTP failure. Void
 * methods ending in a Callback run in the background and report success or failure to it. Several
 * endpoints are declared in both forms.
 */
package ru.privitro.wrs.core.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedOutput;

import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.core.model.Template;
import ru.privitro.wrs.core.net.model.ChecklistCreate;
import ru.privitro.wrs.core.net.model.ChildTaskReturnBody;
import ru.privitro.wrs.core.net.model.Division;
import ru.privitro.wrs.core.net.model.EmptyResponse;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.ExecutableTaskListResponse;
import ru.privitro.wrs.core.net.model.Shop2;
import ru.privitro.wrs.core.net.model.Task;
import ru.privitro.wrs.core.net.model.TaskAttachmentsResponse;
import ru.privitro.wrs.core.net.model.TaskListItem;
import ru.privitro.wrs.core.net.model.TaskListResponse;
import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.core.net.model.TaskVersionsListResponse;
import ru.privitro.wrs.core.net.model.UpdatePhotoRequestBody;
import ru.privitro.wrs.core.net.model.User;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.core.net.model.request.DependentShops;
import ru.privitro.wrs.core.net.model.tasks.SimpleTask;
import ru.privitro.wrs.core.net.model.tasks.TaskFormBody;
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;

public interface RetrofitInterface {
	/**
	 * Holds the same prefix that the mobile endpoint paths below spell out literally.
	 */
	public static final String VERSION = "/mobile/v31";

	/**
	 * Sends the whole array as one request body, serialized by the converter the RestAdapter is
	 * built with, and adds a gzip Content-Encoding header.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/mobile/v31/create")
	public EmptyResponse createChecklist(@Body ChecklistCreate[] checklist);

	/**
	 * With encode = false the caller's string goes into the path unescaped, so a relative URL
	 * keeps its slashes as path segments. The raw Response leaves reading the body stream to the
	 * caller.
	 */
	@Deprecated
	@GET("/{url_to_one_photo}")
	public Response getAttachedOnePhoto(
			@Path(value = "url_to_one_photo", encode = false) String url);

	/**
	 * Asynchronous; the callback receives the list of Shop parsed from the reply.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/orgstruct/shops/dependent")
	public void getDependentShops(@Body final DependentShops request,
			Callback<List<Shop>> callback);

	/**
	 * A null actorId leaves the query parameter out of the URL.
	 */
	@GET("/mobile/v31/shopsLinkedToUser")
	List<Shop> getShops(@Query("actorId") Integer actorId) throws RetrofitError;

	/**
	 * One page of the shop search used to pick extra shops to assign; pages start at 1.
	 */
	@GET("/shops/")
	List<Shop2> getShops(@Query("query") String query, @Query("page") int page,
			@Query("perPage") int perPage, @Query("assigned") boolean assigned) throws RetrofitError;

	/**
	 * The int argument is sent as the shopId query parameter. The TypedOutput body goes out as
	 * given, with bytes and MIME type chosen by the caller.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/shops/assignShop")
	EmptyResponse assignShop(@Query("shopId") int assignedUserId,
			@Body TypedOutput input) throws RetrofitError;

	/**
	 * Same request shape as assignShop, sent to the deleteAssigning path.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/shops/deleteAssigning")
	EmptyResponse deleteAssigning(@Query("shopId") int assignedUserId,
			@Body TypedOutput input) throws RetrofitError;

	/**
	 * возвращает список шаблонов форм
	 */
	@Headers("Content-Encoding: gzip")
	@GET("/forms/templates/simple")
	public List<TemplateForm> getTemplatesForm();

	/**
	 * Blocking; any failure surfaces as RetrofitError.
	 */
	@GET("/objects/templates/")
	public List<Template> getTemplates() throws RetrofitError;

	/**
	 * The reply is a plain list of numeric ids; a null shopId drops the query parameter.
	 */
	@GET("/auditor/latest")
	public List<Long> getLatestChecklists(@Query("shopId") Long shopId);

	/**
	 * Deprecated PATCH on the /tasks/ resource that returns the updated Task, with a caller-built
	 * raw body.
	 */
	@Deprecated
	@Headers("Content-Encoding: gzip")
	@PATCH("/tasks/{taskId}/start/")
	public Task startTask(@Path("taskId") Long taskId, @Body TypedOutput body);

	/**
	 * Deprecated twin of startTask for the close action.
	 */
	@Deprecated
	@Headers("Content-Encoding: gzip")
	@PATCH("/tasks/{taskId}/close/")
	public Task closeTask(@Path("taskId") Long taskId, @Body TypedOutput body);

	/**
	 * Deprecated; unlike start and close, the body is a typed object serialized by the converter.
	 */
	@Deprecated
	@Headers("Content-Encoding: gzip")
	@PATCH("/tasks/{taskId}/photo/")
	public Task attachPhotoToTask(@Path("taskId") Long taskId,
			@Body UpdatePhotoRequestBody body);

	/**
	 * The caller joins the ids into one string that fills a single path segment, so "12,15"
	 * addresses /tasks/12,15/.
	 */
	@Deprecated
	@GET("/tasks/{ids}/")
	ArrayList<Task> getTasksByIds(@Path("ids") String tasksSeparatedByComma);

	/**
	 * Deprecated multipart upload with three parts: the two ids and a single file, despite the
	 * parameter name.
	 */
	@Deprecated
	@Headers("Content-Encoding: gzip")
	@Multipart
	@POST("/photoService/dirPhoto")
	Response postDirPhoto(@Part("checklistId") Integer checklistId,
			@Part("questionId") Integer questionId,
			@Part("file") TypedFile arrayList);

	/**
	 * Returns photo references as strings for one checklist question.
	 */
	@GET("/photoService/director/")
	public List<String> getDirectorsPhotosForHistory(
			@Query("checklistId") long checklistId,
			@Query("questionId") long questionId);

	/**
	 * Возвращает список управляющих (директоров). Используется в интерфейсе
	 * постановки задач.
	 */
	@GET("/orgstruct/users/")
	void getTaskManagersList(@Query("role") String roleStrsCommaSeparated,
			@Query("businessDirId") Integer businessDirId,
			@Query("lessThanUserLevel") String lessThanUserLevel,
			final Callback<List<User>> callback);

	/**
	 * withDirs is sent as text rather than a boolean; a null businessDirId is omitted from the
	 * query.
	 */
	@GET("/orgstruct/regions/hierarchy/")
	void getHierarchyRegions(
			@Query("withDirs") String withDirs,
			@Query("businessDirId") Integer businessDirId,
			final Callback<List<Division>> callback);

	/**
	 * Иерархия дивизионов
	 */
	@GET("/orgstruct/divisions/")
	void getHierarchyDivisions(@Query("withDirs") String withDirs,
			final Callback<List<Division>> callback);

	/**
	 * Возвращает список шаблонов задач
	 */
	@Headers("Content-Encoding: gzip")
	@GET("/taskmanager/templates")
	public List<TaskTemplate> getTaskTemplates();

	/**
	 * Возвращает список шаблонов задач
	 */
	@Headers("Content-Encoding: gzip")
	@GET("/taskmanager/templates")
	public void getTaskTemplates(final Callback<List<TaskTemplate>> cb);

	/***
	 * Отправка созданной задачи на сервер. Позволяет поставить 1 задачу
	 * нескольким исполнителям с привязкой к множеству торговых точек
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/taskmanager/tasks")
	public void sendTask(@Body TaskFormBody body,
			Callback<List<SimpleTask>> cb);

	/**
	 * Blocking multipart upload of one file for a task. The part name is the literal
	 * "attachments[0][value]".
	 */
	@Headers("Content-Encoding: gzip")
	@Multipart
	@POST("/attachmentService/forTask/{taskId}")
	public TaskAttachmentsResponse addAttachmentsByCreatingTaskSync(
			@Path("taskId") Long taskId,
			@Part("attachments[0][value]") TypedFile file);

	/**
	 * Sends the task ids as one string part next to a single file part named "attachments". The
	 * format of the id list is up to the caller.
	 */
	@Headers("Content-Encoding: gzip")
	@Multipart
	@POST("/attachmentService/forTask/upload/")
	TaskAttachmentsResponse addAttsToManyTasksByCreatingTaskSync(
			@Part("taskIds") String taskIds,
			@Part("attachments") TypedFile file);

	/**
	 * Same part name as the task upload, but addressed by child response id.
	 */
	@Headers("Content-Encoding: gzip")
	@Multipart
	@POST("/attachmentService/forResponse/{responseId}")
	public TaskAttachmentsResponse addExecutorAttachmentSync(@Path("responseId") Long responseId, 
															 @Part("attachments[0][value]") TypedFile photo);


	/**
	 * Получает иерархию подразделений, светофоров и управляющих. Используется в
	 * списке задач для заполнения фильтров. На данный момент пересекается с
	 * getTaskManagersList и getHierarchyRegions
	 */
	@GET("/tasks-manual/directory/{level}/hierarchy/")
	void getHierarchy(@Path("level") String level,
			final Callback<List<Division>> callback);


	/**
	 * Returns permission names mapped to flags, delivered to the callback.
	 */
	@GET("/tasks-manual/user/permissions/")
	void getUserRights(final Callback<HashMap<String, Boolean>> callback);

	/**
	 * Blocking variant of the same permissions request.
	 */
	@GET("/tasks-manual/user/permissions/")
	HashMap<String, Boolean> getUserRights();

	/**
	 * The callback gets the raw Response, and its body stream is the file content.
	 */
	@GET("/attachmentService/forTask/{taskId}/{attachmentId}")
	void downloadParentTaskAttachment(@Path("taskId") long taskId,
			@Path("attachmentId") String attachmentId,
			final Callback<Response> callback);

	/**
	 * Same as the parent download, but under the child response path.
	 */
	@GET("/attachmentService/forResponse/{responseId}/{attachmentId}")
	void downloadChildTaskAttachment(@Path("responseId") long responseId,
			@Path("attachmentId") String attachmentId,
			final Callback<Response> callback);

	/**
	 * The task id is sent as a query parameter, unlike the download path, which embeds it.
	 */
	@GET("/attachmentService/forTask/")
	void getTaskAttachments(@Query("taskId") long taskId,
			final Callback<TaskAttachmentsResponse> callback);

	/**
	 * Child-response counterpart of getTaskAttachments.
	 */
	@GET("/attachmentService/forResponse/")
	void getChildTaskAttachments(@Query("responseId") long responseId,
			final Callback<TaskAttachmentsResponse> callback);

	/**
	 * Удаляет задачу из БД сервера
	 */
	@DELETE("/tasks-manual/{taskId}/")
	void deleteManualTask(@Path("taskId") long taskId,
			Callback<Response> callback);

	/**
	 * ! Внимание ! Загружаемый файл возвращается как ответ на запрос в виде
	 * объекта TypedInput, который содержит mimetype и поток байт, из которого
	 * он может быть получен.
	 */
	@GET("/tasks-manual/{parentTaskId}/responses/")
	void exportChildTasksToExcel(@Path("parentTaskId") long parentTaskId,
			@Header("Accept") String format, final Callback<Response> callback);

	/**
	 * One page of filtered versions. Statuses travel as one string. A null closedAfter or sortBy
	 * is dropped from the query, so the server sees no date bound or sort.
	 */
	@GET("/tasks-manual/versions/filtered/")
	TaskVersionsListResponse getManualTaskVersionsFiltered(
			@Query("size") int size,
			@Query("page") int page, 
			@Query("status") String statuses,
			@Query("closedAfter") Long unixTimeStartDate,
			@Query("sort") String sortBy);

	/**
	 * Reuses the filtered endpoint with only taskIds, e.g. 42 gives ?taskIds=42.
	 */
	@GET("/tasks-manual/versions/filtered/")
	TaskVersionsListResponse getManualSingleTaskVersion(@Query("taskIds") long taskId);

	/**
	 * A null taskIds string is omitted, so the page is not limited to given ids.
	 */
	@GET("/tasks-manual/")
	TaskListResponse getTasksList(@Query("size") int size,
			@Query("page") int page, @Query("taskIds") String taskIdsSeparatedComma);

	/**
	 * Возвращает список дочерних задач для указанной задачи
	 */
	@GET("/tasks-manual/{taskId}/responses/")
	ExecutableTaskListResponse getTaskChildrenSync(
			@Path("taskId") Long taskId,
			@Query("size") int size, @Query("page") int page);
	
	/**
	 * Despite the name, this overload returns at once and delivers the page to the callback. It
	 * hits the same path as exportChildTasksToExcel, which differs only by its Accept header.
	 */
	@GET("/tasks-manual/{taskId}/responses/")
	void getTaskChildrenSync(
			@Path("taskId") Long taskId,
			@Query("size") int size, @Query("page") int page,
			final Callback<ExecutableTaskListResponse> callback);
	
	/**
	 * Blocking start of one child response; returns its updated state.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/tasks-manual/responses/{taskResponseId}/start/")
	public ExecutableTask startExecutableTaskSync(@Path("taskResponseId") Long taskResponseId, 
			@Body TaskUpdateBody body);
	
	/**
	 * Asynchronous form of startExecutableTaskSync.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/tasks-manual/responses/{taskResponseId}/start/")
	public void startExecutableTask(
			@Path("taskResponseId") Long taskResponseId, 
			@Body TaskUpdateBody body,
			Callback<ExecutableTask> callback);
	
	/**
	 * The only PATCH among the response actions; it sends a TaskUpdateBody to the comment path.
	 */
	@Headers("Content-Encoding: gzip")
	@PATCH("/tasks-manual/responses/{taskResponseId}/comment/")
	public ExecutableTask updateCommentInExecutableTaskSync(@Path("taskResponseId") Long taskResponseId, 
			@Body TaskUpdateBody body);
	
	/**
	 * Return takes a ChildTaskReturnBody instead of the TaskUpdateBody used by start and stop.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/tasks-manual/responses/{taskResponseId}/return/")
	public ExecutableTask returnExecutableTaskSync(@Path("taskResponseId") Long taskResponseId, 
			@Body ChildTaskReturnBody body);
	
	/**
	 * Asynchronous form of returnExecutableTaskSync.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/tasks-manual/responses/{taskResponseId}/return/")
	public void returnExecutableTask(
			@Path("taskResponseId") Long taskResponseId,
			@Body ChildTaskReturnBody body,
			Callback<ExecutableTask> callback);
	
	/**
	 * Blocking close, posted to the stop path.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/tasks-manual/responses/{taskResponseId}/stop/")
	public ExecutableTask closeExecutableTaskSync(@Path("taskResponseId") Long taskResponseId, 
			@Body TaskUpdateBody body);
	
	/**
	 * Asynchronous form of closeExecutableTaskSync.
	 */
	@Headers("Content-Encoding: gzip")
	@POST("/tasks-manual/responses/{taskResponseId}/stop/")
	public void closeExecutableTask(
			@Path("taskResponseId") Long taskResponseId,
			@Body TaskUpdateBody body,
			Callback<ExecutableTask> callback);
	
	/**
	 * Same path as downloadChildTaskAttachment plus a trailing slash, sent with DELETE.
	 */
	@DELETE("/attachmentService/forResponse/{responseId}/{attachmentId}/")
	public void deleteChildTaskPhoto(@Path("responseId") long responseId,
			@Path("attachmentId") String attachmentId,
			Callback<Response> callback);
	
	/**
	 * The new deadline goes in the deadlineDate query parameter, and a separate raw body is also
	 * sent. The callback gets the updated task list item.
	 */
	@PUT("/tasks-manual/{taskId}/deadline/")
	public void moveTaskDeadline(
			@Path("taskId") long taskId,
			@Query("deadlineDate") long timeStamp,
			@Body TypedOutput body,
			Callback<TaskListItem> cb);
	
	/**
	 * Posts a raw body to the periodic stop path; the callback receives the updated list item.
	 */
	@POST("/tasks-manual/periodic/{taskId}/stop/")
	public void stopPeriodicTask(
			@Path("taskId") long taskId,			
			@Body TypedOutput body,
			Callback<TaskListItem> cb);
}
