/*
 * Each onCreate stores the application Context in a static field before inflating activity_main,
 * so code without a Context of its own can reach one through getContext.
 */
package bnc.technology.cancoesdeninar.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import bnc.technology.cancoesdeninar.R;

/**
 * Hosts the navigation graph, which opens on HomeFragment. Keeps the application Context for
 * helpers that have none of their own, such as InAppReviewHelper.
 */
public class MainActivity extends AppCompatActivity {

    private static Context context;

    /**
     * Gives null until some MainActivity has run onCreate; the kept value is the application
     * Context, not the activity itself.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_main);
    }
}
