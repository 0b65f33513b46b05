/*
 * Shows the static white-paper layout and has no logic of its own. The empty public constructor
 * lets the framework recreate the fragment.
 */
package com.app.foxnetwork.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.foxnetwork.R;

public class white_paper extends Fragment {


    public white_paper() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_white_paper, container, false);
    }

}
