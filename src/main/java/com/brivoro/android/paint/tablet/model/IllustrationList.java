package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.FileSaveTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.illustrations.delete.response.IllustrationsDeleteResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.List;

/**
 * The model of a list of illustrations.
 */
public class IllustrationList {

    private static final String TAG = "IllustrationList";
    /**
     * Page size used to work out the next page number from how many illustrations are already
     * held.
     */
    private final int PER_PAGE = 20;
    private final Long FIRST_PAGE = 1L;

    // region Listeners

    public interface IllustrationListListener {
        void onIllustrationsUpdated(List<ArtworkWithAdditionalMetaInfo> illustrations, List<RelatedTeam> relatedTeams);
        void onTeamsUpdated(List<TeamsSpinnerItem> teams);
        void onFailure(String message);
        void onLoadCompleted();
        void onAddCompleted();
        void onDeleteCompleted();
        void onPublishCompleted(String artworksId);
    }

    // endregion Listeners

    // region Constructors

    private static IllustrationList ourInstance = new IllustrationList();

    /**
     * Gets illustration list.
     *
     * @return the illustration list
     */
    public static IllustrationList getInstance() {
        // A single instance is created eagerly, so fetched lists and task references outlive any
        // one screen and are shared by every caller.
        return ourInstance;
    }

    // endregion Constructors

    // region Attributes

    IllustrationListListener mListener;
    private BrivoroTask mIllustrationsTask;
    private BrivoroTask mTeamsTask;
    private BrivoroTask mAddIllustrationTask;
    private BrivoroTask mDeleteIllustrationTask;
    private BrivoroTask mPublishTask;
    FileSaveTask mFileSaveTask;
    WaitTask mWaitTask;

    /**
     * A null list means not loaded. notifyStatusIfCompleted and loadInit treat null as missing,
     * and the clear methods reset these to null.
     */
    List<ArtworkWithAdditionalMetaInfo> mIllustrations;
    List<RelatedTeam> mRelatedTeams;
    boolean mIllustrationsLoadCompleted;
    List<TeamsSpinnerItem> mTeams;

    // endregion Attributes

    // region Methods


    /**
     * Notify that the member variable of this has loaded.
     */
    final void notifyStatusIfCompleted() {
        // Do nothing if the required data are not ready
        if (mIllustrations == null || mTeams == null) {
            // Illustrations and teams are requested separately, so completion is reported only
            // once both lists exist.
            return;
        }

        // There is no null check here, so a listener must be set before this runs.
        mListener.onLoadCompleted();
    }

    /**
     * Sets listener.
     *
     * @param listener the result listener
     */
    public void setListener(IllustrationListListener listener) {
        mListener = listener;
    }

