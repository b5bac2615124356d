/*
 * Drives the four dots with four copies of one animator resource, started 0, 150, 300 and 450 ms
 * apart. Only the last animator has a listener. Its end restarts all four while the dialog is
 * showing. onStart restarts the set if it has stopped. Once the dialog is hidden, the next end
 * stops the loop.
 */
package jar.residentevil.gameplay.app;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jar.residentevil.gameplay.R;

/**
 * Four dots pulse in a staggered wave under a caption set in a custom font. The wave repeats for
 * as long as the dialog shows.
 */
public class Loading_Dialog extends Dialog implements Animator.AnimatorListener {
    @BindView(R.id.txt1)
    TextView tv1;
    @BindView(R.id.txt2)
    TextView tv2;
    @BindView(R.id.txt3)
    TextView tv3;
    @BindView(R.id.txt4)
    TextView tv4;
    @BindView(R.id.loading_txt)
    TextView loading_txt;
    /**
     * There is one animator per dot. anim4 starts last, so its end marks the end of each wave.
     */
    private Animator anim1, anim2, anim3, anim4;

    public Loading_Dialog(@NonNull Context context, String loadingTxt) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.layout_loading_dialog);
        // Must run after setContentView so the text views exist. It fills the five fields used
        // just below.
        ButterKnife.bind(this);
        // Reads perpetua.ttf from the app's assets and uses it for the caption.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "perpetua.ttf");
        loading_txt.setTypeface(customFont);
        loading_txt.setText(loadingTxt);
        anim1 = AnimatorInflater.loadAnimator(context, R.animator.loading_animation);
        anim1.setTarget(tv1);
        anim2 = AnimatorInflater.loadAnimator(context, R.animator.loading_animation);
        anim2.setTarget(tv2);
        anim2.setStartDelay(150);
        anim3 = AnimatorInflater.loadAnimator(context, R.animator.loading_animation);
        anim3.setTarget(tv3);
        anim3.setStartDelay(300);
        anim4 = AnimatorInflater.loadAnimator(context, R.animator.loading_animation);
        anim4.setTarget(tv4);
        anim4.setStartDelay(450);
        anim1.start();
        anim2.start();
        anim3.start();
        anim4.start();
        // The listener is added after start but still gets this first end, which begins the loop.
        anim4.addListener(this);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shown again after a dismiss, the stopped wave starts over.
        if (!anim4.isStarted()) {
            anim1.start();
            anim2.start();
            anim3.start();
            anim4.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Once the dialog is dismissed the wave ends here.
        if (!isShowing()) {
            return;
        }
        // Restarting all four keeps the wave staggered, because each start applies its start delay
        // again.
        anim1.start();
        anim2.start();
        anim3.start();
        anim4.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
