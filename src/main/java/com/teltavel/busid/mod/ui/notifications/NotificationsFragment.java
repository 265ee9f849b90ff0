/*
 * Displays the text from a fragment-scoped NotificationsViewModel in a TextView and updates it
 * whenever that LiveData changes.
 */
package com.teltavel.busid.mod.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teltavel.busid.mod.databinding.FragmentNotificationsBinding;

public class NotificationsFragment extends Fragment {

    private FragmentNotificationsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textNotifications;
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so setText is never called on a released TextView.
        notificationsViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment keeps no reference to views that were destroyed, between now
        // and the next onCreateView.
        binding = null;
    }
}
