/*
 * Shows a single-choice list of either service types or pet types, chosen by the filterType
 * navigation argument, and returns the picked entry to the previous screen. Arguments are read
 * lazily through NavArgsLazy, and the view binding comes from FilterBindingFactory through a
 * property delegate. onViewCreated wires a RecyclerView whose item clicks publish a fragment
 * result and pop the back stack.
 */
package com.solravex.search.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ExtensionsKt;
import app.filter.FilterAdapter;
import app.filter.UserFilterFragmentArgs;
import app.ui.binding.FragmentUserFilterBinding;

import com.solravex.R;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserFilterFragment extends Fragment {

    /**
     * Holds the lazily parsed UserFilterFragmentArgs. The Bundle is first read on getValue(), so
     * reading it before arguments are set throws.
     */
    public final NavArgsLazy viewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(UserFilterFragmentArgs.class), new UserFilterArgumentsProvider(this));

    public UserFilterFragment() {
        // Passing the layout id lets Fragment inflate fragment_user_filter itself, so no
        // onCreateView override is needed.
        super(R.layout.fragment_user_filter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);

        ArrayList<String> list;

        Function1<String, Unit> onItemSelected = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String item) {
                // Any filterType other than "services", including null, falls to the pet-type
                // branch. The two branches use different request keys and bundle keys, so the
                // listening fragment must register for the matching request key.
                if (Objects.equals(((UserFilterFragmentArgs) viewModel.getValue()).filterType, "services")) {
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("services_type", item));
                    FragmentKt.setFragmentResult(UserFilterFragment.this, "SERVICES_KEY", bundle);
                } else {
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("pet_type", item));
                    FragmentKt.setFragmentResult(UserFilterFragment.this, "PET_TYPE_KEY", bundle);
                }
                // Closes the picker once the result is set; the listener receives the result when
                // it is at least started.
                androidx.navigation.fragment.FragmentKt.findNavController(UserFilterFragment.this).popBackStack();
                return Unit.INSTANCE;
            }
        };

        ListAdapter adapter = new FilterAdapter(onItemSelected);

        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(manager);
        recyclerView = getBinding().recyclerView;
        recyclerView.setAdapter(adapter);

        RecyclerView recycler = getBinding().recyclerView;
        Context context = requireContext();
        // 1 matches DividerItemDecoration's vertical orientation, agreeing with the vertical
        // layout manager above.
        recycler.addItemDecoration(new DividerItemDecoration(context, 1));

        // The list begins with a header entry followed by the resource array in order. For
        // example, a servicesArray of three entries gives four items, with "All services" at index
        // 0.
        if (Objects.equals(((UserFilterFragmentArgs) viewModel.getValue()).filterType, "services")) {
            list = new ArrayList<>();
            list.add("All services");
            String[] stringArray = getResources().getStringArray(R.array.servicesArray);
            for (String service : ArraysKt.toList(stringArray)) {
                list.add(service);
            }
        } else {
            list = new ArrayList<>();
            list.add("Pet type");
            String[] stringArray = getResources().getStringArray(R.array.petTypeArray);
            for (String petType : ArraysKt.toList(stringArray)) {
                list.add(petType);
            }
        }

        adapter.submitList(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final FragmentViewBindingProperty binding = ExtensionsKt.viewBinding(this, FilterBindingFactory.INSTANCE);

    public final FragmentUserFilterBinding getBinding() {
        // Goes through the delegate's getValue with the KProperty describing binding, mirroring a
        // Kotlin by-delegate property access.
        return (FragmentUserFilterBinding) binding.getValue(this, properties[0]);
    }

    public static final KProperty[] properties = {new PropertyReference1Impl(UserFilterFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentUserFilterBinding;", 0)};

}
