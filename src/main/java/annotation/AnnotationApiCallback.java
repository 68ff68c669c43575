package annotation;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.drive.api.json.annotations.comments.create.response.AnnotationsCommentsCreateResponse;
import com.brivoro.drive.api.json.annotations.comments.delete.response.AnnotationsCommentsDeleteResponse;
import com.brivoro.drive.api.json.annotations.delete.response.AnnotationsDeleteResponse;
import com.brivoro.drive.api.json.annotations.inactivate.response.AnnotationsInactivateResponse;
import com.brivoro.drive.api.json.annotations.reacrivate.response.AnnotationsReactivateResponse;

/**
 * Handles one annotation operation chosen by type: 0 delete, 1 inactivate, 2 reactivate, 3 comment
 * create, any other comment delete.
 */
public final class AnnotationApiCallback implements ResponseListener {

	/**
	 * pageId and versionNumber are passed back to loadAnnotations after each success.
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
		// type must match the response class, or the cast throws ClassCastException.
		switch (type) {
			case 0: {
				AnnotationsDeleteResponse r = (AnnotationsDeleteResponse) object;
				// Only delete also clears the selection (-1 and null) before reloading, so nothing
				// refers to the removed annotation.
				AnnotationsRepository.instance.selectedId = -1;
				AnnotationsRepository.instance.selectedAnnotationId = null;
				// Every success reloads the whole list instead of patching it locally.
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			case 1: {
				AnnotationsInactivateResponse r1 = (AnnotationsInactivateResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			case 2: {
				AnnotationsReactivateResponse r2 = (AnnotationsReactivateResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			case 3: {
				AnnotationsCommentsCreateResponse r3 = (AnnotationsCommentsCreateResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
			default: {
				AnnotationsCommentsDeleteResponse r4 = (AnnotationsCommentsDeleteResponse)object;
				AnnotationsRepository.instance.loadAnnotations(context, pageId, versionNumber);
				break;
			}
		}
	}

	@Override
	public final void onFailure(String string) {
		// All failure types behave alike: the message reaches the fragment only if one is
		// attached, otherwise it is dropped.
		switch (type) {
			default: {
				PaintFragmentCallbacks f = AnnotationsRepository.instance.fragment;
				if (f != null) { f.showMessage(string); }
				break;
			}
			case 1: {
				PaintFragmentCallbacks f1 = AnnotationsRepository.instance.fragment;
				if (f1 != null) { f1.showMessage(string); }
				break;
			}
			case 2: {
				PaintFragmentCallbacks f2 = AnnotationsRepository.instance.fragment;
				if (f2 != null) { f2.showMessage(string); }
				break;
			}
			case 3: {
				PaintFragmentCallbacks f3 = AnnotationsRepository.instance.fragment;
				if (f3 != null) { f3.showMessage(string); }
				break;
			}
			case 4: {
				PaintFragmentCallbacks f4 = AnnotationsRepository.instance.fragment;
				if (f4 != null) { f4.showMessage(string); }
				break;
			}
		}
	}
}
