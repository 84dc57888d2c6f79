/*
 * Builds the app's two fixed catalogues: lullabies and white-noise sounds. Each entry pairs a
 * title read from string resources with a raw audio resource and a drawable for its tile. Each
 * list is created once, on first request, and later calls return that same instance. The
 * constructor builds the lullaby list right away, while the white-noise list waits for its first
 * getter call.
 */
package bnc.technology.cancoesdeninar.repositorio;

import android.app.Application;
import android.content.res.Resources;

import bnc.technology.cancoesdeninar.R;
import bnc.technology.cancoesdeninar.model.Cancao;

import java.util.ArrayList;
import java.util.List;

public class CancoesRepositorio {

    private List<Cancao> listaCancoesDeNinar;
    private List<Cancao> listaRuidosBrancos;
    /**
     * The resources are kept so titles are resolved when a list is built, using the locale active
     * at that moment; later locale changes do not update titles already created.
     */
    private Resources resources;

    public CancoesRepositorio(Application application) {
        this.resources = application.getResources();
        getListaCancoesDeNinar();
    }

    public List<Cancao> getListaCancoesDeNinar() {

        // The null check makes filling happen once per repository, so repeated calls never add
        // duplicate entries.
        if (listaCancoesDeNinar == null) {
            listaCancoesDeNinar = new ArrayList<>();
            adicionarCancoesDeNinar();
        }

        return listaCancoesDeNinar;
    }

    /**
     * The same lazy pattern as the lullaby list, but nothing builds this list until the first
     * call.
     */
    public List<Cancao> getListaRuidosBrancos() {

        if (listaRuidosBrancos == null) {
            listaRuidosBrancos = new ArrayList<>();
            adicionarRuidosBrancos();
        }

        return listaRuidosBrancos;
    }

    /**
     * The order of insertion defines each song's index, and that index is what the adapter passes
     * on as the song id. Reordering or inserting entries here changes which song an existing id
     * refers to.
     */
    private void adicionarCancoesDeNinar() {
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_mozart_beethoven), R.raw.ninar_mozart_beethoven, R.drawable.bebe01));
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_de_ninar_1), R.raw.ninar1, R.drawable.bebe02));
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_de_ninar_2), R.raw.ninar2, R.drawable.bebe03));
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_de_ninar_3), R.raw.ninar3, R.drawable.bebe04));
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_de_ninar_4), R.raw.ninar4, R.drawable.bebe05));
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_de_ninar_5), R.raw.ninar5, R.drawable.bebe06));
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_de_ninar_6), R.raw.ninar6, R.drawable.bebe07));
        listaCancoesDeNinar.add(new Cancao(resources.getString(R.string.cancao_de_ninar_7), R.raw.ninar7, R.drawable.raposa));
    }

    /**
     * There are seven entries, with indices 0 to 6. A song id of 7 is valid in the lullaby list,
     * which has eight entries, but not in this one.
     */
    private void adicionarRuidosBrancos() {
        listaRuidosBrancos.add(new Cancao(resources.getString(R.string.ruidos_brancos_aspirador), R.raw.som_aspirador, R.drawable.aspirador));
        listaRuidosBrancos.add(new Cancao(resources.getString(R.string.ruidos_brancos_secador), R.raw.som_secador_cabelo, R.drawable.secador));
        listaRuidosBrancos.add(new Cancao(resources.getString(R.string.ruidos_brancos_trem), R.raw.som_trem, R.drawable.trem));
        listaRuidosBrancos.add(new Cancao(resources.getString(R.string.ruidos_brancos_maquina_lavar), R.raw.som_maquina_lavar, R.drawable.maquina));
        listaRuidosBrancos.add(new Cancao(resources.getString(R.string.ruidos_brancos_chuva), R.raw.som_chuva, R.drawable.chuva));
        listaRuidosBrancos.add(new Cancao(resources.getString(R.string.ruidos_brancos_passaros), R.raw.som_passarinhos, R.drawable.passaros));
        listaRuidosBrancos.add(new Cancao(resources.getString(R.string.ruidos_brancos_mar), R.raw.som_mar, R.drawable.ondas));
    }
}
