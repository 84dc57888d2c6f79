/*
 * Provides two song lists, getListaCancoesDeNinar and getListaRuidosBrancos, by passing each call
 * to a CancoesRepositorio built once from the Application in the constructor, and adds no caching
 * of its own.
 */
package bnc.technology.cancoesdeninar.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import bnc.technology.cancoesdeninar.model.Cancao;
import bnc.technology.cancoesdeninar.repositorio.CancoesRepositorio;

import java.util.List;

public class CancoesViewModel extends AndroidViewModel {

    private CancoesRepositorio repositorio;

    public CancoesViewModel(@NonNull Application application) {
        super(application);

        repositorio = new CancoesRepositorio(application);
    }

    public List<Cancao> getListaCancoesDeNinar() {
        return repositorio.getListaCancoesDeNinar();
    }

    public List<Cancao> getListaRuidosBrancos() {
        return repositorio.getListaRuidosBrancos();
    }
}
