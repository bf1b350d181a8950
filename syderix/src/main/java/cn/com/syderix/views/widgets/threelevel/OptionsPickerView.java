/*
 * Builds a bottom sheet in code around three NumberPicker wheels, set up through
 * OptionsPickerBuilder and fed by setPicker. setPicker fills the first wheel and calls
 * fillSecond(0), which fills the second wheel and calls fillThird, so each lower wheel is rebuilt
 * from the selections above it. The wheels' change listeners repeat that chain when the user
 * scrolls. A wheel with no items is hidden. Confirm always dismisses, but it calls the listener
 * only when the first list is set and non-empty.
 */
package cn.com.syderix.views.widgets.threelevel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.syderix.data.IPickerViewData;

import java.util.List;

/**
 * 底部弹出的一到三级联动选择器（仿 Android-PickerView 的 OptionsPickerView）。
 * 第二、三级的列表随上一级的选中项变化；点“确定”回调三列选中的位置（没有的列为 0）。
 * 选项是 IPickerViewData 时显示 getPickerViewText()，否则显示 toString()。
 */
public class OptionsPickerView {

    /**
     * options1 to options3 are zero-based indexes into each column's list, and v is the confirm
     * view that was tapped.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * The view's constructor reads these values once, so changing the builder after build() does
     * not alter a view that already exists.
     */
    public static class OptionsPickerBuilder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private int textColor = Color.DKGRAY;
        /**
         * Zero means unset, and the wheels then fall back to textColor, so the color value 0
         * itself can't be chosen here.
         */
        private int textColorCenter;
        /**
         * Converted to pixels with scaledDensity before it reaches the wheels; for example, 18 sp
         * at scaledDensity 3.0 is 54 px.
         */
        private int textSize = 18;
        private int dividerColor = 0xFFDDDDDD;

        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerBuilder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public OptionsPickerBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** 选项文字颜色 */
        public OptionsPickerBuilder setContentTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** 选中项的文字颜色（没设置时用选项文字颜色） */
        public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** 选项文字大小（sp） */
        public OptionsPickerBuilder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** 标题栏下分隔线的颜色 */
        public OptionsPickerBuilder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public OptionsPickerBuilder setTextColor(int textColor) {
            return setContentTextColor(textColor);
        }

        public OptionsPickerBuilder setTextSize(int textSize) {
            return setContentTextSize(textSize);
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options1Items;
    /**
     * options2Items.get(i) is the second-level list under first-level item i, and
     * options3Items.get(i).get(j) is the third-level list under items i and j; either may be null
     * or shorter than the level above it.
     */
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Turns the dp sizes below into pixels: at density 2.0 the 16dp padding is 32 px and the
        // 48dp title bar is 96 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * density);
        TextView cancel = createTitleButton(context, "取消", padding);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        TextView confirm = createTitleButton(context, "确定", padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * density)));

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            // Keeps focus off the NumberPicker's inner text field, so tapping a wheel doesn't
            // start editing its value.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // NumberPicker has setTextColor and setTextSize only from API 29. On older systems the
            // wheels keep the theme's text, and textColor, textColorCenter and textSize have no
            // effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // NumberPicker takes one color for all its rows, so a center color, when set,
                // colors every row and not just the selected one.
                wheel.setTextColor(builder.textColorCenter != 0 ? builder.textColorCenter : builder.textColor);
                wheel.setTextSize(builder.textSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheel.setVisibility(View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Scrolling the first wheel rebuilds the second list for the new index and, through
        // fillSecond, resets the third wheel.
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal);
            }
        });
        // The third list depends on both upper selections, so the first wheel's current value is
        // read here as well.
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(wheels[0].getValue(), newVal);
            }
        });
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A plain Dialog with no title and a transparent window background, so only the white root
        // shows, pinned to the bottom and stretched to full width.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An unset or empty first list leaves the first wheel hidden with no real
                // selection, so nothing is reported in that case.
                if (OptionsPickerView.this.builder.listener != null && options1Items != null
                        && !options1Items.isEmpty()) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(valueOf(0), valueOf(1),
                            valueOf(2), v);
                }
            }
        });
    }

    private TextView createTitleButton(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items);
        fillSecond(0);
    }

    public void show() {
        dialog.show();
    }

    /**
     * A hidden column reports 0; for example, with only two levels the listener gets (i, j, 0).
     */
    private int valueOf(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getValue() : 0;
    }

    private void fillSecond(int option1) {
        // Returns null, which hides the wheel, when there is no second level or the first index is
        // past its end; fill treats a null entry in the list the same way.
        List<?> items = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        fill(wheels[1], items);
        fillThird(option1, 0);
    }

    private void fillThird(int option1, int option2) {
        List<?> items = null;
        if (options3Items != null && option1 < options3Items.size()) {
            List<? extends List<?>> level = options3Items.get(option1);
            // A null or short inner list hides the third wheel instead of throwing.
            if (level != null && option2 < level.size()) {
                items = level.get(option2);
            }
        }
        fill(wheels[2], items);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        // Hiding the wheel leaves its old values in place; valueOf ignores them because the wheel
        // is no longer visible.
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        // 先清掉旧的显示值再改范围，否则新列表比旧列表短时会越界
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        // setDisplayedValues needs an array at least as long as the min..max range, so it comes
        // after the range is set; for 3 items the range is 0..2.
        wheel.setDisplayedValues(texts);
        // Every refill starts at the first item again, which is why the lower wheels go back to 0
        // after any change above them.
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }
}
