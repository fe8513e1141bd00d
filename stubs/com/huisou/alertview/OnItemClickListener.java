// Stand-in for com.huisou.alertview.OnItemClickListener (huisou AlertView, not served by a registry).
package com.huisou.alertview;

/**
 * AlertView 按钮点击回调：o 是 AlertView 本身，position 是按钮序号 (取消为 -1)
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
