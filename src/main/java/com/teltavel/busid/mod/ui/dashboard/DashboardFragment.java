/*
 * Shows the livery list from the activity-scoped MainViewModelV2 in a RecyclerView and opens
 * DetailActivity when an item is tapped. This fragment never starts a load itself; it only renders
 * whatever the shared LiveData delivers. The host activity must implement HomeFragment.onShowAds,
 * whose callback runs after each detail launch.
 */
package com.teltavel.busid.mod.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltavel.busid.mod.AdapterMod;
import com.teltavel.busid.mod.DetailActivity;
import com.teltavel.busid.mod.MainViewModelV2;
import com.teltavel.busid.mod.databinding.FragmentDashboardBinding;
import com.teltavel.busid.mod.model.DataItem;
import com.teltavel.busid.mod.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment implements AdapterMod.OnClikcListener {
    private String TAG = this.getClass().getSimpleName();
    private FragmentDashboardBinding binding;
    private HomeFragment.onShowAds onShowAds;
    private AdapterMod adapterMod;
    private MainViewModelV2 mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the view model and its loaded data outlive this fragment's
        // view and are shared with HomeFragment when both sit in the same activity.
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModelV2.class);
        // Starts empty; the observer swaps in the real items once a SUCCESS result arrives.
        adapterMod = new AdapterMod(new ArrayList<DataItem>(), this);
        binding.rvLivery.setAdapter(adapterMod);
        binding.rvLivery.setHasFixedSize(false);
        binding.rvLivery.setLayoutManager(new LinearLayoutManager(getActivity()));

        initObserver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement HomeFragment.onShowAds makes this cast throw
        // ClassCastException.
        onShowAds = (HomeFragment.onShowAds) context;
    }

    private void initObserver() {
        // Observes with the view as owner, so the observer goes with the view and its adapter.
        mainViewModel.getModBusLiveData().observe(getViewLifecycleOwner(), listBaseResource -> {
            // Only SUCCESS and ERROR are handled here; LOADING falls to default and leaves the
            // list as it is.
            switch (listBaseResource.baseResponseStatus) {
                case SUCCESS:
                    // A missing livery list shows as empty.
                    List<DataItem> listLivery = listBaseResource.getData().getLiveryList();
                    if (listLivery == null) {
                        listLivery = new ArrayList<>();
                    }

                    // insert an empty placeholder item at position 1 of a list of two or more
                    // unless one is already there
                    if (listLivery.size() > 1 && listLivery.get(1).getId() != 0) {
                        // For example, ids [5, 7, 9] become [5, 0, 7, 9]. The list is changed in
                        // place inside the view model's data, so when LiveData re-delivers the
                        // same object to a new view, position 1 already holds id 0 and no second
                        // placeholder is added.
                        listLivery.add(1, new DataItem("", "", "", 0));
                    }
                    adapterMod.setItems(listLivery);
                    break;
                case ERROR:
                    Toast.makeText(getActivity(), listBaseResource.getMessage(), Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClickItem(DataItem item) {
        Intent i = new Intent(getActivity(), DetailActivity.class);
        // The item travels as a Parcelable extra under the key "item".
        i.putExtra("item", item);
        startActivity(i);
        // Runs on every tap, right after the detail screen is started.
        onShowAds.callShowAds();
    }
}
