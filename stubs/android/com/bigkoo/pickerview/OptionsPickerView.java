// Stand-in for Android-PickerView's OptionsPickerView: a dialog with up to three linked NumberPickers.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        public String titleText = "";
        /**
         * Divider colour, centre text colour and text size are stored but never applied to the
         * pickers here, whereas the library styles its wheels with them.
         */
        public int dividerColor, textColorCenter, contentTextSize = 18;
        public boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(final Builder b) {
        Context c = b.context;
        // A plain centred Dialog with NumberPickers here, while the library by default slides its
        // wheel picker in at the bottom of the activity's window.
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        LinearLayout root = new LinearLayout(c), bar = new LinearLayout(c), wheels = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        Button cancel = new Button(c), confirm = new Button(c);
        TextView title = new TextView(c);
        cancel.setText("取消");
        confirm.setText("确定");
        title.setText(b.titleText);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(c);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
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
                b.listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
            }
        });
        pickers[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill(1);
            }
        });
        pickers[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill(2);
            }
        });
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items, List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        fill(0, options1);
        refill(1);
    }

    // A choice on one level refills the levels below it, starting at their first item.
    private void refill(int from) {
        int v0 = pickers[0].getValue();
        if (from <= 1) fill(1, at(options2, v0));
        fill(2, options3 == null || v0 >= options3.size() ? null : at(options3.get(v0), pickers[1].getValue()));
    }

    private static List<?> at(List<? extends List<?>> list, int i) {
        return list == null || i >= list.size() ? null : list.get(i);
    }

    private void fill(int level, List<?> items) {
        NumberPicker p = pickers[level];
        p.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(items == null || items.isEmpty() ? 0 : items.size() - 1);
        p.setValue(0);
        if (items == null || items.isEmpty()) return;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object o = items.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        p.setDisplayedValues(texts);
    }

    public void show() {
        dialog.show();
    }
}
