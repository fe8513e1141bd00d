package com.zalmevan.view;

/**
 * Receives the number of unread chat messages that MyNewModel.getRNum asks for.
 */
public interface IGetRNum {
    /**
     * Only called when the chat service answered without error.
     */
    void getRongYunNum(int num);
}
