/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife before
 * finishCreateView runs, and calls lazyLoad on the first onResume only. The binding is released in
 * onDestroyView.
 */
package com.lm.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment 基类：创建视图后绑定控件并调用 finishCreateView，页面第一次显示时调用 lazyLoad
 */
public abstract class RxBaseLazyFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * Never reset in onDestroyView, so lazyLoad runs once per fragment instance even if its view
     * is destroyed and recreated.
     */
    private boolean isLoaded;

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind again.
            unbinder = null;
        }
    }

    public FragmentActivity getSupportActivity() {
        return getActivity();
    }

    public String getRsString(int id) {
        return getResources().getString(id);
    }
}
