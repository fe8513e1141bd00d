package com.zalmevan.presenter;

import android.content.Context;

import com.common.UserUntil;
import com.zalmevan.OnLoadCompleteListener;
import com.zalmevan.model.BaseModel;
import com.zalmevan.view.MemberView;

/**
 * Loads the member data of the "my" page (FragmentMy).
 */
public class MemberPresenter {
    private MemberView mView;
    private Context context;

    public MemberPresenter(MemberView mView, Context context) {
        this.mView = mView;
        this.context = context;
    }

    /**
     * apps/member/index with the token; the answer's JSON text goes to getRefreshView, a failed
     * call to getError(400).
     */
    public void load() {
        // Any answer, an error code included, goes to getRefreshView as text; only an unreachable
        // server gives getError.
        BaseModel.get("apps/member/index?token=" + UserUntil.getToken(context), new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Object entity) {
            }

            @Override
            public void onLoadRequest(String requestBean) {
                mView.getRefreshView(requestBean);
            }

            @Override
            public void onLoadError(String requestBean) {
                // The message is dropped; 400 here means no answer, not an HTTP status.
                mView.getError(400);
            }
        });
    }
}
