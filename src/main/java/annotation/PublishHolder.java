package annotation;

import android.content.Context;
import android.os.AsyncTask;

import app.holder.TypedHolder;

import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;
import com.brivoro.drive.api.json.resources.File;
import com.brivoro.drive.api.json.resources.Version;

/**
 * A step of a post that runs after a wait or a request. Kind 0 waits out the upload processing
 * and then asks for the upload's status (ApiTask reads publisher and workId back); kind 1 checks a
 * cloud illustration against the contest and posts it (ApiRequestTask2 reads context back); kind 2
 * finishes a comic publish.
 */
public final class PublishHolder implements WaitTask.Callback, ResponseListener {
    public final int kind;
    public final Object publisher;
    public final Object context;
    public final Object workId;
    public final String uploadId;
    public final Contest contest;

    public PublishHolder(ContestPublisher publisher, String workId, String uploadId) {
        this.kind = 0;
        this.publisher = publisher;
        this.context = publisher.context;
        this.workId = workId;
        this.uploadId = uploadId;
        this.contest = publisher.contest;
    }

    public PublishHolder(Contest contest, Context context, Long workId) {
        this.kind = 1;
        this.publisher = null;
        this.context = context;
        this.workId = workId;
        this.uploadId = null;
        this.contest = contest;
    }

    public PublishHolder(Context context) {
        this.kind = 2;
        this.publisher = null;
        this.context = context;
        this.workId = null;
        this.uploadId = null;
        this.contest = null;
    }

    /**
     * The wait is over: the upload's status is requested; ApiTask reports a failed status or opens
     * the posted work.
     */
    @Override
    public void onSuccess() {
        new ApiTask(new TypedHolder(this), 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, uploadId);
    }

    @Override
    public void onSuccess(Object response) {
        Context c = (Context) context;
        PublishSession session = PublishSession.INSTANCE;
        if (kind == 2) {
            PublishSession.openWebUrl(c, ComicType.MANGA, ((ComicsPublishResponse) response).getBody().getContentId());
            return;
        }
        // The contest rules compare the canvas size of the latest version (else the applied one),
        // the version the app opens.
        if (contest != null && contest.getValidation() != null) {
            IllustrationsDetailResponseBody body = ((IllustrationsDetailResponse) response).getBody();
            Version version = body.getLatestVersion() != null ? body.getLatestVersion() : body.getAppliedVersion();
            File file = version.getSourceFile();
            session.width = file.getWidth();
            session.height = file.getHeight();
            String message = session.validateContest(c, contest);
            if (message != null) {
                if (session.listener != null) {
                    session.listener.onFailure(message);
                }
                return;
            }
        }
        ApiRequestTask2 task = new ApiRequestTask2();
        task.listener = new TypedHolder(this);
        session.illustrationPublishRequest = task;
        task.execute(c, (Long) workId);
    }

    @Override
    public void onFailure(String errorMessage) {
        PublishSession session = PublishSession.INSTANCE;
        if (session.listener != null) {
            session.listener.onFailure(errorMessage);
        }
    }
}
