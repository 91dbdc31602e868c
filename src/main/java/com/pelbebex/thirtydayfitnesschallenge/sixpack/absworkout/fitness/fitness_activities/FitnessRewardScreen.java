package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.fitness_activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.StackManager;

/**
 * Shown after the last exercise of a day. Records the day as completed for the current plan and
 * leads back to the dashboard.
 */
public class FitnessRewardScreen extends AppCompatActivity {
    int day_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        day_no = getIntent().getIntExtra("DAY_NO", 0);
        // 0 is setCompletedDays' reset value: only a day that was given is recorded.
        if (getIntent().hasExtra("DAY_NO")) {
            AppPreferences.setCompletedDays(this, day_no);
        }

        TextView rewardText = findViewById(R.id.rewardText);
        rewardText.setText("Congratulations! Day " + day_no + " completed");

        findViewById(R.id.continueBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToDashboard();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backToDashboard();
    }

    private void backToDashboard() {
        StackManager.gotoMainAvtivity(this);
        finish();
    }
}
