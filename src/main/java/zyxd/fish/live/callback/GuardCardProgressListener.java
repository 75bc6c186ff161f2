package zyxd.fish.live.callback;

/**
 * Outcome of acting on a guard card in the chat: the request's result (accept, reject, already
 * guarded today, a system call) or the step of updating the card's message that failed.
 */
public interface GuardCardProgressListener {
    void insertMessageFail();

    void updateMessageStatusFail();

    void sendBackMessageFail();

    void accept();

    void reject();

    void sameDay();

    void systemCall();
}
