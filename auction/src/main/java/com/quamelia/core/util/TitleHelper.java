/*
 * Fills in a shared title bar layout (tv_title, tv_title_right, iv_back) found inside an Activity
 * or a View. The static setters each change one part at once and look the view up through
 * UI.findById. Builder instead collects all settings and applies them in one process() call.
 * process() sets the title and the right text or icon; only when tv_title exists does it go on to
 * set visibility and click handling for the back and right views. Unset Builder fields keep their
 * defaults: the right view is hidden, the back view is shown, and the back button finishes an
 * Activity host.
 */
package com.quamelia.core.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelia.core.R;

import me.yokeyword.fragmentation.SupportHelper;

public class TitleHelper {

    public static void setTitleText(View parent, String text) {
        ((TextView) UI.create(parent).findById(R.id.tv_title)).setText(text);
    }

    /**
     * Clears the text first so only the icon shows; the drawable goes into the left slot of the
     * right view's compound drawables.
     */
    public static void setRightIcon(View parent, int resource) {
        ((TextView) UI.create(parent).findById(R.id.tv_title_right)).setText("");
        ((TextView) UI.create(parent).findById(R.id.tv_title_right)).setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(resource), null, null, null);
    }

    public static void setLeftIcon(View parent, int resource) {
        ((ImageView) UI.create(parent).findById(R.id.iv_back)).setImageResource(resource);
    }
    public static void setLeftIcon(View parent, int resource, View.OnClickListener listener) {
        ((ImageView) UI.create(parent).findById(R.id.iv_back)).setImageResource(resource);
        ((ImageView) UI.create(parent).findById(R.id.iv_back)).setOnClickListener(listener);
    }

    public static void setTitleRightText(View parent, String text) {
        ((TextView) UI.create(parent).findById(R.id.tv_title_right)).setText(text);
    }

    public static void setTitleRightText(View parent, String text, int color) {
        ((TextView) UI.create(parent).findById(R.id.tv_title_right)).setText(text);
        ((TextView) UI.create(parent).findById(R.id.tv_title_right)).setTextColor(color);
    }

    public static Builder create(final Activity activity) {
        return new Builder(activity);
    }

    public static Builder create(final View parent) {
        return new Builder(parent);
    }

    public static class Builder {
        private String titleText;
        private String rightText;
        private int rightRes;
        private int leftRess;
        private View.OnClickListener leftIconClickListener;
        private View.OnClickListener rightIconClickListener;
        private boolean showRight;
        private boolean showLeft = true;
        /**
         * Either an Activity or a View; process() checks for Activity and treats anything else as
         * a View.
         */
        private Object obj;

        private Builder(Object obj) {
            this.obj = obj;
        }

        public Builder title(String title) {
            this.titleText = title;
            return this;
        }

        public Builder titleRight(String right) {
            this.rightText = right;
            return this;
        }

        public Builder titleRightRes(int rightRes) {
            this.rightRes = rightRes;
            return this;
        }

        public Builder titleLeftRes(int leftRess) {
            this.leftRess = leftRess;
            return this;
        }

        public Builder leftIconClick(View.OnClickListener click) {
            this.leftIconClickListener = click;
            return this;
        }

        public Builder rightIconClick(View.OnClickListener click) {
            this.rightIconClickListener = click;
            return this;
        }

        public Builder showRight(boolean right) {
            this.showRight = right;
            return this;
        }

        public Builder showLeft(boolean left) {
            this.showLeft = left;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void process() {
            UI base;
            if (obj instanceof Activity) {
                base = UI.create((Activity) obj);
            } else {
                base = UI.create((View) obj);
            }
            TextView title = base.findById(R.id.tv_title);
            if (title != null) {
                title.setText(titleText);
            }
            TextView titleRight = base.findById(R.id.tv_title_right);
            if (titleRight != null) {
                // An empty or null rightText leaves any text already in the layout in place,
                // unlike the title, which is always overwritten, even with null.
                if (!TextUtils.isEmpty(rightText)) {
                    titleRight.setText(rightText);
                }
                // A resource id of 0 means unset. Any nonzero rightRes replaces the compound
                // drawables on the right view with that icon.
                if (rightRes != 0) {
                    Drawable drawable;
                    if (obj instanceof Activity) {
                        drawable = ((Activity) obj).getResources().getDrawable(rightRes);
                    } else {
                        drawable = ((View) obj).getResources().getDrawable(rightRes);
                    }
                    titleRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }

            // Without tv_title the layout is taken to have no title bar, so visibility and click
            // listeners for both icons are skipped.
            if (base.findById(R.id.tv_title) == null) {
                return;
            }

            View leftIcon = base.findById(R.id.iv_back);
            View rightIcon = base.findById(R.id.tv_title_right);

            if (leftIcon != null) {
                leftIcon.setVisibility(showLeft ? View.VISIBLE : View.GONE);
                // With no listener given, the back view finishes the host Activity and hides the
                // soft keyboard; for a View host the default click does nothing.
                if (leftIconClickListener == null) {
                    leftIcon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (obj instanceof Activity) {
                                ((Activity) obj).finish();
                                if(obj == null){
                                    return;
                                }
                                SupportHelper.hideSoftInput(((Activity) obj).getWindow()
                                        .getDecorView());
                            }
                        }
                    });
                } else {
                    leftIcon.setOnClickListener(leftIconClickListener);
                }
                // Zero means unset; a nonzero id is applied only when the back view is an
                // ImageView.
                if (leftRess != 0) {
                    if (leftIcon instanceof ImageView) {
                        ((ImageView) leftIcon).setImageResource(leftRess);
                    }
                }
            }

            if (rightIcon != null) {
                // showRight defaults to false, so the right view stays hidden unless
                // showRight(true) is called, even if text or an icon was set above. A null
                // rightIconClickListener leaves any existing listener on the right view untouched.
                rightIcon.setVisibility(showRight ? View.VISIBLE : View.GONE);
                if (rightIconClickListener != null) {
                    rightIcon.setOnClickListener(rightIconClickListener);
                }
            }
        }
    }
}
