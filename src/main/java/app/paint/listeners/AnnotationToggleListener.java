/*
 * Turns a CompoundButton toggle into one of three actions, chosen by the mode fixed at
 * construction. Mode 0 asks the BreakingPanel container for a preview. Mode 1 inactivates or
 * reactivates the selected annotation through the drive API. Any other mode flips a
 * SmartColorPicker's shortcut animator. The annotation path reads the shared AnnotationsRepository
 * singleton for the busy flag, the selected id and the annotation list, and takes the version from
 * PaintDocumentController. It then shows progress, disables the panel's comment controls, and
 * stores the new ApiRequestTask2 on the repository before executing it with a JSON body built by
 * Jackson.
 */
package app.paint.listeners;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.ui.widget.SmartColorPicker;
import com.brivoro.drive.api.json.annotations.inactivate.request.AnnotationsInactivateRequest;
import com.brivoro.drive.api.json.annotations.inactivate.request.AnnotationsInactivateRequestBody;
import com.brivoro.drive.api.json.annotations.inactivate.response.AnnotationsInactivateResponse;
import com.brivoro.drive.api.json.annotations.reacrivate.request.AnnotationsReactivateRequest;
import com.brivoro.drive.api.json.annotations.reacrivate.request.AnnotationsReactivateRequestBody;
import com.brivoro.drive.api.json.annotations.reacrivate.response.AnnotationsReactivateResponse;
import com.brivoro.drive.api.json.resources.Annotation;

import annotation.AnnotationApiCallback;
import annotation.AnnotationsRepository;
import annotation.PaintDocumentController;
import annotation.PaintInfo;

/**
 * One instance serves one toggle, and the kind of view that container must be depends on the mode
 * it was built with.
 */
public final class AnnotationToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Cast to BreakingPanel in modes 0 and 1 and to SmartColorPicker in every other mode, so the
     * view passed in must match the mode.
     */
    public final ViewGroup container;
    public final int mode;

    public AnnotationToggleListener(ViewGroup container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch(mode){
            case 0:

                // Mode 0 ignores the checked value and only asks the panel for a fresh preview.
                BreakingPanel.requestPreview((BreakingPanel) container);
                break;

            case 1:
                AnnotationsRepository annotationsRepository = AnnotationsRepository.instance;

                // While isBusy returns true, the whole annotation path is skipped and the toggle
                // change sends nothing.
                if (!annotationsRepository.isBusy()) {
                    // Make sure something is selected first
                    int selectedId = annotationsRepository.selectedId;
                    // -1 marks no selection, so no request is made even though the button's
                    // checked state has already changed.
                    if (selectedId == -1) {
                        return;
                    }
                    // selectedId is used as the lookup key into the repository's annotations.
                    final Annotation annotation = annotationsRepository.annotations.get(selectedId);
                    // only act when the toggle differs from the annotation's current state
                    if (!((!checked || annotation.getInactivatedAt() == null) &&
                            (checked || annotation.getInactivatedAt() != null))) {
                        // Example: if checked is true and inactivatedAt is already set, the
                        // annotation is already inactive and nothing is sent. If checked is true
                        // and inactivatedAt is null, the code goes on to inactivate it.
                        return;
                    }

                    ((BreakingPanel) container).showCommentProgress();

                    // The version number that is sent comes from the open document's PaintInfo,
                    // not from the annotation.
                    PaintInfo paintInfo = PaintDocumentController.INSTANCE.info;
                    ((BreakingPanel) container).disableCommentControls();

                    final Context context = ((BreakingPanel) container).getContext();

                    final Long artworkId = annotation.getArtworkId();
                    final Long annotationId = annotation.getId();
                    final Long versionNumber = paintInfo.version;
                    String jsonRequest = null;

                    if (checked) {
                        // The task is kept on the repository's inactivateTask field before it
                        // runs. The callback gets 1 here and 2 on the reactivate path.
                        annotationsRepository.inactivateTask = new ApiRequestTask2(
                                AnnotationsInactivateResponse.class,
                                3,
                                new AnnotationApiCallback(
                                        context,
                                        artworkId,
                                        versionNumber,
                                        1
                                )
                        );

                        // Example: with artworkId 42 and annotationId 7, the URL is the getApiUrl
                        // base followed by /drive-api/v1/annotations/42/7/_inactivate/.
                        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/annotations/" +
                                artworkId +
                                "/" +
                                annotationId +
                                "/_inactivate/";
                        try {
                            AnnotationsInactivateRequest request = new AnnotationsInactivateRequest();
                            AnnotationsInactivateRequestBody body = new AnnotationsInactivateRequestBody();
                            // Only the inactivate body carries the version number; the reactivate
                            // body is sent with no fields set.
                            body.setVersionNumber(versionNumber);
                            request.setBody(body);

                            ObjectMapper mapper = new ObjectMapper();
                            jsonRequest = mapper.writeValueAsString(request);

                        } catch (JsonProcessingException e) {
                        }

                        // If writeValueAsString throws, jsonRequest is still null when it is
                        // passed to execute.
                        annotationsRepository.inactivateTask.execute(context, url, jsonRequest);
                    } else {
                        annotationsRepository.reactivateTask = new ApiRequestTask2(
                                AnnotationsReactivateResponse.class,
                                3,
                                new AnnotationApiCallback(
                                        context,
                                        artworkId,
                                        versionNumber,
                                        2
                                )
                        );


                        // Same path shape as the inactivate URL, ending in _reactivate/ instead.
                        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/annotations/" +
                                artworkId +
                                "/" +
                                annotationId +
                                "/_reactivate/";

                        try {
                            AnnotationsReactivateRequest request = new AnnotationsReactivateRequest();
                            AnnotationsReactivateRequestBody body = new AnnotationsReactivateRequestBody();
                            request.setBody(body);

                            ObjectMapper mapper = new ObjectMapper();
                            jsonRequest = mapper.writeValueAsString(request);

                        } catch (JsonProcessingException e) {
                        }
                        // Stored on reactivateTask, separate from inactivateTask, and run the same
                        // way.
                        annotationsRepository.reactivateTask.execute(context, url, jsonRequest);
                    }
                }
                break;

            // Checked shows child 1 of the shortcut animator and unchecked shows child 0.
            default:
                ((SmartColorPicker) container).viewAnimatorShortcuts.setDisplayedChild(checked ? 1 : 0);
                break;
        }
    }
}
