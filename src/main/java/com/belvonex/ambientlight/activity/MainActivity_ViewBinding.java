/*
 * Looks up MainActivity's view pager and menu radio group by id in a source view, which is the
 * window's decor view unless one is passed in, and writes them into the activity's fields. unbind
 * clears both fields and nulls the target, so a second unbind throws IllegalStateException.
 */
package com.belvonex.ambientlight.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.library.widget.NestRadioGroup;
import com.lm.library.widget.NoScrollViewPager;
import com.belvonex.ambientlight.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
        target.rgMainMenu = Utils.findRequiredViewAsType(source, R.id.rg_main_menu, "field 'rgMainMenu'", NestRadioGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPage = null;
        target.rgMainMenu = null;
    }
}
