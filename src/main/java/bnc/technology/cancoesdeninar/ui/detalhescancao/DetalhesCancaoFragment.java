/*
 * Plays one song from a playlist chosen by navigation arguments, with play/pause, previous/next
 * buttons that wrap around the list, a seek bar measured in seconds and an optional sleep timer.
 * onCreateView loads the banner, binds the views, reads the arguments and starts the first song
 * before onViewCreated wires the buttons. The listeners therefore rely on mediaPlayer, listaCancao
 * and idcancao already being set. Every change of song updates idcancao and cancao and then calls
 * passarCancao to rebuild the player. A running timer sets isRepeat, which makes onCompletion loop
 * the current song, and onDetach releases the player, stops the seek-bar refresh and ends the
 * timer.
 */
package bnc.technology.cancoesdeninar.ui.detalhescancao;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bnc.technology.cancoesdeninar.R;
import bnc.technology.cancoesdeninar.model.Cancao;
import bnc.technology.cancoesdeninar.viewmodel.CancoesViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DetalhesCancaoFragment extends Fragment implements MediaPlayer.OnCompletionListener {

    /**
     * Index of the current song in listaCancao. It starts from the "idCancao" argument and wraps
     * at both ends when moving to the next or previous song.
     */
    private int idcancao;
    private TextView textNome;
    private SeekBar seekBarProgresso;
    private ImageView imageCancaoAnterior, imageCancaoProximo, imagePlayPause;
    private TextView textTimer;
    private MediaPlayer mediaPlayer;
    private Cancao cancao;
    /**
     * When true, onCompletion restarts the current song instead of moving to the next one. Only
     * iniciarTemporizador sets it, and encerrarTemporizador clears it.
     */
    private boolean isRepeat = false;
    private List<Cancao> listaCancao;
    private CountDownTimer countDownTimer;
    /**
     * Index of the option chosen in the timer dialog, where 0 means no timer. It preselects that
     * option the next time the dialog opens and is reset to 0 when the timer ends.
     */
    private int itemSelecionado;
    /**
     * True from iniciarTemporizador until encerrarTemporizador. It gates the calls to
     * encerrarTemporizador from the dialog and onDetach, so those calls are only reached while
     * countDownTimer is set.
     */
    private boolean isActiveTimer = false;
    /**
     * Runs the once-a-second seek-bar refresh posted below. onDetach clears its queue.
     */
    private Handler mHandler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cancao_detalhes, container, false);

        carregarBanner(view);
        identificarComponentes(view);
        // The order matters: inicializarVisualizacao uses the views bound by
        // identificarComponentes and sets the seek bar maximum from the new player's duration.
        inicializarVisualizacao();

        mHandler = new Handler();
        // Refreshes the seek bar every second by posting itself again, until onDetach removes it.
        // It is already on the main thread, so the first run happens at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mediaPlayer != null) {
                    // The position is turned into whole seconds because the seek bar's range is in
                    // seconds. For example, 75400 ms becomes progress 75.
                    int segundos = mediaPlayer.getCurrentPosition() / 1000;
                    seekBarProgresso.setProgress(segundos);

                }
                mHandler.postDelayed(this, 1000);
            }
        });

        seekBarProgresso.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresso, boolean fromUser) {
                // Only a user drag seeks. Without the fromUser check, the refresh loop's
                // setProgress would seek the player to the position it just reported.
                if (mediaPlayer != null && fromUser) {
                    // Progress is in seconds, so a drag to 42 seeks to 42000 ms.
                    int tempo = progresso * 1000;
                    mediaPlayer.seekTo(tempo);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        imagePlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    imagePlayPause.setImageResource(R.drawable.ic_play_arrow_72dp);
                } else {
                    mediaPlayer.start();
                    imagePlayPause.setImageResource(R.drawable.ic_pause_72dp);
                }
            }
        });

        imageCancaoProximo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //feito dessa forma porque a musica deve funcionar como
                // uma playlist, entao ao final da lista volta paara o início
                idcancao++;
                if (idcancao == listaCancao.size()) {
                    idcancao = 0;
                }

                cancao = listaCancao.get(idcancao);
                // Shows the pause icon because passarCancao starts the new song playing.
                imagePlayPause.setImageResource(R.drawable.ic_pause_72dp);

                passarCancao();

            }
        });

        imageCancaoAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //feito dessa forma porque a musica deve funcionar como
                // uma playlist, entao ao chegar no inicio da lista volta para o final
                idcancao--;
                // With 5 songs, going back from index 0 gives -1, which wraps to 4.
                if (idcancao < 0) {
                    idcancao = listaCancao.size() - 1;
                }
                cancao = listaCancao.get(idcancao);
                imagePlayPause.setImageResource(R.drawable.ic_pause_72dp);
                passarCancao();
            }
        });

        textTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                definirTemporizador();
            }
        });

    }

    private void identificarComponentes(View view) {
        textNome = view.findViewById(R.id.textNome);
        seekBarProgresso = view.findViewById(R.id.seekbarProgresso);
        imageCancaoAnterior = view.findViewById(R.id.imageCancaoAnterior);
        imageCancaoProximo = view.findViewById(R.id.imageCancaoProximo);
        imagePlayPause = view.findViewById(R.id.imagePlayPause);
        textTimer = view.findViewById(R.id.textTimer);
    }

    /**
     * Reads the arguments and the playlist, then creates the player for the chosen song and starts
     * it at once. The completion listener is attached so that the end of each song reaches
     * onCompletion.
     */
    private void inicializarVisualizacao() {

        //recupera a lista de músicas de acordo com a playlist selecionada
        recuperarListaCancoes();

        //recupera a canção que foi clicada
        cancao = listaCancao.get(idcancao);

        textNome.setText(cancao.getNome());

        // MediaPlayer.create builds and prepares the player from the song's resource reference, so
        // start can follow immediately.
        mediaPlayer = MediaPlayer.create(getContext(), cancao.getReferencia());
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(this);
        imagePlayPause.setImageResource(R.drawable.ic_pause_72dp);
        // The duration is in milliseconds and the seek bar counts seconds. For example, a 185000
        // ms song gives a maximum of 185.
        seekBarProgresso.setMax(mediaPlayer.getDuration() / 1000);
    }

    /**
     * Stores the starting index in idcancao. idLista follows the same rule as the grid: 0 picks
     * getListaCancoesDeNinar and any other value picks getListaRuidosBrancos.
     */
    private void recuperarListaCancoes() {
        //recupera o id da música selecionada
        idcancao = DetalhesCancaoFragmentArgs.fromBundle(getArguments()).getIdCancao();
        int idLista = DetalhesCancaoFragmentArgs.fromBundle(getArguments()).getIdLista();
        CancoesViewModel cancoesViewModel = new ViewModelProvider(this).get(CancoesViewModel.class);

        if (idLista == 0) {
            listaCancao = cancoesViewModel.getListaCancoesDeNinar();
        } else {
            listaCancao = cancoesViewModel.getListaRuidosBrancos();
        }

    }

    /**
     * Replaces the player with one for the current cancao. The old player is released first, then
     * the new one is created, given its seek-bar maximum and started. It is registered again as
     * the completion listener because a new player has none. Nothing happens when mediaPlayer is
     * null, as it is after onDetach.
     */
    private void passarCancao() {

        if (mediaPlayer != null) {
            mediaPlayer.release();

            mediaPlayer = MediaPlayer.create(getContext(), this.cancao.getReferencia());
            seekBarProgresso.setMax(mediaPlayer.getDuration() / 1000);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(this);
            textNome.setText(this.cancao.getNome());
        }

    }

    /**
     * Shows a dialog that cannot be cancelled. Picking an item stores its index in itemSelecionado
     * and dismisses the dialog, and the dismiss listener then maps that index to a duration.
     */
    private void definirTemporizador() {
        Resources resources = getResources();
        String[] itemSelecao = {
                resources.getString(R.string.sem_temporizador),
                resources.getString(R.string.cinco_min),
                resources.getString(R.string.dez_min),
                resources.getString(R.string.vinte_min),
                resources.getString(R.string.trinta_min),
                resources.getString(R.string.uma_hora),
                resources.getString(R.string.duas_horas),
                resources.getString(R.string.quatro_horas),
                resources.getString(R.string.seis_horas),
                resources.getString(R.string.oito_horas)
        };

        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(resources.getString(R.string.escolher_tempo))
                .setCancelable(false)
                .setSingleChoiceItems(itemSelecao, itemSelecionado, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        itemSelecionado = item;
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The first option stops a running timer. With no timer running, it falls
                        // to case 0 and does nothing. Choosing another duration while a timer runs
                        // restarts the countdown with the new length, because iniciarTemporizador
                        // cancels the old one.
                        if (itemSelecionado == 0 && isActiveTimer) {
                            encerrarTemporizador();
                        } else {
                            switch (itemSelecionado) {
                                case 0:
                                    break;
                                case 1:
                                    // Durations are in milliseconds and follow the order of
                                    // itemSelecao: 300000 ms is 5 × 60 × 1000, and so on up to
                                    // 28800000 ms for the last option.
                                    iniciarTemporizador(300000);
                                    break;
                                case 2:
                                    iniciarTemporizador(600000);
                                    break;
                                case 3:
                                    iniciarTemporizador(1200000);
                                    break;
                                case 4:
                                    iniciarTemporizador(1800000);
                                    break;
                                case 5:
                                    iniciarTemporizador(3600000);
                                    break;
                                case 6:
                                    iniciarTemporizador(7200000);
                                    break;
                                case 7:
                                    iniciarTemporizador(14400000);
                                    break;
                                case 8:
                                    iniciarTemporizador(21600000);
                                    break;
                                case 9:
                                    iniciarTemporizador(28800000);
                                    break;
                            }
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Starts or restarts the countdown with a one-second tick. It turns on isRepeat so the current
     * song loops until the timer ends.
     */
    private void iniciarTemporizador(long duracao) {
        isRepeat = true;
        isActiveTimer = true;

        // Cancels any earlier countdown so two timers never run at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(duracao, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                //formata o tempo de milisegundos para hh:mm:ss
                textTimer.setCompoundDrawables(null, null, null, null);
                // For example, 3723000 ms left gives 1 hour, 62 − 60 = 2 minutes and 3723 − 3720 =
                // 3 seconds, which is shown as "01:02:03".
                textTimer.setText(String.format(getResources().getConfiguration().locale, "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // Pauses only if the song is still playing and switches the button to the play
                // icon, then resets the timer state.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    imagePlayPause.setImageResource(R.drawable.ic_play_arrow_72dp);
                }
                encerrarTemporizador();
            }
        }.start();

        Toast.makeText(getContext(), R.string.temporizador_iniciado, Toast.LENGTH_SHORT).show();

    }


    /**
     * Resets all timer state, the label and the saved dialog choice. It calls cancel on
     * countDownTimer, so it must only be reached while a timer exists, as its callers ensure.
     */
    private void encerrarTemporizador() {
        countDownTimer.cancel();
        countDownTimer = null;
        isActiveTimer = false;
        isRepeat = false;
        itemSelecionado = 0;
        textTimer.setText("");
        textTimer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_timer_24, 0, 0, 0);

        Toast.makeText(getContext(), R.string.temporizador_finalizado, Toast.LENGTH_SHORT).show();

    }


    private void carregarBanner(View view) {
        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        // While a timer runs, the same song loops from the start. Otherwise the next song plays,
        // wrapping to index 0 after the last one.
        if (isRepeat) {
            this.mediaPlayer.seekTo(0);
            this.mediaPlayer.start();
        } else {
            idcancao++;
            if (idcancao == listaCancao.size()) {
                idcancao = 0;
            }

            cancao = listaCancao.get(this.idcancao);

            passarCancao();
        }
    }

    @Override
    public void onDetach() {

        // Setting the field to null after release makes passarCancao and the seek-bar refresh skip
        // the player from then on.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mHandler != null) {
            // Passing null removes every pending callback and message, which stops the
            // self-reposting seek-bar refresh.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (isActiveTimer) {
            encerrarTemporizador();
        }

        super.onDetach();

    }
}
