/*
 * Registers the app module with data binding while declaring no layouts, view types or BR ids of
 * its own. Both lookup tables are created empty, so the module's own getDataBinder, getLayoutId
 * and convertBrIdToString calls find nothing. Binding requests are therefore answered by the two
 * library mappers listed in collectDependencies.
 */
package com.solravex.pets;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper with no layouts of its own; every lookup is handed to the mappers returned by
 * collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray viewTypeIds = new SparseIntArray(0);

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added: the base adapters mapper first, then the image
        // picker library's.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizedLayoutId) {
        // While viewTypeIds stays empty, get returns its default 0, so this returns null and the
        // lookup is left to the dependency mappers.
        if (viewTypeIds.get(localizedLayoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int localizedLayoutId) {
        // A null or empty array returns null before views[0] is read, so the tag check never
        // indexes an empty array.
        if (views == null || views.length == 0 || viewTypeIds.get(localizedLayoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or a tag absent from the map both give 0, the "no layout" value; with the map
        // empty, every tag gives 0.
        if (tag == null || (tmpVal = LayoutIds.layoutIdMap.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * No BR ids of its own: every id is a dependency's.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
