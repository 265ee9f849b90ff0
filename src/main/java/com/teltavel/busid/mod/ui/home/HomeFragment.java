/*
 * Shows the mod list from the activity-scoped MainViewModelV2 in a RecyclerView inside a
 * SwipeRefreshLayout, and opens DetailActivity when an item is tapped. A swipe posts a delayed
 * call that asks the view model to load again using the download and id_json string resources. The
 * observer then drives the spinner from the LOADING, SUCCESS and ERROR states. onDestroyView
 * releases the binding and clears the handler, so no queued refresh reaches a destroyed view.
 */
package com.teltavel.busid.mod.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltavel.busid.mod.AdapterMod;
import com.teltavel.busid.mod.DetailActivity;
import com.teltavel.busid.mod.MainViewModelV2;
import com.teltavel.busid.mod.R;
import com.teltavel.busid.mod.databinding.FragmentHomeBinding;
import com.teltavel.busid.mod.model.DataItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements AdapterMod.OnClikcListener {
    private String TAG = this.getClass().getSimpleName();
    private FragmentHomeBinding binding;
    private onShowAds onShowAds;
    private AdapterMod adapterMod;
    private HomeViewModel homeViewModel;
    private MainViewModelV2 mainViewModel;
    /**
     * Bound to the Looper of the thread that constructs the fragment; the delayed refresh is
     * posted through it.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Must be set here, before onViewCreated calls initObserver, which reads it.
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModelV2.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapterMod = new AdapterMod(new ArrayList<DataItem>(), this);
        binding.rvMod.setAdapter(adapterMod);
        binding.rvMod.setHasFixedSize(false);
        binding.rvMod.setLayoutManager(new LinearLayoutManager(getActivity()));

        initObserver();

        // The binding root is the SwipeRefreshLayout, so it carries both the refresh listener and
        // the spinner.
        binding.getRoot().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second before fetching again; the spinner is turned off right after
                // the request starts and is then driven by the loading status. onDestroyView
                // drops the wait.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The call's result is not used here; new data arrives only through the
                        // observer in initObserver.
                        mainViewModel.setModBus(getString(R.string.download), getString(R.string.id_json));
                        binding.getRoot().setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    private void initObserver() {
        // Observes with the view as owner, so the observer goes with the view and its binding.
        mainViewModel.getModBusLiveData().observe(getViewLifecycleOwner(), listBaseResource -> {
            switch (listBaseResource.baseResponseStatus) {
                case SUCCESS:
                    // The spinner is stopped on both SUCCESS and ERROR, so a finished load never
                    // leaves it running.
                    binding.getRoot().setRefreshing(false);
                    // A missing mod list shows as empty.
                    List<DataItem> listMod = listBaseResource.getData().getModList();
                    if (listMod == null) {
                        listMod = new ArrayList<>();
                    }

                    // insert an empty placeholder item at position 1 of a list of two or more
                    // unless one is already there
                    if (listMod.size() > 1 && listMod.get(1).getId() != 0) {
                        // For ids [3, 8] the adapter receives [3, 0, 8]. A later delivery of that
                        // same list finds id 0 at position 1 and adds nothing.
                        listMod.add(1, new DataItem("", "", "", 0));
                    }
                    adapterMod.setItems(listMod);
                    break;
                case ERROR:
                    binding.getRoot().setRefreshing(false);
                    Toast.makeText(getActivity(), listBaseResource.getMessage(), Toast.LENGTH_LONG).show();
                    break;
                case LOADING:
                    // Because the view model is shared, a load started from anywhere in the
                    // activity also shows the spinner here.
                    binding.getRoot().setRefreshing(true);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Callback the host activity implements; this fragment and DashboardFragment both cast their
     * context to it in onAttach.
     */
    public interface onShowAds {
        void callShowAds();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onShowAds = (onShowAds) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it waits on the back stack.
        binding = null;
        // Removes any refresh still inside its one-second delay; its run() would otherwise use the
        // binding that was just set to null.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClickItem(DataItem item) {
        Intent i = new Intent(getActivity(), DetailActivity.class);
        i.putExtra("item", item);
        startActivity(i);
        onShowAds.callShowAds();
    }
}
