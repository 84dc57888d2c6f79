/*
 * Supplies two pager pages, each a CancoesFragment that is told by its position which list it
 * shows. Page 0 gets "idLista" 0 and page 1 gets "idLista" 1.
 */
package bnc.technology.cancoesdeninar.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import bnc.technology.cancoesdeninar.ui.cancoes.CancoesFragment;

public class AdapterHome extends FragmentStateAdapter {


    public AdapterHome(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The argument bundle is what lets the fragment learn its list after the pager recreates
        // it.
        Bundle bundle = new Bundle();
        bundle.putInt("idLista", position);
        Fragment fragment = new CancoesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
