/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login view, which shows
 * one page for its state. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase;

public class ExternalAuthFragment extends Fragment {
    private final int pageId = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        page.setId(pageId);
        return page;
    }

    /** Shows the page, or none. */
    public void changeView(Fragment fragment) {
        FragmentManager pages = getChildFragmentManager();
        Fragment shown = pages.findFragmentById(pageId);
        if (fragment != null) pages.beginTransaction().replace(pageId, fragment).commit();
        else if (shown != null) pages.beginTransaction().remove(shown).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GetExternalAuthViewClosedObservableUseCase.CLOSED.onNext(new RxBusEventExternalAuthClosed());
    }
}
