package com.zalmevan;

/**
 * Answer of a model's server call, delivered on the main thread: onLoadRequest gets the server's
 * JSON text, onLoadError a message when the server could not be reached, and onLoadComplete an
 * answer already turned into an object.
 */
public interface OnLoadCompleteListener {
    /**
     * BaseModel's calls never use this; they answer through onLoadRequest or onLoadError.
     */
    void onLoadComplete(Object entity);

    void onLoadRequest(String requestBean);

    void onLoadError(String requestBean);
}
