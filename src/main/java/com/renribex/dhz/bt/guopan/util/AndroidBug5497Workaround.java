/*
 * Resizes an Activity's root content view to the visible window height when the soft keyboard
 * opens, so lower input fields are not covered. assistActivity builds an instance that hooks a
 * global-layout listener on the first child of android.R.id.content. On every layout pass it
 * measures the visible display frame. When that height changed, it sets the child's layout height
 * and requests a new layout. The listener keeps the instance alive; nothing removes it.
 */
package com.renribex.dhz.bt.guopan.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时，根据可视区域高度调整Activity内容View的高度，避免输入框被遮挡
 */
public class AndroidBug5497Workaround {


    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The returned object is not kept; the layout listener registered in the constructor holds
        // the only reference to it.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        // Requires setContentView to have run already, otherwise getChildAt(0) has no child to
        // return.
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        /**
         * ViewTreeObserver 页面布局管理
         * addOnGlobalLayoutListener 视图树全局监听,
         * ViewTreeObserver.OnGlobalLayoutListener 是视图树监听内部类
         */
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        //frameLayoutParams Activity的framelayout中第一个子View的布局参数
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    // 在上面的addOnGlobalLayoutListener方法回调中处理屏幕反馈
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always applies a height;
        // later passes act only when the visible height changes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard being shown.
            // Example: root 1920, visible 1100, difference 820 > 480, so the height becomes 1100.
            // With visible 1850 the difference of 70 is small, so the height is reset to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出后， 将键盘高度减除
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;

            }

            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    // 计算当前View可视高度
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes areas covered by the keyboard and system bars, so this is the
        // height actually available to the content.
        return (r.bottom - r.top);
    }
}
