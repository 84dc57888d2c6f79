/*
 * Decides when to show the Play in-app review prompt, based on a tap counter kept in private
 * shared preferences. rateApp lazily opens the preferences, bumps the counter unless the "rateApp"
 * flag is already true, and starts the review flow each time the new count is a multiple of 10.
 * The preferences, editor, review manager and review info are static, so every caller shares one
 * counter.
 */
package bnc.technology.cancoesdeninar.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import bnc.technology.cancoesdeninar.activity.MainActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class InAppReviewHelper {

    private static final String sharedPreferencesKey = "rateApp_JohnDoe";
    private static final String rateAppKey = "rateApp";
    private static final String saveUseMetricKey = "saveUseMetric";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static final int metricValueToShowDialog = 10;
    private static ReviewManager manager;
    private static ReviewInfo reviewInfo;

    /**
     * The preferences are opened only once, using MainActivity's context, so MainActivity must
     * have provided a context before the first rateApp call.
     */
    private static void initializeSharedPreferences(){
        if(sharedPreferences == null){
            Context context = MainActivity.getContext();
            sharedPreferences = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.commit();
        }
    }

    private static Long saveUseAppMetric(){
        // The default of 1 means the first call stores 2. The counter then reaches 10 on the ninth
        // call and again every tenth call after that.
        Long metric = sharedPreferences.getLong(saveUseMetricKey, 1) + 1;
        editor.putLong(saveUseMetricKey, metric);
        editor.commit();
        return metric;
    }

    public static void rateApp(Activity activity) {
        initializeSharedPreferences();
        boolean userAlreadyRateApp = sharedPreferences.getBoolean(rateAppKey, false);
        if(!userAlreadyRateApp){
            Long metricValue = saveUseAppMetric();
            // Because the remainder is taken on the stored count, the prompt fires at counts 10,
            // 20, 30 and so on.
            if(metricValue % metricValueToShowDialog == 0){
                showRateAppDialog(activity);
            }
        }
    }

    private static void showRateAppDialog(Activity activity) {
        manager = ReviewManagerFactory.create(activity);

        Task<ReviewInfo> request = manager.requestReviewFlow();

        // The request runs asynchronously. The flow is launched only when it succeeds; a failed
        // request is dropped without retrying.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
                manager.launchReviewFlow(activity, reviewInfo);
            }
        });
    }
}
