package com.zalmevan.view;

/**
 * Receives the member page data from MyNewModel: type 7 with the server's JSON text when the call
 * succeeded, type 0 with an empty text when it did not.
 */
public interface IMyUrlData {
    /**
     * Called exactly once for each getMyUrl call, on the main thread.
     */
    void getUrlData(int type, String data);
}
