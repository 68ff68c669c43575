/*
 * Handles the buttons of a version list screen; actionId selects close, reload, apply the checked
 * version, or open it in the editor. Apply and open both read the version checked in the grid and
 * test its locks and status first. When a lock blocks the action, a subscription or contact dialog
 * is shown instead. Opening points the fragment's versionLoader at a shared illustration or comic
 * manager and fills in its ids from the fragment arguments before launching the editor.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.drive.api.json.resources.AbstractVersion;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.brivoro.drive.api.json.resources.enums.VersionStatus;

import app.adapter.DialogClickListener;
import app.versions.ComicVersionManager;
import app.versions.IllustrationVersionManager;

public final class VersionClickListener implements View.OnClickListener {
    public final VersionListFragment versionFragment;
    /**
     * 0 closes, 1 reloads and 2 applies; any other value opens the checked version.
     */
    public final int actionId;

    public VersionClickListener(VersionListFragment versionFragment, int actionId) {
        this.actionId = actionId;
        this.versionFragment = versionFragment;
    }

    @Override
    public final void onClick(final View view) {
            VersionListFragment versionFragment2 = this.versionFragment;
            switch (actionId) {
                case 0: {
                    versionFragment2.getActivity().finish();
                    break;
                }

                case 1:
                    {
                        // The animator goes back to its first child before the load starts.
                        versionFragment2.animator.setDisplayedChild(0);
                        versionFragment2.versionLoader.load(versionFragment2.getActivity().getApplicationContext());
                        break;
                    }

                case 2:
                    {
                        // Apply acts only on READY versions; any other status makes the tap do
                        // nothing.
                        Version version = versionFragment2.adapter.getItem(versionFragment2.gridView.getCheckedItemPosition());
                        if (VersionStatus.READY.equals(version.getStatus())) {
                            // The lock is tested only after READY, so a locked version that is not
                            // ready shows no dialog.
                            if (version.getIsOldVersionLocked()) {
                                //旧バージョンはサブスクでロック
                                AlertDialog.Builder builder = new AlertDialog.Builder(versionFragment2.getActivity());
                                builder.setMessage(R.string.message_subs_EM_PY_04)
                                        .setNegativeButton(R.string.cancel, null)
                                        .setPositiveButton(R.string.message_subs_subscribe, new DialogClickListener(this, 6));
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            } else {
                                // Both buttons are disabled and the refresh indicator shown while
                                // applyVersion runs, so neither can be tapped during the request.
                                versionFragment2.applyButton.setEnabled(false);
                                versionFragment2.openButton.setEnabled(false);
                                versionFragment2.refreshLayout.setRefreshing(true);
                                versionFragment2.versionLoader.applyVersion(versionFragment2.getActivity().getApplicationContext(), version.getVersionNumber());
                            }
                        }
                        break;
                    }

                default: {
                    Version version = versionFragment2.adapter.getItem(versionFragment2.gridView.getCheckedItemPosition());
                    // The checks run in order: storage quota, then the old-version lock, then
                    // READY status. The first match decides, and a version that matches none does
                    // nothing.
                    if (version.getIsStorageQuotaExceeded()) {
                        //ストレージ容量制限によるロック
                        if (versionFragment2.hasOwnerPermission) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(versionFragment2.getActivity());
                            builder.setMessage(R.string.message_subs_EM_CO_A_02)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.message_subs_subscribe, new ContactDialogClickListener(this, 0));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(versionFragment2.getActivity());
                            builder.setMessage(R.string.message_subs_EM_CO_B_02)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.message_subs_open_the_bulletin_board, new ContactDialogClickListener(this, 1));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    } else if (version.getIsOldVersionLocked()) {
                        //旧バージョンはサブスクでロック
                        AlertDialog.Builder builder = new AlertDialog.Builder(versionFragment2.getActivity());
                        builder.setMessage(R.string.message_subs_EM_PY_01)
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.message_subs_subscribe, new ContactDialogClickListener(this, 2));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else if (VersionStatus.READY.equals(version.getStatus())) {
                        // The buttons are disabled before the type switch. For a type other than
                        // ILLUSTRATION or COMICITEM, the method returns with them still disabled.
                        versionFragment2.applyButton.setEnabled(false);
                        versionFragment2.openButton.setEnabled(false);

                        Intent intent;

                        switch ((Type) versionFragment2.getArguments().get("type")) {
                            case ILLUSTRATION: {
                                // The shared illustration manager replaces the fragment's loader
                                // and is given the artwork id. The same id then goes into the
                                // editor intent, with no page.
                                versionFragment2.versionLoader = IllustrationVersionManager.instance;
                                versionFragment2.versionLoader.illustrationId = versionFragment2.getArguments().getLong("artwork_id");
                                intent = PaintActivity.createArtworkIntent(versionFragment2.getActivity(),
                                        versionFragment2.getArguments().getLong("artwork_id"),
                                        null,
                                        version.getVersionNumber(),
                                        version.getSourceFile().getUrl().toString(),
                                        Type.ILLUSTRATION);
                                break;
                            }

                            case COMICITEM: {
                                // Comic items use the shared comic manager with both the comic id
                                // and the page id, and open in the editor as Type.COMIC.
                                versionFragment2.versionLoader = ComicVersionManager.instance;
                                versionFragment2.versionLoader.comicId = versionFragment2.getArguments().getLong("comic_id");
                                versionFragment2.versionLoader.itemId = versionFragment2.getArguments().getLong("page_id");
                                intent = PaintActivity.createArtworkIntent(versionFragment2.getActivity(),
                                        versionFragment2.getArguments().getLong("comic_id"),
                                        versionFragment2.getArguments().getLong("page_id"),
                                        version.getVersionNumber(),
                                        version.getSourceFile().getUrl().toString(),
                                        Type.COMIC);
                                break;
                            }

                            default:
                                return;
                        }

                        // Started with request code 400 so the fragment receives the editor's
                        // result.
                        versionFragment2.startActivityForResult(intent, 400);
                    }
                    break;
                }

            }
        }
    }
