/*
 * Shows a grid or list of songs as image tiles and sends a tap to the song detail screen. The host
 * binds a list through setListaCancoes or the list constructor; each bind shows the item's image
 * and attaches a click handler. A click is debounced, may trigger the rating prompt, then
 * navigates with the row position as the song id and the list flag as the list id (0 or 1).
 */
package bnc.technology.cancoesdeninar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import bnc.technology.cancoesdeninar.R;
import bnc.technology.cancoesdeninar.helper.InAppReviewHelper;
import bnc.technology.cancoesdeninar.model.Cancao;
import bnc.technology.cancoesdeninar.ui.cancoes.CancoesFragmentDirections;

import java.util.List;

public class AdapterCancoes extends RecyclerView.Adapter<AdapterCancoes.ViewHolderCancao> {

    private List<Cancao> listaCancoes;
    private boolean isBabySongList;
    private Activity activity;

    /**
     * Starts at creation time, so taps in the first 300 ms after the adapter is built are also
     * ignored. The value is shared by every row, so the debounce covers the whole list rather than
     * each tile.
     */
    private long mLastClickTime = System.currentTimeMillis();
    private static final long CLICK_TIME_INTERVAL = 300;

    /**
     * Leaves the list null, so the adapter shows nothing until setListaCancoes is called, and
     * isBabySongList stays false unless setBabySongList changes it.
     */
    public AdapterCancoes(Activity activity) {
        this.activity = activity;
    }

    /**
     * Marks the list as the lullaby list, so clicks navigate with list id 0.
     */
    public AdapterCancoes(List<Cancao> listaCancoes) {
        this.listaCancoes = listaCancoes;
        isBabySongList = true;
    }

    @NonNull
    @Override
    public ViewHolderCancao onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_cancoes, parent, false);

        return new ViewHolderCancao(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderCancao holder, int position) {

        Cancao cancao = listaCancoes.get(position);
        holder.iv_cancao.setImageResource(cancao.getImagem());

        // The position is captured at bind time and sent as the song id, so it must match the
        // index of the same song in the repository list the detail screen reads.
        holder.linearLayout.setOnClickListener(view -> {
            long currentTime = System.currentTimeMillis();
            // For example, with the last accepted tap at 1000 ms, a tap at 1250 ms is dropped and
            // one at 1300 ms goes through.
            if(currentTime - mLastClickTime < CLICK_TIME_INTERVAL){
                return;
            }

            mLastClickTime = currentTime;

            // Counts this tap toward the periodic review prompt before navigating.
            InAppReviewHelper.rateApp(activity);

            NavController navController = Navigation.findNavController(view);
            CancoesFragmentDirections.ActionNavCancoesToDetalhesCancao direction =
                    CancoesFragmentDirections.actionNavCancoesToDetalhesCancao().setIdCancao(position);

            if(isBabySongList){
                direction.setIdLista(0);
            }
            else {
                direction.setIdLista(1);
            }

            navController.navigate(direction);

        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty instead of failing.
        return (listaCancoes != null) ? listaCancoes.size() : 0;
    }

    public void setBabySongList(boolean babySongList) {
        isBabySongList = babySongList;
    }

    public void setListaCancoes(List<Cancao> listaCancoes) {
        this.listaCancoes = listaCancoes;
        notifyDataSetChanged();
    }

    public class ViewHolderCancao extends RecyclerView.ViewHolder {

        private ImageView iv_cancao;
        private LinearLayout linearLayout;

        public ViewHolderCancao(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearLayoutCancoes);
            iv_cancao = itemView.findViewById(R.id.iv_cancao);
        }
    }
}
