/*
 * Builds a four-column grid of songs for one of two playlists, chosen by the integer "idLista"
 * argument given to the fragment. The view model supplies the list. The adapter is told which kind
 * of list it holds before the list is set and the grid is attached.
 */
package bnc.technology.cancoesdeninar.ui.cancoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bnc.technology.cancoesdeninar.R;
import bnc.technology.cancoesdeninar.adapter.AdapterCancoes;
import bnc.technology.cancoesdeninar.model.Cancao;
import bnc.technology.cancoesdeninar.viewmodel.CancoesViewModel;

import java.util.List;

public class CancoesFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancoes, container, false);

        CancoesViewModel cancoesViewModel =
                new ViewModelProvider(this).get(CancoesViewModel.class);

        // Only 0 selects getListaCancoesDeNinar. Any other value, such as 1 or 5, selects
        // getListaRuidosBrancos.
        int idLista = getArguments().getInt("idLista");
        AdapterCancoes adapterCancoes = new AdapterCancoes(getActivity());
        List<Cancao> listaCancoes;

        if(idLista == 0){
            listaCancoes = cancoesViewModel.getListaCancoesDeNinar();
            adapterCancoes.setBabySongList(true);
        }else{
            listaCancoes = cancoesViewModel.getListaRuidosBrancos();
            adapterCancoes.setBabySongList(false);
        }

        adapterCancoes.setListaCancoes(listaCancoes);

        // Four items per row. setHasFixedSize below lets the RecyclerView skip re-measuring itself
        // when the adapter contents change.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterCancoes);

        return view;
    }
}
