/*
 * Builds a two-tab screen: onCreateView inflates the layout and looks up the tab bar and pager,
 * then onViewCreated gives the pager an AdapterHome built on this fragment, colours the tab bar,
 * and links tabs to pages through a TabLayoutMediator so that tapping a tab and swiping stay in
 * step.
 */
package bnc.technology.cancoesdeninar.ui.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import bnc.technology.cancoesdeninar.R;
import bnc.technology.cancoesdeninar.adapter.AdapterHome;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and read in onViewCreated, which runs after it, so both views exist
     * before they are configured.
     */
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_home, container, false);

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager2 = view.findViewById(R.id.viewPager);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Produzindo o adaptar que vamos vincular ao ViewPager
        AdapterHome adapter = new AdapterHome(this);
        // The adapter must be in place before the mediator is attached below, because attaching to
        // a pager that has no adapter throws an IllegalStateException.
        viewPager2.setAdapter(adapter);

        //Personalização do visual da barra de guias
        Resources resources = getResources();
        tabLayout.setBackgroundColor(resources.getColor(R.color.colorPrimary));
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(android.R.color.white));
        // Converts 3 dp to pixels, so on a screen with density 2.0 the indicator is 6 px tall.
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
        // The first colour is for unselected tabs and the second is for the selected one.
        tabLayout.setTabTextColors(resources.getColor(R.color.colorOnTextTab), resources.getColor(android.R.color.white));

        //Configuração dos materiais de cada guia
        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {

            // Called once per page, and only positions 0 and 1 get a title, so the tab of any
            // further page stays without text.
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                //Verificar de qual página estamos pedindo os dados
                if (position == 0) {
                    tab.setText(R.string.cancoes_de_ninar_titulo);
                } else if (position == 1) {
                    tab.setText(R.string.ruidos_brancos_titulo);
                }
            }
        };

        //Vincular a tabLayout ao viewPager
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, strategy);
        tabLayoutMediator.attach();
    }
}
