/*
 * Handles a button press in an annotation dialog, chosen by kind: kind 0 only refreshes the
 * panel's comment list, and any other kind deletes the selected annotation through the drive API.
 * The delete path reads the selection from the shared AnnotationsRepository singleton and then
 * clears it. It then stores a new request task in the repository and runs it with a JSON body
 * built by Jackson, so the outcome arrives later through AnnotationApiCallback.
 */
package app.paint.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.drive.api.json.annotations.delete.request.AnnotationsDeleteRequest;
import com.brivoro.drive.api.json.annotations.delete.request.AnnotationsDeleteRequestBody;
import com.brivoro.drive.api.json.annotations.delete.response.AnnotationsDeleteResponse;
import com.brivoro.drive.api.json.resources.Annotation;
import annotation.AnnotationApiCallback;
import annotation.AnnotationsRepository;
import annotation.PaintDocumentController;
import annotation.PaintInfo;

public final class AnnotationDeleteListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final BreakingPanel panel;

	public AnnotationDeleteListener(BreakingPanel panel, int mode) {
		this.kind = mode;
		this.panel = panel;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		switch (kind) {
			case 0:
				panel.refreshComments();
				break;
			default:
				panel.showCommentProgress();
				final AnnotationsRepository repository = AnnotationsRepository.instance;
				// The selected annotation must be read here, before selectedId is reset to -1
				// below, because the lookup uses that id.
				Annotation annotation = repository.annotations.get(repository.selectedId);
				PaintInfo info = PaintDocumentController.INSTANCE.info;
				
				panel.disableCommentControls();
				// The selection is cleared before the request is sent, so the panel no longer
				// points at the annotation being deleted.
				repository.selectedId = -1;
				repository.selectedAnnotationId = null;

				Context context = panel.getContext();
				Long artworkId = annotation.getArtworkId();
				Long annotationId = annotation.getId();
				repository.deleteTask =
						new ApiRequestTask2(
								AnnotationsDeleteResponse.class,
								3,
								new AnnotationApiCallback(
										context,
										artworkId,
										info.version,
										0));

				// For example, artwork 12 and annotation 34 give the API base URL followed by
				// /drive-api/v1/annotations/12/34/_delete/.
				String url = ApiRequestFactory.getApiUrl(context)
						+ "/drive-api/v1/annotations/"
						+ artworkId + "/" + annotationId + "/_delete/";
				
				// If serialization throws, body stays null and the request is still executed with
				// it.
				String body = null;
				try {
					com.brivoro.drive.api.json.annotations.delete.request.AnnotationsDeleteRequest apiRequest = new AnnotationsDeleteRequest();
					AnnotationsDeleteRequestBody requestBody = new AnnotationsDeleteRequestBody();
					apiRequest.setBody(requestBody);
					ObjectMapper mapper = new ObjectMapper();
					body = mapper.writeValueAsString(apiRequest);
				} catch (JsonProcessingException e) {
				}
				repository.deleteTask.execute(
						context,
						url,
						body);
				break;
		}
	}
}
