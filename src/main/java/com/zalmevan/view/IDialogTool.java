package com.zalmevan.view;

/**
 * Receives the two buttons of com.custom.DialogTool.
 */
public interface IDialogTool {
    void onDialogOkClick();

    /**
     * The dialog's cancel button; onDialogOkClick is the other button.
     */
    void onDialogCancelClick();
}
