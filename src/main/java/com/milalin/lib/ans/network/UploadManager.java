package com.milalin.lib.ans.network;

import android.content.Context;
import android.text.TextUtils;

import com.milalin.lib.ans.database.TableAllInfo;
import com.milalin.lib.ans.process.AgentProcess;
import com.milalin.lib.ans.strategy.PolicyManager;
import com.milalin.lib.ans.utils.AnsConstants;
import com.milalin.lib.ans.utils.ExceptionUtil;
import com.milalin.lib.ans.utils.SharedUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Queues events in {@link TableAllInfo} and uploads them, oldest first, in batches of
 * {@link AnsConstants#BATCH_SIZE}: each batch is one POST of a JSON array of event objects to the
 * stored upload URL, and is deleted once the server answers 2xx. All uploads run on one thread.
 */
public class UploadManager {

    private static volatile UploadManager instance;

    private final Context context;
    /**
     * One thread, so batches never overlap and the same rows are never posted by two sends at
     * once.
     */
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(
            r -> new Thread(r, AnsConstants.SEND_DATA_THREAD_NAME));
    /**
     * Only read and replaced under the monitor in uploadDelayed.
     */
    private ScheduledFuture<?> delayedUpload;
    /**
     * Counts consecutive failed batches; it is only touched on the sender thread.
     */
    private int failCount;

    private UploadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the event, keeps the queue within the cache limit, and uploads when the send policy
     * allows (the policy schedules a delayed upload otherwise).
     */
    public void addEvent(String eventName, JSONObject event) {
        try {
            TableAllInfo table = TableAllInfo.getInstance(context);
            table.insert(eventName, event.toString());
            // The trim comes after the insert, so when the cache is full the newest event stays
            // and the oldest ones are dropped.
            table.trimTo(AgentProcess.getInstance().getCacheMaxCount());
            if (PolicyManager.createPolicy(context).canSend(context)) {
                upload();
            }
        } catch (Throwable t) {
            // Any failure goes to ExceptionUtil, so tracking never throws into the caller.
            ExceptionUtil.handleException(t);
        }
    }

    public void upload() {
        sender.execute(this::sendAll);
    }

    /**
     * Replaces any upload already waiting with one after delayMillis.
     */
    public synchronized void uploadDelayed(long delayMillis) {
        if (delayedUpload != null) {
            // cancel(false) lets a send that is already running finish; only one that has not
            // started is dropped.
            delayedUpload.cancel(false);
        }
        // A negative delay is clamped to 0 and runs at once.
        delayedUpload = sender.schedule(this::sendAll, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }

    private void sendAll() {
        try {
            String url = RequestUtils.getUploadUrl(context);
            // Without a URL nothing is sent, and events stay queued for a later try.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json;charset=UTF-8");
            TableAllInfo table = TableAllInfo.getInstance(context);
            Map<Long, String> rows;
            // Repeats until the queue is empty, so events added during the run are sent in the
            // same run.
            while (!(rows = table.queryOldest(AnsConstants.BATCH_SIZE)).isEmpty()) {
                JSONArray batch = new JSONArray();
                long maxId = 0;
                for (Map.Entry<Long, String> row : rows.entrySet()) {
                    batch.put(new JSONObject(row.getValue()));
                    maxId = row.getKey();
                }
                String result = RequestUtils.postWithHeaders(context, url, batch.toString(), headers);
                // A missing code reads as -1 and counts as a failure.
                int code = new JSONObject(result).optInt(AnsConstants.CODE_KEY, -1);
                // For example, 200 and 204 divide to 2 and succeed, while -1 gives 0 and 500 gives
                // 5.
                if (code / 100 != 2) {
                    // Retried a few times at the default interval; later events trigger new tries.
                    if (++failCount <= AnsConstants.MAX_RETRY_TIMES) {
                        uploadDelayed(AnsConstants.DEFAULT_INTERVAL_SECONDS * 1000);
                    }
                    // The batch stays in the table and is sent again by the next try.
                    return;
                }
                // A success resets the counter, so later failures again get the full number of
                // retries.
                failCount = 0;
                // Deleted only after a 2xx answer, so a failure before this point sends the batch
                // again instead of losing it.
                table.deleteUpTo(maxId);
                SharedUtil.putValue(context, AnsConstants.UPLOAD_TIME, System.currentTimeMillis());
            }
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
    }
}
