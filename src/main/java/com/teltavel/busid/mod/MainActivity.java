/*
 * Shows a single-column list of mod items that it asks the view model to fetch on creation, and
 * opens a detail screen for a tapped item. The view model's LiveData drives the screen: loading
 * shows the progress bar, success hides it and hands the list to the adapter, and an error hides
 * it and shows the message in a toast. Opening an item also tries to show the base class's
 * interstitial.
 */
package com.teltavel.busid.mod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.teltavel.busid.mod.databinding.ActivityMainBinding;
import com.teltavel.busid.mod.model.BaseResource;
import com.teltavel.busid.mod.model.DataItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements AdapterMod.OnClikcListener {
    private String TAG = getClass().getSimpleName();
    private ActivityMainBinding binding;
    private MainViewModel mainViewModel;
    private AdapterMod adapterMod;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        checkLicense();

        // Starts with an empty list so the RecyclerView has an adapter before any data arrives;
        // setItems replaces the list later.
        adapterMod = new AdapterMod(new ArrayList<>(), this);
        binding.rvMod.setAdapter(adapterMod);
        binding.rvMod.setLayoutManager(new GridLayoutManager(this, 1));
        binding.rvMod.setHasFixedSize(false);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The fetch starts before observing, yet the observer still gets the latest posted state
        // because LiveData delivers its current value to a new active observer.
        mainViewModel.setModBus("download", getString(R.string.id_json));
        initObserver();
    }

    private void initObserver() {
        // Observation is bound to this activity's lifecycle, so updates stop once it is destroyed.
        mainViewModel.getModBusLiveData().observe(this, new Observer<BaseResource<List<DataItem>>>() {
            @Override
            public void onChanged(BaseResource<List<DataItem>> listBaseResource) {
                switch (listBaseResource.baseResponseStatus) {
                    case SUCCESS:
                        binding.progress.setVisibility(View.GONE);
                        List<DataItem> dataItems = listBaseResource.getData();
                        adapterMod.setItems(dataItems);
                        break;
                    case ERROR:
                        binding.progress.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, listBaseResource.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    case LOADING:
                        binding.progress.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void onClickItem(DataItem dataItem) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("item", dataItem);
        startActivity(intent);

        // Shows an interstitial only if one has already been loaded into the base class field.
        showAds();

    }
}
