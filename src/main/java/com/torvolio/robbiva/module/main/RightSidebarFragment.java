/*
 * Shows the measure unit names in a vertical list and broadcasts the unit the user taps.
 * onCreateView inflates the layout and keeps the RecyclerView. onActivityCreated runs after it and
 * attaches the layout manager and adapter there. A tap turns the row's name back into a
 * MeasureUnit and posts it on the default EventBus to whichever subscriber handles that type.
 */
package com.torvolio.robbiva.module.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.UnitAdapter;
import com.torvolio.robbiva.constant.MeasureUnit;

import org.greenrobot.eventbus.EventBus;

public class RightSidebarFragment extends Fragment {
    private static final String TAG = "LeftSidebarFragment";

    /**
     * Unit names in the same order as the adapter's rows, so a click position indexes this array
     * directly.
     */
    public String[] mUnits;

    public RecyclerView mUnitRv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sidebar_right, container, false);
        mUnitRv = view.findViewById(R.id.rv_unit_list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set up here rather than in onCreateView, and relies on mUnitRv having been assigned
        // there first.
        mUnitRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mUnitRv.setLayoutManager(manager);

        mUnits = MeasureUnit.getUnitNames(getContext());
        UnitAdapter unitAdapter = new UnitAdapter(getContext(), mUnits);
        unitAdapter.setOnItemClickListener(position -> {
            // The unit is resolved from its display name instead of its position, so
            // getMeasureUnit must accept every name getUnitNames returns.
            MeasureUnit unit = MeasureUnit.getMeasureUnit(getContext(), mUnits[position]);
            EventBus.getDefault().post(unit);
        });
        mUnitRv.setAdapter(unitAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
