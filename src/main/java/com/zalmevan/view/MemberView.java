package com.zalmevan.view;

/**
 * The "my" page as MemberPresenter fills it: the member data's JSON text, or error code 400 when
 * the server could not be reached.
 */
public interface MemberView {
    /**
     * Any server answer, whatever its code; the view parses it.
     */
    void getRefreshView(String response);

    void getError(int code);
}
