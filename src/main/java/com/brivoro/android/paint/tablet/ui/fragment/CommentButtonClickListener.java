/*
 * Handles clicks on the comment buttons and on the side-panel close control, picked by the mode
 * given at construction. Mode 0 toggles the selected annotation in the shared
 * AnnotationsRepository singleton, then resets the icon of every comment button from that
 * selection and each annotation's state, and refreshes the breaking panel. Any other mode hides
 * the side panel and sets the command menu's side-panel state to -1.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.Annotation;

import annotation.AnnotationsRepository;

public final class CommentButtonClickListener implements View.OnClickListener {

    public final PaintFragment fragment;

    public CommentButtonClickListener(PaintFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The view's tag must hold the annotation's Long id, and the view's id is taken as
                // its index.
                Long annotationId = (Long) view.getTag();
                int index = view.getId();
                AnnotationsRepository repository = AnnotationsRepository.instance;

                // Clicking the already selected annotation clears the selection (null id, index
                // -1); any other click selects it.
                if (annotationId.equals(repository.selectedAnnotationId)) {
                    repository.selectedAnnotationId = null;
                    repository.selectedId = -1;
                } else {
                    repository.selectedAnnotationId = annotationId;
                    repository.selectedId = index;
                }

                // コメントのステータスを変更
                if (fragment.commentButtons != null && fragment.commentButtons.length > 0) {
                    Long selected = repository.selectedAnnotationId;
                    // Button i is matched to repository.annotations.get(i), so the list must have
                    // an entry for every non-null button; on a match, selectedId is set again to
                    // the loop index.
                    for (int i = 0; i < fragment.commentButtons.length; i++) {
                        if (fragment.commentButtons[i] != null) {
                            Annotation annotation = repository.annotations.get(i);
                            if (selected != null && selected.equals(annotation.getId())) {
                                // 選択したコメント
                                fragment.commentButtons[i].setImageResource(R.drawable.ic_comment_selected);
                                repository.selectedId = i;
                            } else {
                                // 選択していないコメント
                                if (annotation.getInactivatedAt() != null) {
                                    // 非アクティブなコメント
                                    fragment.commentButtons[i].setImageResource(R.drawable.ic_comment);
                                } else {
                                    // A comment counts as read when requesterReadAt is set and
                                    // lastCommentedAt is not after it; a comment added after the
                                    // read time gives compareTo > 0 and shows the unread icon.
                                    if (annotation.getRequesterReadAt() != null
                                            && 0 >= annotation.getLastCommentedAt().compareTo(annotation.getRequesterReadAt())
                                    ) {
                                        // 未解決だけど既読の場合
                                        fragment.commentButtons[i].setImageResource(R.drawable.ic_comment_read);
                                    } else {
                                        // 未解決の場合
                                        fragment.commentButtons[i].setImageResource(R.drawable.ic_comment_unread);
                                    }
                                }
                            }
                        }
                    }
                }
                // The panel is refreshed only after all icons and selectedId have been updated.
                fragment.mBreakingPanel.refreshComments();
                break;
            default:
                fragment.sidePanelLayout.setVisibility(View.GONE);
                fragment.mCommandMenu.setSidePanelState(-1);
                break;
        }
    }
}
