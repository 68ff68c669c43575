/*
 * Holds annotation state as a process-wide singleton and starts the network requests that list and
 * create annotations for a page. Each request method builds a URL from the API base URL and the
 * page id and serializes a request body with Jackson. It then runs a fresh ApiRequestTask2 whose
 * AnnotationListCallback carries a type code: 0 for listing and 1 for creating. The task fields
 * keep the most recently started task of each kind so that isBusy can poll their status. The
 * fields are public and are written directly by callbacks such as AnnotationApiCallback.
 */
package annotation;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.drive.api.json.annotations.create.request.AnnotationsCreateRequest;
import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.annotations.create.request.AnnotationsCreateRequestBody;
import com.brivoro.drive.api.json.annotations.create.response.AnnotationsCreateResponse;
import com.brivoro.drive.api.json.annotations.list.request.AnnotationsListRequest;
import com.brivoro.drive.api.json.annotations.list.request.AnnotationsListRequestBody;
import com.brivoro.drive.api.json.annotations.list.response.AnnotationsListResponse;

import java.util.List;


public final class AnnotationsRepository {

	/**
	 * Created in the static initializer, which also sets ready to true before publishing it.
	 */
	public static final AnnotationsRepository instance;

	static {
		AnnotationsRepository repository = new AnnotationsRepository();
		repository.ready = true;
		instance = repository;
	}

	public boolean ready;

	public List<Annotation> annotations;
	public List comments;

	/**
	 * May be null; callers check it before showing a message.
	 */
	public PaintFragmentCallbacks fragment;

	public ApiRequestTask2 listTask;
	public ApiRequestTask2 loadTask;
	public ApiRequestTask2 createTask;
	public ApiRequestTask2 inactivateTask;
	public ApiRequestTask2 reactivateTask;
	public ApiRequestTask2 deleteTask;
	public ApiRequestTask2 commentCreateTask;
	public ApiRequestTask2 commentDeleteTask;

	public int selectedId;
	/** Whether the comment markers are shown on the canvas; the comment panel turns it on. */
	public boolean visible;
	public Long selectedAnnotationId;

	/**
	 * Null fields count as idle and only RUNNING counts as busy, so a PENDING or FINISHED task
	 * does not; loadTask is not among the fields checked.
	 */
	public final boolean isBusy() {
		if (listTask != null && listTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (createTask != null && createTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (inactivateTask != null && inactivateTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (reactivateTask != null && reactivateTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (deleteTask != null && deleteTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (commentCreateTask != null && commentCreateTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		return commentDeleteTask != null && commentDeleteTask.getStatus().equals(AsyncTask.Status.RUNNING);
	}

	/**
	 * pageId is placed in the path and versionNumber sent in the body, matching
	 * AnnotationApiCallback's pageId and versionNumber.
	 */
	public final void loadAnnotations(Context context, Long pageId, Long versionNumber) {
		// Each call replaces listTask, so isBusy sees only the newest list request.
		listTask = new ApiRequestTask2(AnnotationsListResponse.class, 3, new AnnotationListCallback(this, context, pageId, versionNumber, 0));
		String url = ApiRequestFactory.getApiUrl(context);
		StringBuilder sb = new StringBuilder(url);
		sb.append("/drive-api/v1/annotations/");
		// For pageId 42 the URL ends in /drive-api/v1/annotations/42/; a null pageId is appended
		// as the text null.
		sb.append(pageId);
		sb.append("/");
		AnnotationsListRequest request = null;
		String json = null;
		try {
			request = new AnnotationsListRequest();
			AnnotationsListRequestBody body = new AnnotationsListRequestBody();
			body.setVersionNumber(versionNumber);
			request.setBody(body);
			ObjectMapper mapper = new ObjectMapper();
			// If serialization fails, json stays null and the task still executes with it.
			json = mapper.writeValueAsString(request);
		}
		catch (JsonProcessingException ignored) { }
		listTask.execute(context, sb.toString(), json);
	}

	/**
	 * x and y are widened to double.
	 */
	public final void createAnnotation(Context context, Long pageId, Long versionNumber, float x, float y, String comment) {
		// Callback type 1 marks a create, and this task replaces any earlier createTask.
		createTask = new ApiRequestTask2(AnnotationsCreateResponse.class, 3, new AnnotationListCallback(this, context, pageId, versionNumber, 1));
		String url = ApiRequestFactory.getApiUrl(context);
		StringBuilder sb = new StringBuilder(url);
		sb.append("/drive-api/v1/annotations/");
		sb.append(pageId);
		// For pageId 42 the path becomes /drive-api/v1/annotations/42/_create/.
		sb.append("/_create/");
		AnnotationsCreateRequest request = null;
		String json = null;
		try {
			request = new AnnotationsCreateRequest();
			AnnotationsCreateRequestBody body = new AnnotationsCreateRequestBody();
			body.setVersionNumber(versionNumber);
			body.setComment(comment);
			body.setX((double) x);
			body.setY((double) y);
			request.setBody(body);
			ObjectMapper mapper = new ObjectMapper();
			json = mapper.writeValueAsString(request);
		}
		catch (JsonProcessingException ignored) { }
		createTask.execute(context, sb.toString(), json);
	}
}
