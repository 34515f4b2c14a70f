/*
 * Keeps a single selection among RadioButtons that sit anywhere in nested layouts, which a
 * platform RadioGroup only does for direct children. After inflation it walks the tree once,
 * records each button and attaches one shared listener. A button turning checked goes through
 * setCheckedId, which unchecks the rest and notifies the group listener.
 */
package com.lm.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选组，RadioButton 可以放在嵌套的布局中；同一时间只有一个被选中
 */
public class NestRadioGroup extends LinearLayout {
    private final List<RadioButton> buttons = new ArrayList<>();
    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener onCheckedChangeListener;
    private boolean protectFromCheckedChange;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present at inflation are tracked; buttons added later are not part of the
        // group.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                buttons.add(button);
                if (button.isChecked()) {
                    // If the layout marks several buttons checked, the last one found wins here,
                    // but the others stay checked until the first change.
                    checkedId = button.getId();
                }
                button.setOnCheckedChangeListener(buttonListener);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setChecked in setCheckedId fires this listener for every button; the flag stops that
            // from re-entering, and unchecking events are ignored.
            if (!protectFromCheckedChange && isChecked) {
                setCheckedId(buttonView.getId());
            }
        }
    };

    /**
     * 选中 id 对应的按钮，其他按钮取消选中
     */
    public void check(int id) {
        // Checking the id that is already selected does nothing and does not notify. An id
        // matching no button unchecks them all.
        if (id != checkedId) {
            setCheckedId(id);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        protectFromCheckedChange = true;
        for (RadioButton button : buttons) {
            button.setChecked(button.getId() == id);
        }
        protectFromCheckedChange = false;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
