/*
 * Builds a focusable PopupWindow from a layout resource. The Builder collects the settings, then
 * create() inflates the layout and hands the view to the ViewInterface so it can bind children and
 * listeners. It then turns each WRAP_CONTENT dimension into a measured pixel size and applies
 * background, touch and animation settings.
 */
package com.galsalia.port.android.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galsalia.port.android.utils.CommonUtil;

/**
 * PopupWindow built from a layout. The ViewInterface fills the inflated view before the window is
 * sized; a WRAP_CONTENT width or height becomes the content's measured size, so getHeight() is
 * known before the popup is shown.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Called once per create(), after inflation and before measuring, so any text or visibility it
     * sets is included in the measured size.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View contentView, int width, int height) {
        // The fourth argument true makes the window focusable, so it takes key events such as
        // back.
        super(contentView, width, height, true);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no style was chosen, and create() then leaves the window's default animation in
         * place.
         */
        private int animationStyle = -1;
        private boolean outsideTouchable = true;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // With a null parent the root's own layout params are not applied, which is why
            // WRAP_CONTENT sizes are measured below instead.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            if (viewInterface != null) {
                viewInterface.getChildView(view, layoutResId);
            }
            int w = width;
            int h = height;
            // Only WRAP_CONTENT sides are replaced. For setWidthAndHeight(600, WRAP_CONTENT) the
            // width stays 600 px and the height becomes the measured content height. MATCH_PARENT
            // passes through unchanged.
            if (w == ViewGroup.LayoutParams.WRAP_CONTENT || h == ViewGroup.LayoutParams.WRAP_CONTENT) {
                CommonUtil.measureWidthAndHeight(view);
                if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    w = view.getMeasuredWidth();
                }
                if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    h = view.getMeasuredHeight();
                }
            }
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, w, h);
            // On older Android versions a PopupWindow reacts to outside touches only when it has a
            // background, so a transparent one is set before setOutsideTouchable.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            return popupWindow;
        }
    }
}
