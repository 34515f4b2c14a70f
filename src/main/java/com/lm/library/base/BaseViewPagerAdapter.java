/*
 * Serves pages from a list the caller supplies. The adapter keeps that list by reference, so its
 * order and size define the pages.
 */
package com.lm.library.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以固定的 Fragment 列表作为页面的适配器，只有当前页面会进入 resumed 状态
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public BaseViewPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when no fragment exists yet for that position;
        // position must be below the list size.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
