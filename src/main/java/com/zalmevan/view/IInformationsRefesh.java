package com.zalmevan.view;

/**
 * Told by InformationsModel that a news comment call succeeded: type 0 a comment was sent, 1 a
 * comment was praised, 2 its praise was taken back, 3 it was deleted; position is the comment's
 * index in the list (-1 for a new comment).
 */
public interface IInformationsRefesh {
    /**
     * Called on the main thread, and only for code "40000".
     */
    void onRefeshs(int type, int position);
}
