/*
 * Fragment with an empty layout that hands its child fragment manager to Admin, so other code can
 * place fragments inside it.
 */
package com.example.androidtemplate.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public class BlankFragment extends Fragment {
    View view;

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.blank_fragment, container, false);

        // Set on each view creation, so among instances of this class, the last one to create its
        // view is the one Admin points at.
        Admin.childFragmentManager=getChildFragmentManager();


        return view;
    }
}
