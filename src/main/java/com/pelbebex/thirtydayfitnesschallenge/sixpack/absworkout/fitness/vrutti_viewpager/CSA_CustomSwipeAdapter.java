/*
 * Feeds a ViewPager one page per exercise of the day, taken from the static allExercisesDataOfDay
 * that the constructor loads from AppPreferences. Its lists of titles, duration flags, values,
 * descriptions, image folders and video URLs are read in parallel by page position. Each page
 * shows the title, a value label, the description and a 1-based counter, plus a looping frame
 * animation built from the exercise's asset images. Its tutorial button opens the exercise's
 * video. The view fields are reassigned for every page built, so they only point at the latest
 * page.
 */
package com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.vrutti_viewpager;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.R;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.models.AEDOD_Fitness_allExercisesDataOfDay;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.new_preferences.AppPreferences;
import com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness.utils.CTWF_CustomTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class CSA_CustomSwipeAdapter extends PagerAdapter {
    /**
     * Static, so every adapter and getNextExerciseName share it, and each new adapter replaces
     * what earlier ones loaded.
     */
    public static AEDOD_Fitness_allExercisesDataOfDay allExercisesDataOfDay;
    private int InstallAdTag = 0;
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<String> image_resources;
    private ImageView tricepImg;
    private TextView exerciseCount;
    ImageView btn_tutorial;
    TextView exeName;
    CTWF_CustomTextView exeDesc;
    TextView titleTv;


    public ArrayList<String> exeNameArr ;
    public ArrayList<String> exeDescArr ;

    public CSA_CustomSwipeAdapter(Context context, int dayNo) {
        this.context = context;

        this.allExercisesDataOfDay = AppPreferences.getAllExercisesDataOfDay(this.context);
    }

    @Override
    public int getCount() {
        // Null data yields zero pages, so the pager builds none.
        if (allExercisesDataOfDay != null) {
            return allExercisesDataOfDay.getExeTitle().size();
        } else {
            return 0;
        }
    }



    /**
     * Precondition: position must be below the last index, because for the last page position + 1
     * is past the end of the list and get throws.
     */
    public static String getNextExerciseName (int position) {
        return allExercisesDataOfDay.getExeTitle().get(position + 1);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself, so an identity check is the match. The
        // cast requires the page root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added explicitly, because the pager expects the page
        // to be in the container before it is returned.
        View item_view = layoutInflater.inflate(R.layout.swipe_layout, container, false);

        tricepImg = item_view.findViewById(R.id.tricepImg);
        exerciseCount = item_view.findViewById(R.id.exerciseCount);
        exeName = item_view.findViewById(R.id.exeName);
        titleTv = item_view.findViewById(R.id.titleTv);
        exeDesc = item_view.findViewById(R.id.exeDesc);
        btn_tutorial = item_view.findViewById(R.id.btn_tutorial);
        container.addView(item_view);

        btn_tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The final position ties each page's button to its own video. The URL is read
                // from the static data at click time, not when the page is built.
                intent.setData(Uri.parse(allExercisesDataOfDay.getVideoUrl().get(position)));
                context.startActivity(intent);
            }
        });


        if (allExercisesDataOfDay != null) {
            titleTv.setText(allExercisesDataOfDay.getExeTitle().get(position));
            // "1" marks a timed exercise, so a value of 30 for Plank reads "30s  Plank"; otherwise
            // the bare value is shown, as in "30  Plank".
            if (allExercisesDataOfDay.getIsDuration().get(position).equals("1")) {
                exeName.setText(allExercisesDataOfDay.getTimeValueEx().get(position) + "s" + "  " + allExercisesDataOfDay.getExeTitle().get(position));
                exeDesc.setText(allExercisesDataOfDay.getDescription().get(position));
                startAnimationFromAssets(position);

            } else {
                exeName.setText(allExercisesDataOfDay.getTimeValueEx().get(position) + "" + "  " + allExercisesDataOfDay.getExeTitle().get(position));
                exeDesc.setText(allExercisesDataOfDay.getDescription().get(position));
                startAnimationFromAssets(position);

            }


        }

        // Position is 0-based, so the first of 12 pages shows "1/12".
        exerciseCount.setText(String.valueOf(position + 1) + "/" + allExercisesDataOfDay.getExeTitle().size());
        return item_view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }



    private void startAnimation(int position) {

        String[] files = new String[0];
        try {
            files = context.getAssets().list(allExercisesDataOfDay.getImgUrl().get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStream stream = null;
        try {
            // Opens the file whose index in the folder listing equals the page position. The cast
            // below requires the decoded drawable to be an AnimationDrawable.
            stream = context.getAssets().open(allExercisesDataOfDay.getImgUrl().get(position) + "/" + new ArrayList(Arrays.asList(files)).get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Drawable drawable = Drawable.createFromStream(stream, null);

        tricepImg.setBackgroundDrawable(drawable);
        ((AnimationDrawable) tricepImg.getBackground()).start();
    }

    private void startAnimationFromAssets(int position) {

        AssetManager assets = context.getAssets();
        AnimationDrawable animationDrawable = new AnimationDrawable();

        // A failed listing leaves this array empty, so no frames are added and an empty animation
        // is set.
        String[] files = new String[0];
        try {
            files = context.getAssets().list(allExercisesDataOfDay.getImgUrl().get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }


        for (int i = 0; i < files.length; i++) {
            String file = files[i];

            String imgPath= allExercisesDataOfDay.getImgUrl().get(position)+ "/" + file;

            Log.d("DownloadImageTask", "Fetching image: " + imgPath);

            try {
                // Every file except icon.png becomes a 400 ms frame, so a folder holding icon.png
                // plus 4 images cycles every 1.6 s.
                if (!file.equals("icon.png")) {
                    InputStream frame = assets.open(imgPath);
                    animationDrawable.addFrame(Drawable.createFromStream(frame, null), 400);
                    frame.close();
                }


            } catch (IOException e) {
                // An unreadable frame is logged and skipped, and the remaining frames still play.
                Log.d("ImageViewAdapter", "IOException: " + e.getMessage());
            }
        }

        tricepImg.setImageDrawable(animationDrawable);
        // Not one-shot, so the frames repeat until the drawable is stopped or replaced.
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }
}