    /**
     * Sends request to get an illustration list.
     */
    public void loadIllustrations(Context context, Long teamId) {

        // The application context keeps the request from holding on to an Activity that may be
        // destroyed while it runs.
        context = context.getApplicationContext();

        // Each call replaces the stored task, so isTaskRunning reflects only the most recent
        // illustrations request.
        mIllustrationsTask = new BrivoroTask<>(
                ArtworksListResponse.class,
                new LoadIllustrationsCallback(this));

        long page = FIRST_PAGE;
        if (mIllustrations != null) {
            // Rounding up: with 40 held this gives page 3, and with 45 held it gives page 4, so a
            // short last page is not requested again.
            page = (mIllustrations.size() + PER_PAGE - 1) / PER_PAGE + 1;
        }

        mIllustrationsTask.execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/artworks/",
                ApiUtils.createIllustrationListBody(teamId, page));
    }

    /**
     * Loads the lists, or reports the already fetched ones.
     *
     * @param context the context
     * @param teamId  the team id
     */
    public void loadInit(Context context, Long teamId) {
        // Reuse the fetched lists if both are present
        if (mIllustrations != null && mTeams != null) {
            // notify onLoadCompleted if there is the complete list of illustrations
            if (mListener != null) {
                // The cached path reports synchronously, in this order, and sends no request.
                mListener.onIllustrationsUpdated(mIllustrations, mRelatedTeams);
                mListener.onTeamsUpdated(mTeams);
                mListener.onLoadCompleted();
            }
            return;
        }

        // Both requests go out even if only one of the lists was missing.
        loadIllustrations(context, teamId);
        loadTeams(context);
    }

    /**
     * Sends request to get more illustrations.
     */
    public void loadMoreIllustrations(Context context, Long teamId) {
        // This is the same request as loadIllustrations. The next page follows from the current
        // list size, so with no list it fetches page 1.
        loadIllustrations(context, teamId);
    }

    public List<ArtworkWithAdditionalMetaInfo> getIllustrations() {
        return mIllustrations;
    }

    /**
     * This flag is reset only by refresh; clear and clearIllustrations leave it as it is.
     */
    public boolean isIllustrationsLoadCompleted() {
        return mIllustrationsLoadCompleted;
    }

    public List<RelatedTeam> getRelatedTeams() {
        return mRelatedTeams;
    }

    /**
     * Sends request to get a teams list.
     *
     * @param context the context
     */
    public void loadTeams(Context context) {
        mTeamsTask = new BrivoroTask<>(
                TeamsListResponse.class,
                new LoadTeamsCallback(this, context.getResources().getString(R.string.all)));
        mTeamsTask.execute(
                context.getApplicationContext(),
                ApiUtils.getBaseUrl(context.getApplicationContext()) + "/drive-api/v1/teams/",
                ApiUtils.createEmptyBody());
    }

    /**
     * Clear loaded data.
     */
    public void clear() {
        // mRelatedTeams and mIllustrationsLoadCompleted are not touched.
        clearIllustrations();
        clearTeams();
    }

    /**
     * Resend the request and forget the fetched data.
     *
     * @param context the context
     * @param teamId  the team id
     */
    public void refresh(Context context, Long teamId) {
        // The lists are nulled before loading so the page restarts at FIRST_PAGE and loadInit
        // cannot report the old lists while the new ones load.
        mIllustrations = null;
        mTeams = null;
        mIllustrationsLoadCompleted = false;
        loadIllustrations(context, teamId);
        loadTeams(context);
    }

    /**
     * Clear loaded illustration data.
     */
    public void clearIllustrations() {
        mIllustrations = null;
    }

    /**
     * Clear loaded teams data.
     */
    public void clearTeams() {
        mTeams = null;
    }

    public List<TeamsSpinnerItem> getTeams() {
        return mTeams;
    }

    // endregion Methods


    /**
     * True if a task is running.
     *
     * @return true if a task is running.
     */
    public boolean isTaskRunning() {
        // Only RUNNING counts, so a PENDING or FINISHED task reads as idle. mWaitTask is not part
        // of this check.
        return (mIllustrationsTask != null && mIllustrationsTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || (mTeamsTask != null && mTeamsTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || (mAddIllustrationTask != null && mAddIllustrationTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || (mDeleteIllustrationTask != null && mDeleteIllustrationTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || (mPublishTask != null && mPublishTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || (mFileSaveTask != null && mFileSaveTask.getStatus().equals(AsyncTask.Status.RUNNING));
    }

    /**
     * Adds an illustration.
     *
     * @param context The context
     * @param title   The title
     * @param teamId  The team id
     */
    public void addIllustration(Context context, String title, Long teamId) {

        // This shares mAddIllustrationTask with addIllustrationAndImport, so starting either one
        // replaces the reference to the other.
        mAddIllustrationTask = new BrivoroTask<>(IllustrationsCreateResponse.class, new AddIllustrationCallback(this));
        mAddIllustrationTask.execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/_create/",
                ApiUtils.createAddIllustrationBody(title, teamId)
        );
    }

    /**
     * Adds an illustration and then imports it.
     *
     * @param context          The context
     * @param title            the title
     * @param teamId           the team id
     * @param illustrationsUrl illustrations's url
     */
    public void addIllustrationAndImport(Context context, String title, Long teamId, String illustrationsUrl) {

        // The context and URL are handed to the callback for the import step that follows
        // creation.
        mAddIllustrationTask = new BrivoroTask<>(IllustrationsCreateResponse.class, new AddAndImportIllustrationCallback(this, context, illustrationsUrl));
        mAddIllustrationTask.execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/_create/",
                ApiUtils.createAddIllustrationBody(title, teamId)
        );
    }

    /**
     * Deletes an illustration
     *
     * @param context           the context
     * @param illustrationsPkId the illustration's PK id
     */
    public void deleteIllustration(Context context, Long illustrationsPkId) {
        // The id is concatenated into the path, so a null id becomes the text "null".
        mDeleteIllustrationTask = new BrivoroTask<>(IllustrationsDeleteResponse.class, new DeleteIllustrationCallback(this));
        mDeleteIllustrationTask.execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/" + illustrationsPkId + "/_delete/",
                ApiUtils.createEmptyBody()
        );
    }
}
