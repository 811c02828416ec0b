package downloadui;

import android.animation.Animator;
import android.view.View;

/**
 * Closes the name dialog once the done animation ends; start, cancel and repeat are ignored, so a
 * cancelled animation leaves it open.
 */
public class DialogAnimationListener implements Animator.AnimatorListener {

    public final DownloadNameDialog dialog;

    public DialogAnimationListener(DownloadNameDialog downloadNameDialog) {
        dialog = downloadNameDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.loadingAnimation.setVisibility(View.GONE);
        dialog.loadingAnimation.cancelAnimation();
        dialog.dismiss();
    }


    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }



}
