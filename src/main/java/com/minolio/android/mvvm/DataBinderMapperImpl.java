package com.minolio.android.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import e.l.d_2;
import e.l.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no layouts. layoutCodes is empty, so every lookup yields 0, the tag checks never run, and
 * b() and c() always return null.
 */
public class DataBinderMapperImpl extends d_2 {

    public static final SparseIntArray layoutCodes = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<d_2> a() {
        // Lists just the base adapters mapper, so that is the only further mapper this one
        // returns.
        ArrayList<d_2> result = new ArrayList<d_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(e_2 component, View view, int layoutId) {
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(e_2 component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
