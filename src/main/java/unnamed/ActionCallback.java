/*
 * Receives the stages of a task: a start message, per-stage results with a task id, success with
 * an output file, a failure message and integer progress.
 */
package unnamed;

/**
 * Callback whose events do nothing by default; subclasses override the ones they need.
 */
public abstract class ActionCallback {

    protected void onStart(String msg) {

    }

    protected void onResult(String stage, int taskId, String msg) {

    }

    protected void onSuccess(String outFile) {

    }

    protected void onFailure(String errorMsg) {

    }

    protected void onProgress(int progress) {

    }

}
