package zyxd.fish.live.request;

import com.callenia.baselibrary.bean.TaskResponds;

import zyxd.fish.live.home.TaskManager;

/**
 * The task request: TaskManager loads the task page and keeps its latest result.
 */
public final class RequestTask {
    private RequestTask() {
    }

    public static TaskManager getInstance() {
        return TaskManager.getInstance();
    }

    public static TaskResponds getTaskResponds() {
        return TaskManager.getTaskResponds();
    }
}
