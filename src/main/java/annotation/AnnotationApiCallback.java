/*
 * Receives the outcome of one annotation API call and then refreshes the shared annotation state.
 * The caller sets the kind of call through an integer type code at construction, along with the
 * page and version to reload. On success the response object is cast to the class that matches the
 * type, and AnnotationsRepository.instance reloads annotations for the stored page and version. A
 * delete also clears the repository's selection first. On failure, every type shows the message
 * through the repository's fragment when one is attached.
 */
package annotation;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.drive.api.json.annotations.comments.create.response.AnnotationsCommentsCreateResponse;
import com.brivoro.drive.api.json.annotations.comments.delete.response.AnnotationsCommentsDeleteResponse;
import com.brivoro.drive.api.json.annotations.delete.response.AnnotationsDeleteResponse;
import com.brivoro.drive.api.json.annotations.inactivate.response.AnnotationsInactivateResponse;
import com.brivoro.drive.api.json.annotations.reacrivate.response.AnnotationsReactivateResponse;

public final class AnnotationApiCallback implements ResponseListener {

	/**
	 * Type codes follow the casts in onSuccess: 0 is delete, 1 inactivate, 2 reactivate, 3 comment
	 * create, and any other value comment delete.
	 */
	public AnnotationApiCallback(Context context, Long pageId, Long versionNumber, int type) {
		this.type = type;
		this.context = context;
		this.pageId = pageId;
		this.versionNumber = versionNumber;
	}

	public final int type;
	public final Long pageId, versionNumber;
	public final Context context;


	@Override
	public final void onSuccess(Object object) {
		// Each cast throws ClassCastException if the object is not the response class for this
		// type, so the type must match the request that was sent.
		switch (type) {
			case 0: {
				AnnotationsDeleteResponse deleteResponse = (AnnotationsDeleteResponse) object;
				// Only deletion resets the selection, the index to -1 and the id to null, before
				// the reload; the other types leave it unchanged.
				AnnotationsRepository.instance.selectedId = -1;
				AnnotationsRepository.instance.selectedAnnotationId = null;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			case 1: {
				AnnotationsInactivateResponse inactivateResponse = (AnnotationsInactivateResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			case 2: {
				AnnotationsReactivateResponse reactivateResponse = (AnnotationsReactivateResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			case 3: {
				AnnotationsCommentsCreateResponse commentCreateResponse = (AnnotationsCommentsCreateResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			default: {
				AnnotationsCommentsDeleteResponse commentDeleteResponse = (AnnotationsCommentsDeleteResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
		}
	}

	@Override
	public final void onFailure(String message) {
		// Every branch does the same thing; with no fragment attached, the message is dropped.
		switch (type) {
			default: {
				PaintFragmentCallbacks fragment = AnnotationsRepository.instance.fragment;
				if (fragment != null) { fragment.showMessage(message); }
				break;
			}
			case 1: {
				PaintFragmentCallbacks fragment = AnnotationsRepository.instance.fragment;
				if (fragment != null) { fragment.showMessage(message); }
				break;
			}
			case 2: {
				PaintFragmentCallbacks fragment = AnnotationsRepository.instance.fragment;
				if (fragment != null) { fragment.showMessage(message); }
				break;
			}
			case 3: {
				PaintFragmentCallbacks fragment = AnnotationsRepository.instance.fragment;
				if (fragment != null) { fragment.showMessage(message); }
				break;
			}
			case 4: {
				PaintFragmentCallbacks fragment = AnnotationsRepository.instance.fragment;
				if (fragment != null) { fragment.showMessage(message); }
				break;
			}
		}
	}
}
